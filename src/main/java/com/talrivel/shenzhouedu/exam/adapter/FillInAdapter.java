/*
 * Binds an editable list of fill-in answers in which each row shows a question number and an
 * EditText. Typing in that field is written back into the matching FillInEntity in the caller's
 * list. onBindViewHolder swaps the row's TextWatcher and tags the EditText with its position. The
 * watcher only writes while that tag still matches and the field has focus, so reused rows and the
 * setText during binding do not overwrite other entries.
 */
package com.talrivel.shenzhouedu.exam.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.exam.entity.FillInEntity;

import java.util.List;

public class FillInAdapter extends RecyclerView.Adapter<FillInAdapter.ViewHolder> {

    /**
     * Shared with the caller: typed text is stored by mutating these entities in place, and
     * getItemCount reads its size.
     */
    private final List<FillInEntity> data;

    public FillInAdapter(List<FillInEntity> fillList) {
        this.data = fillList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fill_in_answer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Removal must come before the setText below. Otherwise the old watcher would fire on the
        // new text and could write it into the entity of the row's previous position.
        if (holder.watcher != null) {
            holder.questionContent.removeTextChangedListener(holder.watcher);
        }
        holder.questionNum.setText(data.get(position).getQuestionNum());
        holder.questionContent.setText(data.get(position).getQuestionContent());

        holder.questionContent.setTag(position);
        // The watcher from the previous bind is removed above and a new one is added here. It
        // writes only while the tag still matches its own position.
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if ((int) holder.questionContent.getTag() == position) {
                    // Only text typed into the focused field updates the entity. Text set by code
                    // while the field is unfocused is ignored.
                    if (holder.questionContent.hasFocus()) {
                        data.get(position).setQuestionContent(s.toString());
                    }
                }
            }
        };
        holder.questionContent.addTextChangedListener(holder.watcher);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView questionNum;
        private EditText questionContent;
        /**
         * Keeps the currently attached listener so the next bind can detach it.
         */
        private TextWatcher watcher;

        public ViewHolder(View itemView) {
            super(itemView);

            this.questionNum = (TextView) itemView.findViewById(R.id.exam_fill_num);
            this.questionContent = (EditText) itemView.findViewById(R.id.exam_fill_edit);
        }
    }
}
