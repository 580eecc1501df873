/*
 * Shows subject entries in a RecyclerView as a single-choice list of checkbox rows. mSelectedPos
 * is the only shared state: binding reads it to set each checkbox, and a row click writes it and
 * rebinds the previous row with a payload so that only its check state is redrawn. Callers pass
 * data in through setDataSource and read the choice back with getSelectedPos. setDataSource sends
 * no change notification, so the caller must refresh the adapter after calling it.
 */
package com.talrivel.shenzhouedu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.VocationalEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选列表：onBindViewHolder设置checkbox的默认状态，
 * 点击条目时选中当前checkbox并通过payload刷新之前选中的条目
 */

public class GuideChooseLessonOneAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<VocationalEntity.EntityBean> mList;
    private LayoutInflater mInflater;
    /**
     * Holds -1 while nothing is chosen, otherwise a position from 0 to getItemCount() - 1.
     */
    private int mSelectedPos = -1;    // Default normal state

    public GuideChooseLessonOneAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mList = new ArrayList<>();
    }


    public void setDataSource(List<VocationalEntity.EntityBean> list) {
        // Keeps the given list reference and leaves mSelectedPos as it was, so the index chosen in
        // the old data stays checked in the new data.
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {

        return new ContactHolder(mInflater.inflate(
                R.layout.item_guide_choose_lesson_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position, final List payloads) {
        final ContactHolder contact = (ContactHolder) holder;
        // A non-empty payload only refreshes the check state
        if (!payloads.isEmpty()) {
            contact.checkBox.setChecked(mSelectedPos == position);
        } else {
            String subjectName = mList.get(position).getSubjectName();
            contact.subjectName.setText(subjectName);
            contact.checkBox.setChecked(mSelectedPos == position);
        }
        // A new listener is set on every bind, payload binds included, so it always captures the
        // position from the latest bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already chosen does nothing, so a choice can't be
                // cleared by tapping it again. Example: with 2 chosen, tapping row 5 checks row 5
                // at once and queues a rebind of row 2. mSelectedPos becomes 5 before that rebind
                // runs, so row 2 ends up unchecked.
                if (mSelectedPos != position) {
                    contact.checkBox.setChecked(true);
                    if (mSelectedPos != -1) {
                        // The payload only has to make the payload list non-empty, which routes
                        // row 2 to the branch that refreshes just the checkbox.
                        notifyItemChanged(mSelectedPos, 0);
                    }
                    mSelectedPos = position;
                }
            }
        });
    }

    public int getSelectedPos() {
        return mSelectedPos;
    }

    /**
     * Left empty because the payload overload handles every bind, and RecyclerView calls that
     * overload once it is overridden.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,
                                 final int position) {

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ContactHolder extends RecyclerView.ViewHolder {

        public CheckBox checkBox;
        public TextView subjectName;

        public ContactHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.item_guide_choose_lesson_ckb);
            subjectName = (TextView) itemView.findViewById(R.id.item_guide_choose_lesson_subjectName);
        }
    }
}
