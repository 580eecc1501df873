/*
 * Runs the settings screen, which shows the cache size, an only-Wi-Fi download switch, the
 * installed or newer app version, and a logout button that appears only for a logged-in user.
 * initView builds the three popups, shows the local version and asks VersionCheckPresenter for the
 * server version, which arrives in showDataSuccess and sets isUpdate and updateUrl. Taps go
 * through onViewClicked to the popups, and their callbacks clear the cache, log out, or start
 * UpdateService once the storage and phone-state permissions are held. The fields files, isUpdate
 * and updateUrl carry state from loading into those callbacks.
 */
package com.talrivel.shenzhouedu.activity;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.app.DemoApplication;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.contract.VersionCheckContract;
import com.talrivel.shenzhouedu.entity.VersionCheckEntity;
import com.talrivel.shenzhouedu.presenter.VersionCheckPresenter;
import com.talrivel.shenzhouedu.service.UpdateService;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.FileUtil;
import com.talrivel.shenzhouedu.util.PreferencesUtils;
import com.talrivel.shenzhouedu.util.VersionUtils;
import com.talrivel.shenzhouedu.widget.AppUpdatePop;
import com.talrivel.shenzhouedu.widget.ClearCachePop;
import com.talrivel.shenzhouedu.widget.ExitLoginPop;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 系统设置界面
 */

