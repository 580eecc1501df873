/*
 * Supplies the tag views for the course search TagFlowLayout, inflating one TextView per string
 * and setting its text. It also holds a classification click listener set from outside.
 */
package com.talrivel.shenzhouedu.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talrivel.shenzhouedu.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 课程搜索页面的flowlayout
 */
public class SearchCourseFlowLayoutAdapter extends TagAdapter<String> {

    private final TagFlowLayout flowLayout;

    public SearchCourseFlowLayoutAdapter(List<String> datas, TagFlowLayout flowLayout) {
        super(datas);
        this.flowLayout = flowLayout;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // The flow layout is passed as the inflation parent so that the item's layout params
        // resolve against it. false leaves the view unattached, so the caller can add the returned
        // view itself.
        TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_flow_layout_tv, flowLayout, false);
        tv.setText(s);
        return tv;
    }

    private OnClassificationClickListener listener;
    public void setOnClassificationClickListener(OnClassificationClickListener listener){
        this.listener = listener;
    }


    /**
     * Callback that takes the position of a classification tag.
     */
    public interface OnClassificationClickListener {
        void onClassificationClick(int position);
    }


}
