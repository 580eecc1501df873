/*
 * Shows which withdrawal accounts an agent has on file, WeChat as type 1 and Alipay as type 2, and
 * sends the user either to withdraw with a bound account or to bind one. The agent id comes from
 * the launching intent. initData, onRestart and reloadActivity each ask the presenter to query the
 * accounts, and the presenter answers through showDataSuccess or showDataError. Those callbacks
 * set the binding flags, account strings, ids and the isClick gate that onViewClicked reads before
 * acting, so a click before any successful query only retries the query. Navigation goes through
 * startSettlement and bindingWeChatAlipay, which both pass the agent id in a Bundle.
 */
package com.talrivel.shenzhouedu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.contract.PreSettlementAccountContract;
import com.talrivel.shenzhouedu.entity.CheckAgentAccountEntity;
import com.talrivel.shenzhouedu.presenter.PreSettlementAccountPresenter;
import com.talrivel.shenzhouedu.util.Constant;

public class PreSettlementAccountActivity extends BaseActivity<PreSettlementAccountPresenter, CheckAgentAccountEntity> implements PreSettlementAccountContract.View {


    @BindView(R.id.settlement_binding_wechat)
    TextView settlementBindingWechat;
    @BindView(R.id.settlement_change_binding_wechat)
    TextView settlementChangeBindingWechat;
    @BindView(R.id.settlement_binding_alipay)
    TextView settlementBindingAlipay;
    @BindView(R.id.settlement_change_binding_alipay)
    TextView settlementChangeBindingAlipay;
    /**
     * Assigned in getPresenter; initView and every query call dereference it, so getPresenter has
     * to have run before them.
     */
    private PreSettlementAccountPresenter preSettlementAccountPresenter;
    //代理Id
    private int agentId;
    /**
     * True once the query returns any account list; the per-type flags below can only become true
     * inside that branch.
     */
    private boolean isBinding;
    private boolean isBindingWechat;
    private boolean isBindingAliPay;
    //账户类型1绑定微信，2绑定支付宝
    private int accountType;
    //微信或者支付宝账号
    private String weChatAccount;
    private String alipayAccount;
    //账户Id
    private int wechatAccountId;
    private int alipayAccountId;
    /**
     * Gate read by onViewClicked: false before any answer and after a failed query, true after a
     * successful one.
     */
    private boolean isClick;
    @Override
    protected View injectTarget() {
        return findViewById(R.id.pre_settlement_stateView);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public PreSettlementAccountPresenter getPresenter() {
        preSettlementAccountPresenter = new PreSettlementAccountPresenter(PreSettlementAccountActivity.this);
        return preSettlementAccountPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_presettlement_account;
    }

    @Override
    protected void reloadActivity() {
        // Reloading repeats the account query for the same agent id; a missing id goes out as the
        // string "-1".
        preSettlementAccountPresenter.queryAgentUserAccount(String.valueOf(agentId));
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        // -1 is used when the launching intent carries no agent id.
        agentId = getIntent().getIntExtra(Constant.AGENTID, -1);
        // The presenter is attached here, before initData issues the first query.
        preSettlementAccountPresenter.attachView(PreSettlementAccountActivity.this, this);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Querying again on restart lets bindings made on a screen started from here show once the
        // user comes back.
        preSettlementAccountPresenter.queryAgentUserAccount(String.valueOf(agentId));
    }

    @Override
    protected void initData() {
        preSettlementAccountPresenter.queryAgentUserAccount(String.valueOf(agentId));
    }

    @Override
    public void showDataSuccess(CheckAgentAccountEntity checkAgentAccountEntity) {
        //获取是否点击按钮
        isClick = true;
        // Both per-type flags are reset before each result, so a type absent from the new list
        // counts as unbound; the old strings and ids stay but are read only when their flag is
        // true.
        isBindingWechat = false;
        isBindingAliPay = false;
        // With a null list both bind buttons are shown, and the change buttons keep whatever
        // visibility they already had.
        if (checkAgentAccountEntity.getEntity() == null) {
            //没有绑定任何账号
            isBinding = false;
            settlementBindingWechat.setVisibility(View.VISIBLE);
            settlementBindingAlipay.setVisibility(View.VISIBLE);
        } else {
            //已经绑定账号
            isBinding = true;
            //判断具体绑定的账号
            for (CheckAgentAccountEntity.EntityBean entityBean : checkAgentAccountEntity.getEntity()) {
                // A later entry of the same type overwrites an earlier one, so the last account of
                // each type wins; types other than 1 and 2 are ignored.
                if (entityBean.getAccountType() == 1) {
                    isBindingWechat = true;
                    weChatAccount = entityBean.getAccount();
                    wechatAccountId = entityBean.getId();
                } else if (entityBean.getAccountType() == 2) {
                    isBindingAliPay = true;
                    alipayAccount = entityBean.getAccount();
                    alipayAccountId = entityBean.getId();
                }
            }
            //已经绑定微信
            if (isBinding && isBindingWechat) {
                settlementBindingWechat.setVisibility(View.GONE);
                settlementChangeBindingWechat.setVisibility(View.VISIBLE);
            } else {
                settlementBindingWechat.setVisibility(View.VISIBLE);
                settlementChangeBindingWechat.setVisibility(View.GONE);
            }
            //已经绑定支付宝
            if (isBinding && isBindingAliPay) {
                settlementBindingAlipay.setVisibility(View.GONE);
                settlementChangeBindingAlipay.setVisibility(View.VISIBLE);
            } else {
                settlementBindingAlipay.setVisibility(View.VISIBLE);
                settlementChangeBindingAlipay.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
        //没有获取到数据点击之后重新校验
        isClick = false;
    }

    @OnClick({R.id.settlement_account_back, R.id.use_wechat_btn, R.id.use_alipay_btn, R.id.settlement_binding_wechat, R.id.settlement_change_binding_wechat, R.id.settlement_binding_alipay, R.id.settlement_change_binding_alipay})
    public void onViewClicked(View view) {
        // While isClick is false every listed view, the back button included, only shows a toast
        // and queries again instead of acting.
        if (isClick) {
            switch (view.getId()) {
                //返回按钮
                case R.id.settlement_account_back:
                    finish();
                    break;
                //使用微信绑定
                case R.id.use_wechat_btn:
                    // A bound WeChat account goes straight to withdrawal with its stored account
                    // and id; otherwise the binding screen opens for type 1.
                    if (isBindingWechat) {
                        //已经绑定了微信
                        startSettlement(weChatAccount, wechatAccountId, 1);
                    } else {
                        accountType = 1;
                        bindingWeChatAlipay();
                    }
                    break;
                //使用支付宝绑定
                case R.id.use_alipay_btn:
                    if (isBindingAliPay) {
                        //已经绑定了支付宝
                        startSettlement(alipayAccount, alipayAccountId, 2);
                    } else {
                        accountType = 2;
                        bindingWeChatAlipay();
                    }
                    break;
                //绑定微信账号
                case R.id.settlement_binding_wechat:
                // Bind and change share one path: both open the binding screen with the same
                // account type and no existing account id.
                case R.id.settlement_change_binding_wechat:
                    accountType = 1;
                    bindingWeChatAlipay();
                    break;
                //绑定支付宝账号
                case R.id.settlement_binding_alipay:
                case R.id.settlement_change_binding_alipay:
                    accountType = 2;
                    bindingWeChatAlipay();
                    break;
            }
        } else {
            showShortToast("重新校验中,请稍后~~~");
            preSettlementAccountPresenter.queryAgentUserAccount(String.valueOf(agentId));
        }
    }

    /***
     * 开始提现
     *
     * @param account
     * @param accountId
     * @param accountType
     */
    private void startSettlement(String account, int accountId, int accountType) {
        // Agent id, account id, account type (1 or 2) and the account string reach
        // SettlementAccountActivity under the Constant keys.
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.AGENTID, agentId);
        bundle.putInt(Constant.ACCOUNT_ID, accountId);
        bundle.putInt(Constant.ACCOUNT_TYPE, accountType);
        bundle.putString(Constant.ACCOUNT_OTHER, account);
        startActivity(SettlementAccountActivity.class, bundle);
    }

    /***
     * 绑定微信和支付宝账号
     */
    private void bindingWeChatAlipay() {
        // Only the agent id and the accountType field are passed, so accountType must be set just
        // before this call, as every caller in onViewClicked does.
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.AGENTID, agentId);
        bundle.putInt(Constant.ACCOUNT_TYPE, accountType);
        startActivity(WeChatBindingActivity.class, bundle);
    }
}
