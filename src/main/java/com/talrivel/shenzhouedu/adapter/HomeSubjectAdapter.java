/*
 * Binds subject entries into home page rows, each showing the subject name and an icon chosen by
 * the row's position.
 */
package com.talrivel.shenzhouedu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.VocationalEntity;

public class HomeSubjectAdapter extends BaseQuickAdapter<VocationalEntity.EntityBean, BaseViewHolder> {

    public HomeSubjectAdapter() {
        super(R.layout.item_home_subject, null);
    }
    @Override
    protected void convert(BaseViewHolder helper, VocationalEntity.EntityBean bean) {
        helper.setText(R.id.tv_name, bean.getSubjectName());
    // Icons follow adapter position, not the subject. Positions 0 to 4 each get a fixed icon, and
    // later positions have their icon cleared.
    switch (helper.getAdapterPosition()){
        case 0:
            helper.setImageResource(R.id.iv_logo,R.mipmap.home_one);
            break;
        case 1:
            helper.setImageResource(R.id.iv_logo,R.mipmap.home_two);
            break;
        case 2:
            helper.setImageResource(R.id.iv_logo,R.mipmap.home_three);
            break;
        case 3:
            helper.setImageResource(R.id.iv_logo,R.mipmap.home_four);
            break;
        case 4:
            helper.setImageResource(R.id.iv_logo,R.mipmap.home_five);
            break;
        default:
            // Setting resource 0 clears the image, so a recycled row from positions 0 to 4 does
            // not keep its old icon.
            helper.setImageResource(R.id.iv_logo,0);
            break;
    }
    }
}
