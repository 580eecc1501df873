/*
 * Shows a ready-made invite card and loads nothing. initData sets the status bar colour and makes
 * the back button finish the page. It then copies the class name and share link from the launching
 * Intent's extras into two text views. For that reason every data callback is empty except the
 * error toast.
 */
package com.talrivel.shenzhouedu.community;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.util.Constant;

/**
 * 班级邀请卡: a card with the class name ({@link Constant#CLASS_NAME}) and the class's share link
 * ({@link Constant#URL}), opened from the class page's share sheet.
 */
public class ClassInviteCardActivity extends BaseActivity {

    private TextView inviteClassName;
    private TextView inviteUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_invite_card;
    }

    @Override
    protected View injectTarget() {
        // No injection target is given, since the page makes no request of its own.
        return null;
    }

    @Override
    protected void initData() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        inviteClassName = (TextView) findViewById(R.id.invite_card_class_name);
        inviteUrl = (TextView) findViewById(R.id.invite_card_url);
        findViewById(R.id.invite_card_back).setOnClickListener(v -> finish());
        Bundle bundle = getIntent().getExtras();
        // Without extras, both texts keep what the layout sets. A missing key gives null, and
        // setText shows null as an empty text.
        if (bundle != null) {
            inviteClassName.setText(bundle.getString(Constant.CLASS_NAME));
            inviteUrl.setText(bundle.getString(Constant.URL));
        }
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showDataSuccess(Object o) {

    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }
}
