/*
 * Binds each class to a row: a large mobile image, the class name, course name, description,
 * member and topic counts, and two views toggled by class flags.
 */
package com.talrivel.shenzhouedu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.ClassAllEntity;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.UriUtils;

import java.util.List;

public class ClassMyListAdapter extends BaseQuickAdapter<ClassAllEntity.EntityBean, BaseViewHolder> {

    public ClassMyListAdapter(int layoutResId, @Nullable List<ClassAllEntity.EntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassAllEntity.EntityBean item) {
        ((SimpleDraweeView) helper.getView(R.id.item_class_all_img)).setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getImageMap().getMobileUrlMap().getLarge()));
        // A fullClass value of 1 hides item_class_all_full; any other value shows it.
        if (item.getFullClass() == 1) {
            helper.setVisible(R.id.item_class_all_full, false);
        } else {
            helper.setVisible(R.id.item_class_all_full, true);
        }
        // Joined classes hide item_class_all_join.
        if (item.isJoined()) {
            helper.setVisible(R.id.item_class_all_join, false);
        } else {
            helper.setVisible(R.id.item_class_all_join, true);
        }
        helper.setText(R.id.item_class_all_name, item.getClassName());
        // A missing course gives empty text rather than leaving the previous row's course name.
        if (item.getCourse() != null) {
            helper.setText(R.id.item_class_all_subName, item.getCourse().getCourseName());
        } else {
            helper.setText(R.id.item_class_all_subName, "");
        }
        helper.setText(R.id.item_class_all_desc, item.getClassInfo());
        // Counts are turned into strings because BaseViewHolder.setText with an int argument takes
        // it as a string resource id.
        helper.setText(R.id.item_class_all_member,String.valueOf(item.getUserNum()));
        helper.setText(R.id.item_class_all_topic,String.valueOf(item.getTopicNum()));
    }


}
