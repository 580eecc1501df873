/*
 * Shows the count that comes back from the presenter's openExtension request and lets the user act
 * through the regesit_imeadtly button. initData and reloadActivity both start that request, and
 * the data is shown in showDataSuccess. The button calls openAgentUser, and applyResult closes the
 * screen.
 */
package com.talrivel.shenzhouedu.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.contract.PrePromotionCenterContract;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.presenter.PrePromotionCenterPresenter;

public class PrePromotionCenterActivity extends BaseActivity<PrePromotionCenterPresenter, PublicEntity> implements PrePromotionCenterContract.View {
    @BindView(R.id.regesit_count)
    TextView regesitCount;
    /**
     * Created in getPresenter; used by initData, the reload and the click handler.
     */
    private PrePromotionCenterPresenter prePromotionCenterPresenter;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.stateView);
    }

    @Override
    protected void reloadActivity() {
        // A retry repeats the same fetch that initData makes.
        prePromotionCenterPresenter.openExtension();
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pre_promotion_center;
    }

    @Override
    public PrePromotionCenterPresenter getPresenter() {
        prePromotionCenterPresenter = new PrePromotionCenterPresenter(this);
        return prePromotionCenterPresenter;
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void initData() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        //绑定presenter与activity的关系
        prePromotionCenterPresenter.attachView(this, this);
        //获取推广中心数据
        prePromotionCenterPresenter.openExtension();
    }

    @Override
    public void showDataSuccess(PublicEntity data) {
        // String.valueOf turns the count into text; an int passed to setText would be read as a
        // string resource id.
        regesitCount.setText(String.valueOf(data.getEntity().getCount()));
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @Override
    public void applyResult() {
        // Closes the screen when the presenter reports the result.
        finish();
    }

    @OnClick({R.id.my_coupon_back, R.id.regesit_imeadtly})
    public void onViewClicked(View view) {
        // Clicks on any other id do nothing.
        switch (view.getId()) {
            case R.id.my_coupon_back:
                finish();
                break;
            case R.id.regesit_imeadtly:
                prePromotionCenterPresenter.openAgentUser();
                break;
        }
    }
}
