/*
 * Shows a list of plain strings as comment rows. Every row gets the same avatar image, built from
 * Constant.DEFAULTPICURL, and the string itself as the comment text.
 */
package com.talrivel.shenzhouedu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.UriUtils;

import java.util.List;

public class ExperDetailsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ExperDetailsAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        SimpleDraweeView advanter = helper.getView(R.id.advanter);
        // The avatar does not depend on the item, so every row shows the identical picture.
        advanter.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, Constant.DEFAULTPICURL));
        helper.setText(R.id.tv_expert_pinlun_conten, item);
    }
}
