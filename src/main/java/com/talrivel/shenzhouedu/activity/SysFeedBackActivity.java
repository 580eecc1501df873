/*
 * Collects user feedback: two text fields hold a user number and the message, and the submit
 * button passes both, trimmed, to SysFeedBackPresenter.putSysFeedback. The presenter reports back
 * through showDataSuccess, which toasts the server message and closes the screen, or
 * showDataError, which toasts and keeps the typed input for another try. Setup runs in initView,
 * which attaches the presenter created by getPresenter.
 */
package com.talrivel.shenzhouedu.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.contract.SysFeedBackContract;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.presenter.SysFeedBackPresenter;

public class SysFeedBackActivity extends BaseActivity<SysFeedBackPresenter, PublicEntity> implements SysFeedBackContract.View {
    @BindView(R.id.sys_feedback_edit)
    EditText sysFeedbackEdit;
    @BindView(R.id.sys_feedback_userNum)
    EditText sysFeedbackUserNum;

    private SysFeedBackPresenter sysFeedBackPresenter;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.sys_feed_back_state_view);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_feed_back;
    }

    @Override
    protected void initData() {


    }

    @Override
    public SysFeedBackPresenter getPresenter() {
        // Kept in a field for initView and the click handler; initView relies on this having run
        // first.
        sysFeedBackPresenter=new SysFeedBackPresenter(this);
        return sysFeedBackPresenter;
    }

    @Override
    protected void initView() {
        //设置状态栏与背景色一致
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.col_b5b5b5));
        sysFeedBackPresenter.attachView(this,this);
    }

    @Override
    public void showDataSuccess(PublicEntity publicEntity) {
        showShortToast(publicEntity.getMessage());
        // The screen closes only after a success response, so on an error the typed text stays in
        // place.
        finish();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    protected void reloadActivity() {

    }




    @Override
    public void setAdapter() {

    }

    @OnClick({R.id.sys_feed_back, R.id.sys_feed_back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sys_feed_back:
                finish();
                break;
            case R.id.sys_feed_back_btn:
                // User number goes first, then content; both are trimmed, so whitespace-only input
                // arrives as an empty string, and no emptiness check is made here.
                sysFeedBackPresenter.putSysFeedback(sysFeedbackUserNum.getText().toString().trim(),
                        sysFeedbackEdit.getText().toString().trim());
                break;
        }
    }
}
