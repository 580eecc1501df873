/*
 * Lists the membership plans returned by MyMemberPresenter, lets the user pick one, and opens
 * SubmitOrderActivity with the picked plan's id. getPresenter creates the presenter and keeps it
 * in a field; initView attaches it, and initData and reloadActivity query through it.
 * showDataSuccess then hands the results to the adapter. Selection is stored on the entity beans
 * through setCheck, and memberId keeps the chosen id. initView also registers the activity on the
 * default EventBus, so the payment flow's close message can finish this screen.
 */
package com.talrivel.shenzhouedu.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.adapter.MemberListAdapter;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.contract.MyMemberContract;
import com.talrivel.shenzhouedu.entity.UserMemberEntity;
import com.talrivel.shenzhouedu.entity.UserMemberListEntity;
import com.talrivel.shenzhouedu.presenter.MyMemberPresenter;
import com.talrivel.shenzhouedu.util.Constant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenMemberActivity extends BaseActivity<MyMemberPresenter, UserMemberListEntity> implements MyMemberContract.View, BaseQuickAdapter.OnItemClickListener {

	@BindView(R.id.member_list_recyclerView)
	RecyclerView memberListRecyclerView;
	private MemberListAdapter memberListAdapter;
	private MyMemberPresenter myMemberPresenter;
	/**
	 * Stays 0 until an item is tapped; the open_now handler treats 0 as "nothing selected".
	 */
	private int memberId;
	/**
	 * Starts null; initView gives the adapter an empty list, and showDataSuccess later points this
	 * field at the server list.
	 */
	private List<UserMemberListEntity.EntityBean> mMemberDatas;

	@Override
	protected View injectTarget() {
		return findViewById(R.id.member_stateView);
	}

	@Override
	protected void reloadActivity() {
		myMemberPresenter.queryUserMemberList();
	}

	@Override
	public MyMemberPresenter getPresenter() {
		// The presenter is stored as well as returned because initView, initData and
		// reloadActivity all reach it through this field.
		myMemberPresenter = new MyMemberPresenter(this);
		return myMemberPresenter;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_open_member;
	}

	@Override
	protected void initView() {
		StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.col_b5b5b5));
		myMemberPresenter.attachView(this, this);
		memberListRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		if (mMemberDatas == null) {
			mMemberDatas = new ArrayList<>();
		}
		memberListAdapter = new MemberListAdapter(R.layout.item_member_list, mMemberDatas);
		memberListAdapter.setOnItemClickListener(this);
		memberListRecyclerView.setAdapter(memberListAdapter);
		// Registration happens here, so updateAgain only receives messages posted after initView
		// has run.
		EventBus.getDefault().register(this);
	}

	@Override
	public void unRegisterSomething() {
		unRegisterSomething(this);
	}

	/** Closes this screen when a payment flow posts the finish message (1104). */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void updateAgain(Message isEmpty) {
		// Messages with any other what value are ignored.
		if (isEmpty.what == 1104) {
			finish();
		}
	}

	@Override
	protected void initData() {
		// The loading state is shown before the asynchronous query; the result arrives in
		// showDataSuccess or showDataError.
		showLoadingView();
		myMemberPresenter.queryUserMemberList();
	}

	@Override
	public void setAdapter() {

	}

	@Override
	public void showDataSuccess(UserMemberListEntity userMemberListEntity) {
		// Keeping the field on the same list the adapter holds lets onItemClick clear the check
		// marks on the beans that are actually displayed.
		mMemberDatas = userMemberListEntity.getEntity();
		memberListAdapter.setNewData(userMemberListEntity.getEntity());
	}

	@Override
	public void showIsMember(UserMemberEntity userMemberEntity) {

	}

	@Override
	public void showDataError(String errorMsg) {
		showShortToast(errorMsg);
	}

	@Override
	public void applyResult() {

	}

	@OnClick({R.id.member_list_back, R.id.open_now})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.member_list_back:
				finish();
				break;
			case R.id.open_now:
				// Without a selection the button does nothing; otherwise the order screen gets the
				// member order type and the chosen id.
				if (memberId != 0) {
					Bundle bundle = new Bundle();
					bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_MEMBER);
					bundle.putInt(Constant.MEMBER_ID_KEY, memberId);
					startActivity(SubmitOrderActivity.class, bundle);
				}
				break;
		}
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// Single selection: every bean is unchecked before the tapped one is checked. For example,
		// tapping position 2 after position 0 unchecks 0, checks 2, sets memberId to item 2's id,
		// and the full refresh redraws both rows.
		for (UserMemberListEntity.EntityBean list : mMemberDatas) {
			list.setCheck(false);
		}
		UserMemberListEntity.EntityBean list = (UserMemberListEntity.EntityBean) adapter.getItem(position);
		memberId = list.getId();
		list.setCheck(true);
		adapter.notifyDataSetChanged();
	}
}
