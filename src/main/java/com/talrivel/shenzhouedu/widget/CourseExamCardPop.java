/*
 * Shows the in-class exercise answer sheet as a five-column grid of ExamCardEntity cells in the
 * pop_exam_card popup. The same list object is passed to the CourseExamCardAdapter, so a caller
 * that changes entries and then calls updateCardIsClick sees them redrawn. A tap on a cell closes
 * the popup and reports that entry's getTrueIndex to the listener. The close button only
 * dismisses.
 */
package com.talrivel.shenzhouedu.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.adapter.CourseExamCardAdapter;
import com.talrivel.shenzhouedu.exam.entity.ExamCardEntity;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

/**
 * 随堂练习答题卡
 */
public class CourseExamCardPop extends BasePopupWindow implements BaseQuickAdapter.OnItemClickListener {

    private final ArrayList<ExamCardEntity> cardEntities;
    private final CourseExamCardAdapter examCardAdapter;
    private OnCardItemClickLister onCardItemClickLister;

    public CourseExamCardPop(Context context, ArrayList<ExamCardEntity> cardEntities) {
        super(context);
        this.cardEntities = cardEntities;
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.exam_card_recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        examCardAdapter = new CourseExamCardAdapter(R.layout.item_exam_card, cardEntities);
        examCardAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(examCardAdapter);
        findViewById(R.id.exam_card_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_exam_card);
    }

    /**
     * 刷新答题卡的作答状态
     */
    public void updateCardIsClick() {
        // Redraws every cell from the current list; it reads no answer state itself.
        examCardAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        dismiss();
        if (onCardItemClickLister != null) {
            // The grid has no headers, so the adapter position indexes cardEntities directly; the
            // listener gets the entry's own index, not the grid position.
            onCardItemClickLister.onCardItemClick(cardEntities.get(position).getTrueIndex());
        }
    }

    public void setOnCardItemClickListener(OnCardItemClickLister onCardItemClickLister) {
        this.onCardItemClickLister = onCardItemClickLister;
    }

    /**
     * 点击的题目序号(从1开始)
     */
    public interface OnCardItemClickLister {
        void onCardItemClick(int position);
    }
}
