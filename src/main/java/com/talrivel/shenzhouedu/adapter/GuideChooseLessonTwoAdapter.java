/*
 * Supplies the tag views for a TagFlowLayout from child subject entries. Each tag is a TextView
 * inflated from a shared item layout and shows the subject name.
 */
package com.talrivel.shenzhouedu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.VocationalEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class GuideChooseLessonTwoAdapter extends TagAdapter<VocationalEntity.EntityBean.ChildSubjectListBean> {

    /**
     * Used as the inflation parent so the tag gets its layout params; attachToRoot is false,
     * leaving the flow layout to add the view itself.
     */
    private final TagFlowLayout flowLayout;


    public GuideChooseLessonTwoAdapter(List<VocationalEntity.EntityBean.ChildSubjectListBean> datas, TagFlowLayout flowLayout) {
        super(datas);
        this.flowLayout = flowLayout;
    }

    @Override
    public View getView(FlowLayout parent, int position, VocationalEntity.EntityBean.ChildSubjectListBean childSubjectList) {
        // The cast requires the item layout's root view to be a TextView.
        TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guide_choose_lesson_tv,
                flowLayout, false);
        tv.setText(childSubjectList.getSubjectName());
        return tv;
    }
}
