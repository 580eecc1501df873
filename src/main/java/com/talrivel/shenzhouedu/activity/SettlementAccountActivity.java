/*
 * Shows an agent's settlement account and available income, and walks the user through confirming
 * a settlement. initView reads the agent id, account id, account text and account type from the
 * Intent, and shows the matching account row. initData asks the presenter for the available
 * income; showDataSuccess stores it in price and displays it. The confirm button requests the
 * settlement's income periods; showSettlementDataSuccess opens a popup with the period range and
 * the stored price. Tapping the popup's button opens SettlementCenterActivity, closes
 * PreSettlementAccountActivity and then this screen.
 */
package com.talrivel.shenzhouedu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.AppManager;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.contract.SettlementAccountContract;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.entity.SettlementIncomeEntity;
import com.talrivel.shenzhouedu.presenter.SettlementAccountPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.widget.SettlementAccountPop;

import java.util.List;

/**
 * 功能描述：结算账户
 */
public class SettlementAccountActivity extends BaseActivity<SettlementAccountPresenter, PublicEntity> implements SettlementAccountContract.View, SettlementAccountPop.OnKnowClickListener {

    @BindView(R.id.wechat_account_name)
    TextView wechatAccountName;
    @BindView(R.id.wechat_way)
    RelativeLayout wechatWay;
    @BindView(R.id.alipay_account_name)
    TextView alipayAccountName;
    @BindView(R.id.alipay_way)
    RelativeLayout alipayWay;
    @BindView(R.id.settlement_price)
    TextView settlementPrice;
    /**
     * Set by getPresenter. initView, initData and the click handler all dereference it, so
     * getPresenter must run before them.
     */
    private SettlementAccountPresenter settlementAccountPresenter;
    private int agentId;
    private int accountId;
    private String account;
    private int accountType;
    private SettlementAccountPop settlementAccountPop;
    private int startCycleNum;
    private int endCycleNum;
    /**
     * Filled only by showDataSuccess. If the confirm flow finishes before the income response
     * arrives, the popup shows the default 0.0.
     */
    private double price;

    @Override
    public void applyResult() {

    }


    @Override
    protected View injectTarget() {
        // The view returned here is the one BaseActivity uses for its state views.
        return findViewById(R.id.settlement_state_view);
    }

    @Override
    protected void reloadActivity() {
        // Retrying repeats only the income query, not the settlement request.
        settlementAccountPresenter.countAvailableIncome(String.valueOf(agentId));
    }

    @Override
    public SettlementAccountPresenter getPresenter() {
        // Keeps the instance in a field so later calls reach the same presenter that is returned.
        settlementAccountPresenter = new SettlementAccountPresenter(this);
        return settlementAccountPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settlement_account;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.col_b5b5b5));
        settlementAccountPresenter.attachView(this,this);
        // Each missing extra falls back to -1, which is then sent to the presenter as the string
        // "-1".
        agentId = getIntent().getIntExtra(Constant.AGENTID,-1);
        accountId = getIntent().getIntExtra(Constant.ACCOUNT_ID,-1);
        account = getIntent().getStringExtra(Constant.ACCOUNT_OTHER);
        accountType = getIntent().getIntExtra(Constant.ACCOUNT_TYPE,-1);
        // Type 1 shows only the wechat row and type 2 only the alipay row. Any other value leaves
        // both rows as the layout defines them and shows no account text.
        if(accountType == 1){
            wechatWay.setVisibility(View.VISIBLE);
            alipayWay.setVisibility(View.GONE);
            wechatAccountName.setText(account);
        }else if(accountType == 2){
            wechatWay.setVisibility(View.GONE);
            alipayWay.setVisibility(View.VISIBLE);
            alipayAccountName.setText(account);
        }
        // The popup is built once and reused, and this activity receives its button callback.
        settlementAccountPop = new SettlementAccountPop(this);
        settlementAccountPop.setOnOnKnowClickListener(this);
    }


    @Override
    protected void initData() {
        settlementAccountPresenter.countAvailableIncome(String.valueOf(agentId));
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(PublicEntity response) {
        // Overwrites the shared price that the popup later displays.
        price = response.getEntity().getSumIncomePrice();
        settlementPrice.setText(String.valueOf(price));
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @Override
    public void showSettlementDataSuccess(SettlementIncomeEntity response) {
        List<SettlementIncomeEntity.EntityBean> incomeList = response.getEntity();
        // An empty period list shows no popup, so nothing happens on confirm.
        if (incomeList.isEmpty()) {
            return;
        }
        // Takes the first and last entries as the range bounds, assuming the list is ordered. For
        // example, cycles 3, 4 and 5 give "3-5".
        startCycleNum = incomeList.get(0).getCycleNum();
        endCycleNum = incomeList.get(incomeList.size() - 1).getCycleNum();
        // The popup shows the stored price, not an amount from this response.
        settlementAccountPop.setPopContent(startCycleNum+"-"+endCycleNum,String.valueOf(price));
        settlementAccountPop.showPopupWindow();
    }

    @OnClick({R.id.settlement_conform, R.id.settlement_result_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.settlement_conform:
                // Both ids are sent as strings; the reply arrives in showSettlementDataSuccess.
                settlementAccountPresenter.settlementIncomeInfo(String.valueOf(agentId),String.valueOf(accountId));
                break;
            case R.id.settlement_result_back:
                finish();
                break;
        }
    }

    @Override
    public void onKnowClick() {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.AGENTID,agentId);
        startActivity(SettlementCenterActivity.class,bundle);
        // Closes the earlier screen in the stack so that going back from the settlement center
        // skips it.
        AppManager.getAppManager().finishActivity(PreSettlementAccountActivity.class);
        finish();
    }
}
