/*
 * Shows each course of a package as a row with its name and a select icon. Selection is stored on
 * the item itself through setCheck, so code that reads the same list later sees which courses are
 * chosen. Tapping the icon of a required course only shows a message, while an optional course
 * toggles its icon and flag together.
 */
package com.talrivel.shenzhouedu.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.ActivationEntity;
import com.talrivel.shenzhouedu.util.ToastUtil;

import java.util.List;

public class ActivationListAdapter extends BaseQuickAdapter<ActivationEntity.EntityBean.PackageCourseMapListBean, BaseViewHolder> {

    private OnSelectClickListener onSelectClickListener;

    public ActivationListAdapter(int layoutResId, @Nullable List<ActivationEntity.EntityBean.PackageCourseMapListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ActivationEntity.EntityBean.PackageCourseMapListBean item) {
        helper.setText(R.id.name, item.getCourseName());
        final ImageView imageView = helper.getView(R.id.select);
        // A required course (getRequired() == 1) is always checked; an optional one keeps the
        // user's tick across binds.
        if (item.getRequired() == 1) {
            imageView.setImageResource(R.drawable.register_sel);
            // Writing the flag into the model means a required course counts as selected even if
            // its icon is never tapped.
            item.setCheck(true);
        } else {
            imageView.setImageResource(item.isCheck() ? R.drawable.register_sel : R.drawable.register_sel_null);
        }
        // Required is checked again at click time because the row's listener is replaced on every
        // bind for whichever item the row now shows.
        imageView.setOnClickListener(v -> {
            if (item.getRequired()==1){
                ToastUtil.showShort("该课程是必选项");
            }else {
                // The icon and the flag change together, so a rebind of this row draws the same
                // state the user sees now.
                if (item.isCheck()) {
                    imageView.setImageResource(R.drawable.register_sel_null);
                    item.setCheck(false);
                } else {
                    imageView.setImageResource(R.drawable.register_sel);
                    item.setCheck(true);
                }
            }
        });
    }


    public interface OnSelectClickListener {
        void onSelectClick();
    }

    public void setOnSelectClickListener(OnSelectClickListener listener) {
        this.onSelectClickListener = listener;
    }
}
