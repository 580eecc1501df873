/*
 * Lists top-level subjects, each with its child subjects shown as tags in a TagFlowLayout. Tapping
 * a subject name or a tag opens CourseListActivity with that subject's id and name, plus the whole
 * subject list under VOCATIONKEY. The inner TagFlowLayoutAdapter turns each child subject into a
 * TextView tag.
 */
package com.talrivel.shenzhouedu.adapter;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.activity.CourseListActivity;
import com.talrivel.shenzhouedu.entity.VocationalEntity;
import com.talrivel.shenzhouedu.util.Constant;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.List;

/**
 * 课程分类适配器
 */
public class ChooseLessonClassificationAdapter extends BaseQuickAdapter<VocationalEntity.EntityBean, BaseViewHolder> {


    /**
     * Holds the list given to the constructor, so every launch passes the full subject list and
     * not only the tapped row.
     */
    private final List<VocationalEntity.EntityBean> datas;

    public ChooseLessonClassificationAdapter(@LayoutRes int layoutResId, @Nullable List<VocationalEntity.EntityBean> data) {
        super(layoutResId, data);
        datas = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, VocationalEntity.EntityBean item) {
        //填充数据


        helper.setText(R.id.item_classification_vocationName, item.getSubjectName());

        TagFlowLayout tagFlowLayout =  helper.getView(R.id.item_choose_lesson_flowlayout);


        helper.getView(R.id.item_classification_vocationName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra(Constant.COURSEID, item.getId());
                intent.putExtra(Constant.COURSE_NAME,item.getSubjectName());
                // The cast requires the list to be Serializable at run time. Any other list type
                // throws ClassCastException here.
                intent.putExtra(Constant.VOCATIONKEY, (Serializable) datas);
                intent.setClass(mContext, CourseListActivity.class);
                mContext.startActivity(intent);
            }
        });

        //设置FlowLayout
        tagFlowLayout.setAdapter(new TagFlowLayoutAdapter(item.getChildSubjectList(), tagFlowLayout));

        // position indexes getChildSubjectList(), the same list given to this row's
        // TagFlowLayoutAdapter.
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Intent intent = new Intent();
                intent.putExtra(Constant.COURSEID, item.getChildSubjectList().get(position).getId());
                intent.putExtra(Constant.COURSE_NAME, item.getChildSubjectList().get(position).getSubjectName());
                intent.putExtra(Constant.VOCATIONKEY, (Serializable) datas);
                intent.setClass(mContext, CourseListActivity.class);
                mContext.startActivity(intent);
                // One second after the next screen is started, onChanged rebuilds the tag views
                // from the adapter. This drops the selected state the tap left on the tag.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tagFlowLayout.onChanged();
                    }
                }, 1000);
                // Returning true consumes the tap.
                return true;
            }
        });
    }

    /**
     * Each row gets its own instance bound to that row's flow layout.
     */
    public class TagFlowLayoutAdapter extends TagAdapter<VocationalEntity.EntityBean.ChildSubjectListBean> {

        private final TagFlowLayout flowLayout;

        public TagFlowLayoutAdapter(List<VocationalEntity.EntityBean.ChildSubjectListBean> datas, TagFlowLayout flowLayout) {
            super(datas);
            this.flowLayout = flowLayout;
        }


        @Override
        public View getView(FlowLayout parent, int position, VocationalEntity.EntityBean.ChildSubjectListBean lessonClassificationFlowBean) {

            // Inflated with attachToRoot false, so the tag gets its layout params from the flow
            // layout but is returned unattached for TagFlowLayout to add.
            TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guide_choose_lesson_tv, flowLayout, false);

            tv.setText(lessonClassificationFlowBean.getSubjectName());
            return tv;

        }
    }


}
