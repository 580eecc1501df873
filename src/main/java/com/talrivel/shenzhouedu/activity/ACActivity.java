/*
 * Shows a vertical list of order activities handed over by the launching intent and returns the
 * tapped one to the caller. initView reads the list from the intent and sets up the RecyclerView,
 * then initData builds the adapter over that same list, so initView has to run first or the
 * adapter gets a null list. A tap puts the item's id and name into a result intent with code 602
 * and finishes. The back button finishes without setting a result.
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
import com.talrivel.shenzhouedu.adapter.OrderActivityAdapter;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.entity.SubmitOrderEntity;
import com.talrivel.shenzhouedu.util.Constant;

import java.util.List;

public class ACActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.activity_recycler)
    RecyclerView activityRecycler;
    private OrderActivityAdapter orderActivityAdapter;
    /**
     * Holds the list read from the intent; stays null if the extra is absent.
     */
    private List<SubmitOrderEntity.EntityBean.ActivityBean> actityList;
    /**
     * The caller has to compare against 602 in its result handling to recognise this screen's
     * answer.
     */
    private int RESULTCODE = 602;

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showDataSuccess(Object obj) {

    }

    @Override
    public void showDataError(String error) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ac;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        // Unchecked cast: the extra must have been stored as a Serializable list of ActivityBean,
        // or reading its elements later fails.
        actityList = (List<SubmitOrderEntity.EntityBean.ActivityBean>) getIntent().getSerializableExtra(Constant.ORDER_TO_ACTIVITY_DATA);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip a
        // full relayout.
        activityRecycler.setHasFixedSize(true);
        //设置布局管理器
        activityRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initData() {
        orderActivityAdapter = new OrderActivityAdapter(R.layout.item_order_activity, actityList);
        orderActivityAdapter.setOnItemClickListener(this);
        orderActivityAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        // With isFirstOnly(true) each row animates only the first time it appears, not on every
        // scroll back.
        orderActivityAdapter.isFirstOnly(true);
        activityRecycler.setAdapter(orderActivityAdapter);
    }


    @OnClick(R.id.order_coupon_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getData() is the list the adapter was built on, and no header is added, so position
        // indexes it directly.
        List<SubmitOrderEntity.EntityBean.ActivityBean> data = adapter.getData();
        // The id stays a boxed Long, so Java picks the Serializable overload of putExtra for it.
        Long activityId = data.get(position).getId();
        String activityName = data.get(position).getActivityName();
        Intent intent = new Intent();
        intent.putExtra(Constant.ACTIVITY_NAME, activityName);
        intent.putExtra(Constant.ACTIVITY_ID, activityId);
        setResult(RESULTCODE, intent);
        finish();
    }
}
