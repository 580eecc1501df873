/*
 * Lists first-level subjects from VocationalEntity data in the c_pop_classification popup and
 * passes the chosen subject to a listener. The constructor gives the RecyclerView a vertical
 * LinearLayoutManager and a CourseListClassificationAdapter. The adapter's clicks come back to
 * onClassificationClick, which closes the popup and forwards the id and name. A tap on the
 * background view closes the popup without making a choice.
 */
package com.talrivel.shenzhouedu.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.adapter.CourseListClassificationAdapter;
import com.talrivel.shenzhouedu.entity.VocationalEntity;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 分类弹窗: 每行一个一级学科, 其下的二级学科为标签. 点学科名或标签即选中该学科.
 */
public class ClassificationPop extends BasePopupWindow implements CourseListClassificationAdapter.OnClassificationClickListener {

    private OnSubjectItemClickListener listener;

    public ClassificationPop(Context context, List<VocationalEntity.EntityBean> datas) {
        super(context);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.c_classification_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        CourseListClassificationAdapter adapter = new CourseListClassificationAdapter(R.layout.c_item_classification, datas);
        // Routes the adapter's clicks to onClassificationClick below.
        adapter.setOnClassificationClickListener(this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.c_classification_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.c_pop_classification);
    }

    public void setOnSubjectItemClickListener(OnSubjectItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClassificationClick(int id, String subjectName) {
        // Closes before forwarding; with no listener set, a choice only closes the popup. The id
        // and name are passed on unchanged.
        dismiss();
        if (listener != null) {
            listener.onSubjectItemClick(id, subjectName);
        }
    }

    public interface OnSubjectItemClickListener {
        void onSubjectItemClick(int subjectId, String subjectName);
    }
}
