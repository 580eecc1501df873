/*
 * Lets the user link or unlink a QQ and a WeChat account. initData and reloadActivity ask
 * BindingPresenter for the current links, and showDataSuccess writes the linked names and sets the
 * two flags. A tap on either row reads its flag: when the account is linked it opens UnBindingPop
 * and passes the string it returns to unBinding; otherwise it opens BindingPop and, on confirm,
 * calls bindingWith with the ShareSDK platform name. The presenter reports back through
 * onBindingSuccess or onUnBindingSuccess, which flip the flag and the label so the next tap takes
 * the other branch.
 */
package com.talrivel.shenzhouedu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.contract.BindingContract;
import com.talrivel.shenzhouedu.entity.BindingEntity;
import com.talrivel.shenzhouedu.presenter.BindingPresenter;
import com.talrivel.shenzhouedu.util.ToastUtil;
import com.talrivel.shenzhouedu.widget.BindingPop;
import com.talrivel.shenzhouedu.widget.UnBindingPop;

/**
 * 绑定QQ、微信
 */
public class BindingActivity extends BaseActivity<BindingPresenter, BindingEntity> implements BindingContract.View {


    @BindView(R.id.binding_title_back)
    ImageView bindingTitleBack;
    @BindView(R.id.qq_binding)
    TextView qqBinding;
    @BindView(R.id.wechat_binding)
    TextView wechatBinding;
    @BindView(R.id.binding_qq)
    LinearLayout bindingQq;
    @BindView(R.id.binding_wechat)
    LinearLayout bindingWechat;

    /**
     * These become true once a link is known, either from the query or from a successful bind;
     * only onUnBindingSuccess sets them back to false.
     */
    private boolean isQQBinding;
    private boolean isWeChatBinding;

    /**
     * Created in getPresenter. initView and initData use it without a null check, so they rely on
     * getPresenter having run first.
     */
    private BindingPresenter bindingPresenter;

    /**
     * Keys sent to unBinding and compared in the success callbacks; binding sends QQ.NAME or
     * Wechat.NAME instead.
     */
    private static final String QQ_2 = "QQ";
    private static final String WE_CHAT = "WEIXIN";

    @Override
    protected View injectTarget() {
        return findViewById(R.id.content_layout);
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.col_b5b5b5));
        // Attached before the click listeners are set, so any tap already reaches a presenter that
        // has its view.
        bindingPresenter.attachView(this, this);

        bindingTitleBack.setOnClickListener(view -> finish());
        bindingQq.setOnClickListener(view -> {
            if (isQQBinding) {
                //解绑
                UnBindingPop unBindingPop = new UnBindingPop(BindingActivity.this);
                unBindingPop.showPopupWindow();
                unBindingPop.setOnUnBindClickListener(s -> bindingPresenter.unBinding(QQ_2, s));
            } else {
                //绑定
                BindingPop bindingPop = new BindingPop(BindingActivity.this);
                bindingPop.showPopupWindow();
                bindingPop.setOnConfirmClickListener(() -> bindingPresenter.bindingWith(QQ.NAME));
            }
        });
        bindingWechat.setOnClickListener(view -> {
            if (isWeChatBinding) {
                //解绑
                UnBindingPop unBindingPop = new UnBindingPop(BindingActivity.this);
                unBindingPop.showPopupWindow();
                unBindingPop.setOnUnBindClickListener(s -> bindingPresenter.unBinding(WE_CHAT, s));
            } else {
                //绑定
                BindingPop bindingPop = new BindingPop(BindingActivity.this);
                bindingPop.showPopupWindow();
                bindingPop.setOnConfirmClickListener(() -> bindingPresenter.bindingWith(Wechat.NAME));
            }
        });
    }

    @Override
    public void applyResult() {

    }

    @Override
    public BindingPresenter getPresenter() {
        bindingPresenter = new BindingPresenter(this);
        return bindingPresenter;
    }

    @Override
    protected void initData() {
        bindingPresenter.queryUserBundling();
    }

    @Override
    public void showDataSuccess(BindingEntity entity) {
        // A missing entity leaves everything unchanged. A platform absent from the result is
        // skipped rather than reset, so flags already true stay true on reload.
        if (entity.getEntity() != null) {
            if (entity.getEntity().getQQ() != null) {
                isQQBinding = true;
                qqBinding.setText(entity.getEntity().getQQ().getName());
            }
            if (entity.getEntity().getWEIXIN() != null) {
                isWeChatBinding = true;
                wechatBinding.setText(entity.getEntity().getWEIXIN().getName());
            }
        }
    }

    @Override
    public void showDataError(String error) {
        ToastUtil.showShort(error);
        // Shows the content view after the toast even though no data arrived.
        showContentView();
    }

    @Override
    public void onBindingSuccess(String loginInfo, String loginName) {
        // Only an exact match with QQ_2 updates the QQ row; any other loginInfo is treated as
        // WeChat.
        if (loginInfo.equals(QQ_2)) {
            isQQBinding = true;
            qqBinding.setText(loginName);
        } else {
            isWeChatBinding = true;
            wechatBinding.setText(loginName);
        }
        showShortToast("绑定成功");
    }

    @Override
    public void onUnBindingSuccess(BindingEntity entity, String loginInfo) {
        if (loginInfo.equals(QQ_2)) {
            isQQBinding = false;
            // Puts the row back to the unlinked label, matching the flag just cleared.
            qqBinding.setText("绑定");
        } else {
            isWeChatBinding = false;
            wechatBinding.setText("绑定");
        }
        // The toast text is the message carried by the entity rather than a fixed string.
        showShortToast(entity.getMessage());
    }

    @Override
    protected void reloadActivity() {
        bindingPresenter.queryUserBundling();
    }

    @Override
    public void unRegisterSomething() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.binding_activity;
    }

    @Override
    public void setAdapter() {

    }


}
