/*
 * Runs the app's main screen: five bottom tabs, each showing its own fragment, plus startup work
 * for runtime permissions, the download system and a version check. On start, initData attaches
 * the version presenter, registers with EventBus, builds the update popup, asks for permissions,
 * binds the download service and builds the tabs. Once permissions are granted, downloads are
 * initialized and the server version is checked. A newer server version opens the update popup,
 * whose update button starts UpdateService with the download URL. When the download system reports
 * it is ready, unfinished downloads resume after a delay. A second back press within two seconds
 * saves download state and exits.
 */
package com.talrivel.shenzhouedu.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;

import com.koo96.sdk.DownloadManager;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.app.DemoApplication;
import com.talrivel.shenzhouedu.base.AppManager;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.binder.DownloadBinder;
import com.talrivel.shenzhouedu.contract.VersionCheckContract;
import com.talrivel.shenzhouedu.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.shenzhouedu.course96k.download.greendao.GreenDaoManager;
import com.talrivel.shenzhouedu.course96k.video.Const96k;
import com.talrivel.shenzhouedu.entity.VersionCheckEntity;
import com.talrivel.shenzhouedu.exam.fragment.ExamMainFragment;
import com.talrivel.shenzhouedu.fragment.ChooseLessonFragment;
import com.talrivel.shenzhouedu.fragment.ClassFragment;
import com.talrivel.shenzhouedu.fragment.HomeFragment;
import com.talrivel.shenzhouedu.fragment.MeFragment;
import com.talrivel.shenzhouedu.presenter.VersionCheckPresenter;
import com.talrivel.shenzhouedu.service.UpdateService;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.PreferencesUtils;
import com.talrivel.shenzhouedu.util.VersionUtils;
import com.talrivel.shenzhouedu.widget.AppUpdatePop;
import com.talrivel.shenzhouedu.widget.FragmentTabHost;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity<VersionCheckPresenter, VersionCheckEntity> implements EasyPermissions.PermissionCallbacks,
        DownloadManager.OnDownloaderInitCompleteListener, VersionCheckContract.View, AppUpdatePop.OnUpdateClickListener {

    private long mExitTime; //退出程序计时
    private int userId;//用户id
    private VersionCheckPresenter versionCheckPresenter;//版本升级
    private AppUpdatePop appUpdatePop; //版本升级弹窗
    private String updateUrl; //软件下载地址

    @BindView(R.id.main_fragment)  //内容
    FrameLayout mainFragment;
    @BindView(android.R.id.tabhost)//底部导航
    FragmentTabHost tabhost;

    private String[] tabFlag;           //底部Tab的标识符
    private String[] tabArray;         //底部Tab的文字

    private Handler handler;



    @Override
    protected View injectTarget() {
        return findViewById(R.id.activity_main);
    }

    /**
     * Each call creates a new presenter and keeps it in versionCheckPresenter, which initData,
     * applyPermissions and the permission callbacks all use, so this must run before any of them.
     */
    @Override
    public VersionCheckPresenter getPresenter() {
        versionCheckPresenter = new VersionCheckPresenter(this);
        return versionCheckPresenter;
    }

    /**
     * 初始化底部Tab
     */
    private void initBottomTab() {
        // Both arrays are read at indexes 0 to 4 (3 is the class tab). Each array needs at least
        // five entries, and the flag and text at one index belong to the same tab.
        tabFlag = getResources().getStringArray(R.array.mainActivityFlag);
        tabArray = getResources().getStringArray(R.array.mainActivityTab);
        tabhost.setup(this, getSupportFragmentManager(), R.id.main_fragment);
        tabhost.getTabWidget().setDividerDrawable(null);

        TabHost.TabSpec home = tabhost.newTabSpec(tabFlag[0]);
        home.setIndicator(getIndicatorView(R.drawable.tab_icon_study, tabArray[0]));
        TabHost.TabSpec availableLesson = tabhost.newTabSpec(tabFlag[1]);
        availableLesson.setIndicator(getIndicatorView(R.drawable.tab_icon_chooselesson, tabArray[1]));
        TabHost.TabSpec exam = tabhost.newTabSpec(tabFlag[2]);
        exam.setIndicator(getIndicatorView(R.drawable.tab_icon_exam, tabArray[2]));
        // The specs are built in a different order than they are added. Only the addTab order
        // below sets tab positions, so the class tab is position 3 and the me tab position 4,
        // matching the array indexes.
        TabHost.TabSpec mine = tabhost.newTabSpec(tabFlag[4]);
        mine.setIndicator(getIndicatorView(R.drawable.tab_icon_me, tabArray[4]));
        TabHost.TabSpec classes = tabhost.newTabSpec(tabFlag[3]);
        classes.setIndicator(getIndicatorView(R.drawable.tab_icon_class, tabArray[3]));

        // Tab positions follow this addTab order: 0 home, 1 choose lesson, 2 exam, 3 class, 4 me.
        // getShowPageEvent switches tabs by these positions.
        tabhost.addTab(home, HomeFragment.class, null);
        tabhost.addTab(availableLesson, ChooseLessonFragment.class, null);
        tabhost.addTab(exam, ExamMainFragment.class, null);
        tabhost.addTab(classes, ClassFragment.class, null);
        tabhost.addTab(mine, MeFragment.class, null);
    }

    private View getIndicatorView(int resId, String title) {
        View view = LayoutInflater.from(this).inflate(R.layout.main_fragment_tab_indicator, null);
        ImageView bottom_img = (ImageView) view.findViewById(R.id.bottom_img);
        TextView bottom_tv = (TextView) view.findViewById(R.id.bottom_tv);
        bottom_img.setBackgroundResource(resId);
        bottom_tv.setText(title);
        return view;
    }

    @Override
    protected void initData() {
        // The presenter is attached before applyPermissions, which calls checkVersion at once when
        // the permissions are already held.
        versionCheckPresenter.attachView(this, this);
        // The isRegistered check keeps a repeated initData from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //初始化版本升级弹窗
        appUpdatePop = new AppUpdatePop(MainActivity.this, "发现新版本,修复了bug,改善了体验");
        appUpdatePop.setOnUpdateClickListener(this);
        //动态权限检测
        applyPermissions();
        //绑定下载服务
        DownloadBinder.getInstance(this);
        handler = new Handler();
        //初始化底部导航
        initBottomTab();
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {


    }

    @Override
    public void showDataSuccess(VersionCheckEntity versionCheckEntity) {
        Log.e("zqupdate", "服务器版本---" + VersionUtils.getVersionNum(versionCheckEntity.getEntity().getAnVersion()));
        Log.e("zqupdate", "当前版本---" + VersionUtils.getVersionNum(VersionUtils.getVersionName(this)));
        // The update popup opens only when the server's version number is strictly greater; an
        // equal or lower number does nothing. updateUrl is saved here so againApplyPermissions can
        // hand it to UpdateService.
        if (VersionUtils.getVersionNum(versionCheckEntity.getEntity().getAnVersion()) > VersionUtils.getVersionNum(VersionUtils.getVersionName(this))) { //服务器的版本号大于当前项目的版本号,则提示手动升级
            String anDepict = versionCheckEntity.getEntity().getAnDepict();
            updateUrl = versionCheckEntity.getEntity().getAnUrl();
            appUpdatePop.setUpdateMsg(anDepict);
            appUpdatePop.showPopupWindow();
        }
    }

    @Override
    public void applyResult() {

    }

    private void applyPermissions() {
        String perm[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE};
        // When everything is already granted, downloads are initialized and the version is checked
        // at once. When the grant comes later through the dialog, onPermissionsGranted initializes
        // downloads and checks the version.
        if (EasyPermissions.hasPermissions(this, perm)) {
            Log.i("zqper", "权限已经通过已经具有:" + perm[0].toString() + perm[1].toString());
            //初始化下载系统
            DownloadManager.init(Const96k.DOWNLOAD_PATH, this);
            //检查版本信息
            versionCheckPresenter.checkVersion();
        } else {
            // againApplyPermissions uses the same request code 1. onPermissionsGranted does not
            // check the code, so either request leads to the same download init and version check.
            EasyPermissions.requestPermissions(this, "培培通需要开启您的下载功能,请打开权限", 1, perm);
        }
    }

    /**
     * 检查有没有继续下载的任务
     */
    private void checkDownload() {
        // Loads every saved download record from the database, then resumes each record whose
        // status is 8 or 6 through the bound download service. Nothing resumes when the list is
        // null or empty, or when the SERVICE_STOP_SELF flag is true; the flag defaults to false
        // when unset.
        List<OwnDownloadInfo> ownDownloadInfos = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().loadAll();
        boolean estate = PreferencesUtils.getBoolean(MainActivity.this, Constant.SERVICE_STOP_SELF, false);

        if (!estate && ownDownloadInfos != null && ownDownloadInfos.size() != 0) {
            for (OwnDownloadInfo info : ownDownloadInfos) {
                if (info.getStatus()==8 || info.getStatus()==6){
                    DownloadBinder.getInstance(MainActivity.this).getDownloadService().callGoOnDownload(info.getDownloadId(),info.getUrl(),info.isVideo());
                }
            }
        }
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    /**
     * Because the subscription is sticky, the most recent Message posted before registration is
     * still delivered, on the main thread, when register runs. Action 112 selects tab 2 (exam);
     * 119 and 125 both select tab 1 (choose lesson); any other what value is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShowPageEvent(Message event) {
        int action = event.what;
        //考试, 跳到考试
        if (action == 112) {
            tabhost.setCurrentTab(2);
        } else if (action == 119) {
            tabhost.setCurrentTab(1);
        } else if (action == 125) {
            tabhost.setCurrentTab(1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            // removeAllStickyEvents clears every sticky event on the default bus, not only those
            // this activity received, so none is delivered again on a later register.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
    }

    private void exit() {
        // mExitTime starts at 0, so the first press always shows the toast. Example: a press at
        // 10000 ms stores 10000. A press at 11500 ms gives a difference of 1500, which is not over
        // 2000, so the app exits. A press at 12500 ms would instead show the toast again and start
        // a new window.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            showShortToast("再按一次离开");
            mExitTime = System.currentTimeMillis();
            return;
        }
        handler = null;
        // Download state is saved before the service is stopped. A failure in either step is only
        // logged, so the exit below still happens.
        try {
            //保存下载信息
            DownloadBinder.getInstance(this).getDownloadService().callSaveDownload();
            //解绑下载服务
            DownloadBinder.getInstance(this).stopService();
        } catch (Exception e) {
            Log.e("zqdown", "exit: 解绑下载服务异常"+e.getMessage());
            e.printStackTrace();
        }

        PreferencesUtils.putBoolean(this, Constant.REALMSGKEY, false);
        AppManager.getAppManager().AppExit(DemoApplication.getAppContext(), false);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first event of a held back key runs exit; repeats fall through to the
            // default handling.
            if (event.getRepeatCount() == 0) {
                Log.d("onKeyDown", keyCode + "");
                exit();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }



    //动态申请权限成功
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // EasyPermissions calls this with the permissions granted by this request. A partial grant
        // also reaches here, and initialization runs whichever permissions were granted.
        Log.i("zqper", "已经通过的权限:" + perms.toString());
        DownloadManager.init(Const96k.DOWNLOAD_PATH, this);
        //检查版本信息
        versionCheckPresenter.checkVersion();

    }
    //动态申请权限拒绝
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial is only logged, so downloads stay uninitialized and no version check runs until
        // a later grant.
        Log.i("zqper", "拒绝了的权限:" + perms.toString());

    }
    //设置回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to EasyPermissions, which then calls onPermissionsGranted
        // and/or onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    //下载初始化完成
    @Override
    public void onComplete() {
        // checkDownload runs 3000 ms later on the handler created in initData, not inside this
        // callback.
        Log.i("zqdown", "MainAc中初始化下载成功!");
        //这个过程走的是异步
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkDownload();
            }
        },3000);
    }
    //下载初始化异常
    @Override
    public void onError(Exception e) {
        Log.i("zqdown", "MainAc中初始化下载异常:"+e.getMessage());
    }
    //点击立即下载是否成功
    @Override
    public void onUpdateClick(boolean isUpdate) {
        if (isUpdate) {
            againApplyPermissions();
        }
    }

    private void againApplyPermissions() {
        String perm[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE};
        // The camera permission is not needed here. With the three listed permissions held,
        // UpdateService starts with updateUrl as its downloadUrl extra.
        if (EasyPermissions.hasPermissions(this, perm)) {
            Intent updateService = new Intent(this, UpdateService.class);
            updateService.putExtra("downloadUrl", updateUrl);
            startService(updateService);
        } else {
            // If permission has to be requested here, the grant callback initializes downloads
            // and checks the version again. The update service starts after the user taps update again.
            EasyPermissions.requestPermissions(this, "培培通需要开启您的下载功能,请打开权限", 1, perm);
        }
    }
}
