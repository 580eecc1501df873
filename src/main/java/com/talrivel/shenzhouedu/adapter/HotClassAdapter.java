/*
 * Binds popular group entries into rows that each show a group avatar and name, and caps the list
 * at five rows no matter how much data it holds.
 */
package com.talrivel.shenzhouedu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.entity.HotClassList;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.UriUtils;

import java.util.List;

public class HotClassAdapter extends BaseQuickAdapter<HotClassList.Entity.HotGroupList,BaseViewHolder> {
    /**
     * The raw List type is passed straight to the base adapter without an element check, so it
     * must hold only HotGroupList items.
     */
    public HotClassAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotClassList.Entity.HotGroupList hotGroupList) {
        SimpleDraweeView img= helper.getView(R.id.classAdavater);
        // The stored image path is prefixed with Address.IMAGE before UriUtils resolves it with
        // ONLINEPIC.
        img.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, Address.IMAGE+hotGroupList.getImageUrl()));
        helper.setText(R.id.className,hotGroupList.getName());
    }

    // Show at most 5 items
    @Override
    public int getItemCount() {
        // Caps the base adapter's full count, so 8 entries show 5 rows and 3 entries show 3.
        return Math.min(5, super.getItemCount());
    }
}
