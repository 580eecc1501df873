/*
 * Shows each string as a course name in the limited-time-free row, always paired with the same
 * bundled picture.
 */
package com.talrivel.shenzhouedu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.UriUtils;

import java.util.List;

/**
 * 推荐页面限时免费
 */

public class RecommendTimeLimitAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RecommendTimeLimitAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.timelimit_r_item_coursename_tv, item);
        SimpleDraweeView mSimg = (SimpleDraweeView) helper.getView(R.id.timelimit_r_item_simg);
        // The image comes from a local drawable URI rather than from the item, so every row shows
        // the same picture whatever its name.
        mSimg.setImageURI(UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.viewone));
    }
}