public class SysSettingActivity extends BaseActivity<VersionCheckPresenter, VersionCheckEntity> implements EasyPermissions.PermissionCallbacks,
        VersionCheckContract.View, ClearCachePop.OnClearCacheListener, ExitLoginPop.OnExitClickListener, AppUpdatePop.OnUpdateClickListener {

    @BindView(R.id.sys_only_wifi_switch)
    CheckBox sysOnlyWifiSwitch;
    @BindView(R.id.sys_sdcard_space)
    TextView sysSdcardSpace;
    @BindView(R.id.sys_out_login_btn)
    TextView outLogin;
    @BindView(R.id.version_dis)
    TextView versionDis;
    @BindView(R.id.local_versionNum)
    TextView localVersionNum;
    @BindView(R.id.has_new_apk)
    ImageView hasNewApk;

    /**
     * Set only in getPresenter. initView dereferences it, so getPresenter must have run before
     * initView.
     */
    private VersionCheckPresenter versionCheckPresenter;
    /**
     * Cache directory captured in initData and reused by onClearClick for the delete.
     */
    private File files;
    private long cacheSize;
    private String formetFileSize;
    private ExitLoginPop exitLoginPop;
    private ClearCachePop clearCachePop;
    private AppUpdatePop appUpdatePop;
    /**
     * Download address from the last newer-version result. It stays null until showDataSuccess
     * finds a newer version.
     */
    private String updateUrl;
    /**
     * True only while the server reports a version newer than the installed one. It gates whether
     * the update row opens the popup.
     */
    private boolean isUpdate;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.activity_sys_setting);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_setting;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public VersionCheckPresenter getPresenter() {
        // The presenter is kept in a field because initView and the callbacks call it later.
        versionCheckPresenter = new VersionCheckPresenter(this);
        return versionCheckPresenter;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        versionCheckPresenter.attachView(this, this);
        clearCachePop = new ClearCachePop(this);
        clearCachePop.setOnClearCacheListener(this);
        exitLoginPop = new ExitLoginPop(this);
        exitLoginPop.setOnExitClickListener(this);
        appUpdatePop = new AppUpdatePop(this, "有新的版本更新,修复了bug,改善了体验");
        appUpdatePop.setOnUpdateClickListener(this);
        // The switch shows the inverse of the stored ONLY_WIFI flag: a stored true leaves the box
        // unchecked, and a false or missing value checks it.
        if (PreferencesUtils.getBoolean(this, Constant.ONLY_WIFI)) {
            sysOnlyWifiSwitch.setChecked(false);
        } else {
            sysOnlyWifiSwitch.setChecked(true);
        }
        // localUserId is inherited. A value equal to USERDEFAULTID means no one is logged in, so
        // the logout row is hidden.
        localUserId = PreferencesUtils.getInt(this, Constant.USERIDKEY);
        if (localUserId == Constant.USERDEFAULTID) {
            outLogin.setVisibility(View.GONE);
        } else {
            outLogin.setVisibility(View.VISIBLE);
        }
        //显示版本信息
        showLocalVersion();
        //检查版本更新
        versionCheckPresenter.checkVersion();
    }

    @Override
    protected void initData() {
        // If sizing the cache throws, the exception is swallowed and the label keeps its layout
        // text. files has already been set by then, so clearing still works.
        try {
            files = getCacheDir();
            cacheSize = FileUtil.getFolderSize(files);
            formetFileSize = FileUtil.FormetFileSize(cacheSize);
            sysSdcardSpace.setText(formetFileSize);
        } catch (Exception e) {

        }
    }

    @Override
    protected void reloadActivity() {

    }

    @OnClick({R.id.sys_setting_back, R.id.sys_clear_cache_btn, R.id.sys_about_btn,
            R.id.sys_only_wifi_switch,R.id.sys_apk_update, R.id.sys_out_login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sys_setting_back:                    //    返回
                this.finish();
                break;
            case R.id.sys_clear_cache_btn:               //    清除缓存
                clearCachePop.showPopupWindow();
                break;
            case R.id.sys_about_btn:                     //    关于我们
                startActivity(SysAboutActivity.class);
                break;
            case R.id.sys_apk_update:                   //    检查版本更新
                // When no newer version was found, tapping the row does nothing.
                if (isUpdate) {
                    appUpdatePop.showPopupWindow();
                }
                break;
            case R.id.sys_out_login_btn:             //    退出登录
                exitLoginPop.showPopupWindow();
                break;
            case R.id.sys_only_wifi_switch:         //仅wifi下载开关
                // A CheckBox has already toggled when its click listener runs, so isChecked is the
                // new state. Checked stores false, which keeps the inverse mapping used in
                // initView.
                if (sysOnlyWifiSwitch.isChecked()) {
                    Log.i("zq", "6666");
                    PreferencesUtils.putBoolean(this, Constant.ONLY_WIFI, false);
                    sysOnlyWifiSwitch.setChecked(true);
                } else {
                    Log.i("zq", "9999");
                    PreferencesUtils.putBoolean(this, Constant.ONLY_WIFI, true);
                    sysOnlyWifiSwitch.setChecked(false);
                }
                break;
        }

    }

    //    版本检查结果
    @Override
    public void showDataSuccess(VersionCheckEntity data) {
        // Both versions go through VersionUtils.getVersionNum before comparing. Only a strictly
        // greater server number counts as an update, and an equal or lower one falls back to the
        // local display.
        if (VersionUtils.getVersionNum(data.getEntity().getAnVersion()) > VersionUtils.getVersionNum(VersionUtils.getVersionName(this))) {
            String anDepict = data.getEntity().getAnDepict();
            // Saved for onUpdateClick, which passes it to UpdateService.
            updateUrl = data.getEntity().getAnUrl();
            appUpdatePop.setUpdateMsg(anDepict);
            versionDis.setText("有新版本");
            localVersionNum.setText(data.getEntity().getAnVersion());
            hasNewApk.setVisibility(View.VISIBLE);
            isUpdate = true;
        } else {
            showLocalVersion();
        }
    }

    private void showLocalVersion() {
        versionDis.setText("当前版本");
        localVersionNum.setText(VersionUtils.getVersionName(this));
        hasNewApk.setVisibility(View.GONE);
        isUpdate = false;
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void onClearClick() {
        // After deleting, the label is blanked rather than recomputed, so it stays empty until
        // initData runs again.
        FileUtil.deleteFolderFile(files.getAbsolutePath(), true);
        sysSdcardSpace.setText("");
        clearCachePop.dismiss();
    }

    @Override
    public void onExitClick() {
        // 清空本地用户内容
        PreferencesUtils.putInt(this, Constant.USERIDKEY, Constant.USERDEFAULTID);
        FileUtil.deleteFolderFile(DemoApplication.getAppContext().getExternalCacheDir().getAbsolutePath(), false);
        exitLoginPop.dismiss();
        // The Message is posted on the default EventBus to any subscriber for Message events, then
        // the screen closes.
        Message msg = new Message();
        msg.what = 27;
        msg.arg1 = 28;
        EventBus.getDefault().post(msg);
        finish();
    }



    @Override
    public void onUpdateClick(boolean isUpdate) {
        // The parameter shadows the isUpdate field, so only the popup's answer decides here.
        if (isUpdate) {
            //  下载更新需要读写权限和手机状态权限
            String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.READ_PHONE_STATE"};
            if (EasyPermissions.hasPermissions(this, perms)) {             //已有权限，开始下载
                Intent intent = new Intent(this, UpdateService.class);
                intent.putExtra("downloadUrl", updateUrl);
                startService(intent);
            } else {                                                        //申请权限
                // Request code 1. onPermissionsGranted is empty, so after the user grants, the
                // download does not start until update is tapped again.
                EasyPermissions.requestPermissions(this, "培培通需要开启您的下载功能,请打开权限", 1, perms);
            }
        }
    }

    @Override
    public void applyResult() {

    }

    // EasyPermissions 权限请求失败时回调
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    //    EasyPermissions 权限请求成功时回调
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }
}
