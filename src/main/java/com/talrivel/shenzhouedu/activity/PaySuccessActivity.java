/*
 * Shows the order number and the payment method from the intent extras after a payment. Either
 * back button posts a Message with what 1104 on the default EventBus and then finishes this
 * screen. Subscribers such as OpenMemberActivity close themselves when they receive that message.
 * All extras are read once, in initData.
 */
package com.talrivel.shenzhouedu.activity;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.util.Constant;

import org.greenrobot.eventbus.EventBus;

public class PaySuccessActivity extends BaseActivity {
	@BindView(R.id.finish_order_num)
	TextView finishOrderNum;

	@BindView(R.id.finish_pay_type)
	TextView finishPayType;

	private String orderType;
	private String courseType;
	private int courseNum;
	/**
	 * True only for account orders and false for common orders; for any other order type it keeps
	 * its default of false.
	 */
	private boolean isAccountOrder;
	private String orderNum;
	private int useNum;


	@Override
	protected View injectTarget() {
		return null;
	}

	@Override
	protected void reloadActivity() {

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_pay_success;
	}

	@Override
	protected void initData() {
		StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.col_b5b5b5));
		orderType = getIntent().getStringExtra(Constant.ORDER_TYPE_KEY);
		// ORDER_TYPE_KEY has to be present, because equals is called on it directly; the same
		// holds for PAY_TYPE below.
		if (orderType.equals(Constant.ORDER_COMMON_TYPE)) {
			courseType=getIntent().getStringExtra(Constant.COURSE_TYPE_KEY);
			// -1 is the value used when the course count or use count extra is missing.
			courseNum = getIntent().getIntExtra(Constant.COURSE_NUM, -1);
			useNum=getIntent().getIntExtra(Constant.USE_NUM,-1);
			isAccountOrder = false;
		} else if (orderType.equals(Constant.ORDER_ACCOUNT_TYPE)) {
			isAccountOrder = true;
		}
		String payType = getIntent().getStringExtra(Constant.PAY_TYPE);
		orderNum = getIntent().getStringExtra(Constant.ORDER_NUM_KEY);
		finishOrderNum.setText(orderNum);
		// A pay type that matches none of the three constants leaves the text view unchanged.
		if (payType.equals(Constant.WEIXIN_TYPE)) {
			finishPayType.setText(getString(R.string.pay_wechat));
		} else if (payType.equals(Constant.ALIPAY_TYPE)) {
			finishPayType.setText(getString(R.string.pay_alipay));
		} else if (payType.equals(Constant.ACCOUNT_TYPE)) {
			finishPayType.setText(getString(R.string.pay_account_way));
		}
	}

	@Override
	public void setAdapter() {

	}

	@Override
	public void showDataSuccess(Object o) {

	}

	@Override
	public void showDataError(String msg) {

	}

	@Override
	public void applyResult() {

	}


	@OnClick({R.id.my_order_back, R.id.finish_pay_back})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.my_order_back:
			case R.id.finish_pay_back:
				// Tell the screens of the payment flow to close as well
				Message message = new Message();
				// The message is posted before finish, so the subscribed screens receive it on the
				// main thread and close along with this one.
				message.what = 1104;
				EventBus.getDefault().post(message);
				if (isAccountOrder) {
					finish();
				} else {
					finish();
				}
				break;
		}
	}
}
