/*
 * Adapter for a class's topic list that inflates item_group_detail_topic_list for each
 * PublicEntity and sets mContext from the constructor argument.
 */
package com.talrivel.shenzhouedu.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.PublicEntity;

import java.util.List;

public class ClassDetailAdapter extends BaseQuickAdapter<PublicEntity, BaseViewHolder> {

    public ClassDetailAdapter(@Nullable List<PublicEntity> data, Context mContext) {
        super(R.layout.item_group_detail_topic_list,data);
        this.mContext=mContext;
    }

    /**
     * Binds nothing, so each row shows the layout exactly as inflated.
     */
    @Override
    protected void convert(BaseViewHolder helper, PublicEntity item) {
    }
}
