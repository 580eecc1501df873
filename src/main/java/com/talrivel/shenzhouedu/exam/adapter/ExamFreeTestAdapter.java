/*
 * Shows each question type of a free exam with a seek bar for how many questions to take from it.
 * Dragging updates the type's questionNum and its count label as the bar moves. Releasing the bar
 * records a map of id, typeName and number in typeDataMap, keyed by type id, or drops that entry
 * when the count is zero. getTypeList returns the recorded maps.
 */
package com.talrivel.shenzhouedu.exam.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.exam.entity.ExamQuestionTypeEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自由考－题型 adapter
 */

public class ExamFreeTestAdapter
        extends BaseQuickAdapter<ExamQuestionTypeEntity.EntityBean, BaseViewHolder> {
    private final List<ExamQuestionTypeEntity.EntityBean> data;
    private final RecyclerView freeExamRecyclerView;
    /**
     * Only touch releases change this map, so a count that was never dragged, such as the initial
     * questionNum, is not in it.
     */
    private final Map<Integer, HashMap> typeDataMap = new HashMap<>();

    public ExamFreeTestAdapter(@LayoutRes int layoutResId,
                               @Nullable List<ExamQuestionTypeEntity.EntityBean> data, RecyclerView freeExamRecyclerView) {
        super(layoutResId, data);
        this.data = data;
        this.freeExamRecyclerView = freeExamRecyclerView;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamQuestionTypeEntity.EntityBean item) {
        final HashMap typemap = new HashMap<String,Object>();
        helper.setText(R.id.free_question_type, item.getTypeName());
        final SeekBar seekBar = helper.getView(R.id.free_question_totalNum_seek);
        helper.setText(R.id.free_question_Num, String.valueOf(item.getQuestionNum()));
        // The bar's tag still holds the position from the previous bind at this point. A listener
        // left from that bind therefore skips this change unless the position is the same.
        seekBar.setProgress(item.getQuestionNum());
        seekBar.setTag(helper.getAdapterPosition());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar1, int progress, boolean fromUser) {
                if ((int) seekBar.getTag() == helper.getAdapterPosition()) {
                    data.get(helper.getAdapterPosition()).setQuestionNum(seekBar1.getProgress());
                    helper.setText(R.id.free_question_Num, String.valueOf(seekBar1.getProgress()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar1) {
                if ((int) seekBar.getTag() == helper.getAdapterPosition()) {
                    typemap.put("id",item.getId());
                    typemap.put("typeName",item.getTypeName());
                    typemap.put("number",seekBar1.getProgress());
                    // Example: type 5 dragged to 10 stores {id=5, typeName, number=10} under key
                    // 5. Dragging it back to 0 removes key 5.
                    if (seekBar1.getProgress()!=0){
                        typeDataMap.put(item.getId(),typemap);
                    } else {
                        typeDataMap.remove(item.getId());
                    }
                }
            }
        });
    }

    public ArrayList<HashMap> getTypeList() {
        ArrayList<HashMap> mList = new ArrayList();
        // The result follows the HashMap's iteration order, not the order in which the types are
        // listed.
        for (Map.Entry<Integer, HashMap> entry : typeDataMap.entrySet()) {
            mList.add(entry.getValue());
        }
        return mList;
    }
}
