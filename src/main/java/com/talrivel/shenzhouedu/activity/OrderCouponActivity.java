/*
 * Shows the coupons the caller passed as a serializable intent extra, and returns the tapped
 * coupon to the caller as an activity result. initView reads the list and sets up the recycler,
 * and initData builds the adapter around that list, so initView has to run first. The screen makes
 * no network call, and its data callbacks are empty.
 */
package com.talrivel.shenzhouedu.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.adapter.OrderCouponAdapter;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.entity.SubmitOrderEntity;
import com.talrivel.shenzhouedu.util.Constant;

import java.util.List;

public class OrderCouponActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {


	@BindView(R.id.mycoupon_recycler)
	RecyclerView mycouponRecycler;
	private OrderCouponAdapter couponAdapter;
	/**
	 * Result code sent with every coupon pick; leaving through order_coupon_back finishes without
	 * calling setResult.
	 */
	private int RESULTCODE = 702;
	private List<SubmitOrderEntity.EntityBean.CouponCodeListBean> couponCodeList;


	@Override
	protected View injectTarget() {
		return null;
	}

	@Override
	protected void reloadActivity() {

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_order_coupon;
	}

	@Override
	protected void initView() {
		StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.col_b5b5b5));
		// The cast is unchecked, so the caller must store a List of CouponCodeListBean under
		// ORDER_TO_COUPON_DATA. If the extra is absent, the field stays null.
		couponCodeList= (List<SubmitOrderEntity.EntityBean.CouponCodeListBean>) getIntent().getSerializableExtra(Constant.ORDER_TO_COUPON_DATA);
		mycouponRecycler.setHasFixedSize(true);
		mycouponRecycler.setLayoutManager(new LinearLayoutManager(OrderCouponActivity.this, LinearLayoutManager.VERTICAL, false));
	}

	@Override
	protected void initData() {
		couponAdapter = new OrderCouponAdapter(R.layout.item_coupon, couponCodeList);
		couponAdapter.setOnItemClickListener(this);
		// With isFirstOnly(false) the animation replays each time a row is bound again, and
		// setNotDoAnimationCount(3) leaves the first three rows unanimated.
		couponAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
		couponAdapter.isFirstOnly(false);
		couponAdapter.setNotDoAnimationCount(3);
		mycouponRecycler.setAdapter(couponAdapter);
	}

	@Override
	public void setAdapter() {}

	@Override
	public void showDataSuccess(Object o) {

	}

	@Override
	public void showDataError(String msg) {

	}

	@Override
	public void applyResult() {

	}

	@OnClick(R.id.order_coupon_back)
	public void onViewClicked() {
		finish();
	}

	/** Returns the chosen coupon's code and title to the calling order screen. */
	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// Reading from the adapter's own data keeps position aligned with the displayed rows. For
		// example, a tap at position 1 returns the second coupon's code together with its coupon
		// title.
		List<SubmitOrderEntity.EntityBean.CouponCodeListBean> data = adapter.getData();
		String couponCode = data.get(position).getCode();
		String couponName = data.get(position).getCoupon().getTitle();
		Intent intent = new Intent();
		intent.putExtra(Constant.COUPON_CODE,couponCode);
		intent.putExtra(Constant.COUPON_NAME,couponName);
		setResult(RESULTCODE, intent);
		finish();
	}
}
