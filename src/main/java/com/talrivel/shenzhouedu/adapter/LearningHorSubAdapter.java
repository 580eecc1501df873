/*
 * Binds parent subject entries from the learning data into rows of the caller-chosen layout,
 * setting only the subject name text on each row.
 */
package com.talrivel.shenzhouedu.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.LearningEntity;

import java.util.List;

public class LearningHorSubAdapter extends BaseQuickAdapter<LearningEntity.EntityBean.ParentMapsBean, BaseViewHolder> {

    /**
     * The layout passed in must contain a view with id sub_name.
     */
    public LearningHorSubAdapter(@LayoutRes int layoutResId, @Nullable List<LearningEntity.EntityBean.ParentMapsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LearningEntity.EntityBean.ParentMapsBean item) {
        helper.setText(R.id.sub_name, item.getSubjectName());
    }


}
