/*
 * Shows a list of first-level subjects, each with its name and a flow of tags for its child
 * subjects. Tapping the name or any tag refreshes that row's tag layout and reports the chosen
 * subject's id and name to the listener set through setOnClassificationClickListener. The inner
 * TagFlowLayoutAdapter turns each child subject into an inflated text view.
 */
package com.talrivel.shenzhouedu.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.VocationalEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class CourseListClassificationAdapter extends BaseQuickAdapter<VocationalEntity.EntityBean, BaseViewHolder> {

    private int tempPosition =-1;
    private OnClassificationClickListener listener;

    public CourseListClassificationAdapter(@LayoutRes int layoutResId, @Nullable List<VocationalEntity.EntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final VocationalEntity.EntityBean item) {
        helper.getAdapterPosition();
        helper.setText(R.id.item_classification_vocationName, item.getSubjectName());
        final TagFlowLayout tagFlowLayout = (TagFlowLayout) helper.getView(R.id.item_choose_lesson_flowlayout);
        // The listener is read when the tap happens and is called without a null check, so one
        // must be set before any tap.
        helper.getView(R.id.item_classification_vocationName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tagFlowLayout.onChanged();
                listener.onClassificationClick(item.getId(),item.getSubjectName());
            }
        });
        // A new tag adapter is built on each bind from this subject's child list.
        tagFlowLayout.setAdapter(new TagFlowLayoutAdapter(item.getChildSubjectList(), tagFlowLayout));
        // A tag tap reports the child at position1, not the parent subject. Returning true tells
        // the layout that the tap was handled.
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position1, FlowLayout parent) {
                tagFlowLayout.onChanged();
                listener.onClassificationClick(item.getChildSubjectList().get(position1).getId(),item.getChildSubjectList().get(position1).getSubjectName());
                return true;
            }
        });
        }



    /*
     *二级分类(标签)适配器
     */
    public class TagFlowLayoutAdapter extends TagAdapter<VocationalEntity.EntityBean.ChildSubjectListBean>  {
        private TagFlowLayout flowLayout;
        /**
         * flowLayout is used below as the parent when inflating each tag.
         */
        public TagFlowLayoutAdapter(List<VocationalEntity.EntityBean.ChildSubjectListBean> datas,TagFlowLayout flowLayout) {
            super(datas);
            this.flowLayout =flowLayout;
        }

        @Override
        public View getView(FlowLayout parent, int position, VocationalEntity.EntityBean.ChildSubjectListBean childList) {
            // Inflates against the flow layout without attaching, so the layout's params apply and
            // the flow layout adds the view itself.
            TextView textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guide_choose_lesson_tv, flowLayout, false);
            textView.setText(childList.getSubjectName());
            return textView;
        }
    }

    /**
     * Replaces any earlier listener; a single listener serves all rows.
     */
    public void setOnClassificationClickListener(OnClassificationClickListener listener) {
        this.listener = listener;
    }


    /**
     * Called with the id and name of the tapped subject, whether it is first-level or a child.
     */
    public interface OnClassificationClickListener {
        void onClassificationClick(int id, String level2a);
    }
}
