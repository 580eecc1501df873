/*
 * Binds class cards with a cover image, name, course name, description, member and topic counts.
 * Each bind sets the "full" marker and the join button's visibility. Taps on the join button reach
 * whoever registered the adapter's child-click listener.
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

public class ClassAllListAdapter extends BaseQuickAdapter<ClassAllEntity.EntityBean, BaseViewHolder> {

    public ClassAllListAdapter(int layoutResId, @Nullable List<ClassAllEntity.EntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassAllEntity.EntityBean item) {
        SimpleDraweeView draweeView= helper.getView(R.id.item_class_all_img);
        // Image map and mobile URL map are dereferenced without checks, so each item must have
        // both.
        draweeView.setImageURI(UriUtils.getUri(Constant.ONLINEPIC,item.getImageMap().getMobileUrlMap().getLarge()));

        // Only getFullClass() == 1 hides the full marker. Any other value, 0 included, shows it.
        if (item.getFullClass()==1){
            helper.setVisible(R.id.item_class_all_full,false);
        }else {
            helper.setVisible(R.id.item_class_all_full,true);
        }

        // The join button is hidden for classes the user has already joined, so a join tap can
        // only come from a class not yet joined.
        if (item.isJoined()){
            helper.setVisible(R.id.item_class_all_join,false);
        }else {
            helper.setVisible(R.id.item_class_all_join,true);
        }

        helper.setText(R.id.item_class_all_name,item.getClassName());
        // The course may be null, and then the subtitle text is cleared.
        if (item.getCourse()!=null){
            helper.setText(R.id.item_class_all_subName,item.getCourse().getCourseName());
        }else {
            helper.setText(R.id.item_class_all_subName,"");
        }
        helper.setText(R.id.item_class_all_desc,item.getClassInfo());
        helper.setText(R.id.item_class_all_member,String.valueOf(item.getUserNum()));
        helper.setText(R.id.item_class_all_topic,String.valueOf(item.getTopicNum()));
        helper.addOnClickListener(R.id.item_class_all_join);
    }
}
