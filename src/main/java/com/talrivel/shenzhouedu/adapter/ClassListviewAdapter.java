/*
 * Binds each hot class to a row with its name, creation time, a circular image, and a join button
 * whose look and label depend on membership; taps on that button go to the base adapter's
 * child-click listener.
 */
package com.talrivel.shenzhouedu.adapter;

import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.entity.HotClassList;
import com.talrivel.shenzhouedu.util.GlideUtil;

import java.util.List;

public class ClassListviewAdapter extends BaseQuickAdapter<HotClassList.Entity.HotGroupList, BaseViewHolder> {

	@SuppressWarnings("rawtypes")
	public ClassListviewAdapter(int layoutResId, @Nullable List data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, HotClassList.Entity.HotGroupList item) {
		Button isJoinClassButton = (Button) helper.getView(R.id.join_class);
		// A flag of 1 gives the gray quit button; any other value gives the red join button. Both
		// branches set background and text, so a recycled row never keeps the other state.
		if (item.getWhetherTheMembers() == 1) {
			isJoinClassButton.setBackgroundResource(R.drawable.circle_gray_btn_nopading);
			isJoinClassButton.setText(R.string.class_act_quitClass);
		} else {
			isJoinClassButton.setBackgroundResource(R.drawable.circle_red_btn_nopading);
			isJoinClassButton.setText(R.string.class_act_joinClass);
		}
		helper.setText(R.id.className, item.getName());
		helper.setText(R.id.classIntroduce, item.getCreateTime());
		GlideUtil.loadCircleHeadImage(Address.IMAGE + item.getImageUrl(), (ImageView) helper.getView(R.id.classAdavater));

		helper.addOnClickListener(R.id.join_class);
	}
}
