/*
 * Shows the app version and offers two actions: the back icon closes the screen, and a button
 * opens SplashActivity with Constant.MOVE_TO_SPLASH set to true. No presenter is used, so the data
 * callbacks and reload hook are left empty.
 */
package com.talrivel.shenzhouedu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.VersionUtils;

public class SysAboutActivity extends BaseActivity {
    @BindView(R.id.sys_about_version)
    TextView aboutVersion;
    @BindView(R.id.sys_about_back)
    ImageView sysAboutBack;
    @BindView(R.id.sys_move_splash)
    Button sysMoveSplash;

    @Override
    protected View injectTarget() {
        // No state view is handed to the base class, since this screen loads nothing.
        return null;
    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_about;
    }

    @Override
    protected void initData() {
        //设置状态栏与背景色一致
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        // For a version name such as 1.4.2 the label reads v1.4.2.
        aboutVersion.setText("v" + VersionUtils.getVersionName(this));
        sysAboutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sysMoveSplash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is passed in the Bundle for SplashActivity to read; this screen is not
                // finished, so back returns here.
                Bundle bundle=new Bundle();
                bundle.putBoolean(Constant.MOVE_TO_SPLASH,true);
                startActivity(SplashActivity.class,bundle);
            }
        });
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }




    @Override
    public void showDataSuccess(Object model) {

    }



    @Override
    public void showDataError(String msg) {

    }
}
