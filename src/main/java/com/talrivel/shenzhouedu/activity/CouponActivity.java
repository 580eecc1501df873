/*
 * Shows two tabs, coupons and gift cards, each a fragment in a ViewPager linked to a
 * SlidingTabLayout, with a back button that finishes the activity. initView builds the tabs and
 * sets the status bar colour. initData, reloadActivity and the presenter callbacks are empty.
 */
package com.talrivel.shenzhouedu.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.adapter.StudyTabFragmentAdapter;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.fragment.CouponFragment;
import com.talrivel.shenzhouedu.fragment.GiftCardFragment;

import java.util.ArrayList;

/**
 * 我的优惠券
 */
public class CouponActivity extends BaseActivity {
    /**
     * Tab titles and fragments are kept in parallel lists, so title i labels fragment i.
     */
    private ArrayList titleNameList;
    private ArrayList fmList;

    @BindView(R.id.my_coupon_back)
    ImageView myCouponBack;
    @BindView(R.id.coupon_tablayout)
    SlidingTabLayout couponTablayout;
    @BindView(R.id.coupon_viewpager)
    ViewPager couponViewpager;
    private StudyTabFragmentAdapter studyTabFragmentAdapter;

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initTablayout();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
    }

    private void initTablayout() {
        // The string array must have at least two entries, or the index 1 read below throws.
        String[] couponTabTitles = getResources().getStringArray(R.array.coupons);
        titleNameList = new ArrayList<>();
        titleNameList.add(couponTabTitles[0]);
        titleNameList.add(couponTabTitles[1]);
        fmList = new ArrayList();
        fmList.add(new CouponFragment());
        fmList.add(new GiftCardFragment());
        // The adapter is built only on the first call; any later call reuses it with the lists it
        // was given then.
        if (studyTabFragmentAdapter == null) {
            studyTabFragmentAdapter = new StudyTabFragmentAdapter(getSupportFragmentManager(), fmList, titleNameList);
        }
        couponViewpager.setAdapter(studyTabFragmentAdapter);
        // The tab layout reads its pages from the pager's adapter, so the adapter must be set on
        // the pager first.
        couponTablayout.setViewPager(couponViewpager);
    }

    @Override
    protected void reloadActivity() {

    }


    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String message) {

    }

    @Override
    public void applyResult() {

    }


    /**
     * The back button's only action is to finish this activity.
     */
    @OnClick(R.id.my_coupon_back)
    public void onViewClicked() {
        finish();
    }
}
