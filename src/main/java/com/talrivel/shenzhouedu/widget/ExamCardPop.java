/*
 * Shows the answer sheet as a five-column grid of ExamCardSection items in the pop_exam_card
 * popup, mixing header rows with question cells. The same list object goes to the ExamCardAdapter
 * along with separate item and header layouts, so after callers change the list, updateCardIsClick
 * redraws it. A click on a question cell closes the popup and sends that question's getTrueIndex
 * to the listener. The close button only dismisses.
 */
package com.talrivel.shenzhouedu.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.exam.adapter.ExamCardAdapter;
import com.talrivel.shenzhouedu.exam.entity.ExamCardSection;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

/**
 * 答题卡: 按题型分组, 已作答的题号为蓝色, 点击题号跳到该题
 */
public class ExamCardPop extends BasePopupWindow implements BaseQuickAdapter.OnItemClickListener {

    private final ArrayList<ExamCardSection> cardSections;
    private final ExamCardAdapter examCardAdapter;
    private OnCardItemClickLister onCardItemClickLister;

    public ExamCardPop(Context context, ArrayList<ExamCardSection> cardSections) {
        super(context);
        this.cardSections = cardSections;
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.exam_card_recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        examCardAdapter = new ExamCardAdapter(R.layout.item_exam_card, R.layout.head_exam_card, cardSections);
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
        examCardAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Adapter positions count the headers too, so position indexes cardSections directly,
        // header rows included.
        ExamCardSection section = cardSections.get(position);
        if (section.isHeader) {
            // Header taps are ignored and leave the popup open.
            return;
        }
        dismiss();
        if (onCardItemClickLister != null) {
            // t holds the question entry of a non-header section; the listener gets its own index,
            // not the grid position.
            onCardItemClickLister.onCardItemClick(section.t.getTrueIndex());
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
