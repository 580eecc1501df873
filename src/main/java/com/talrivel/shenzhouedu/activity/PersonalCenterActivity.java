/*
 * Shows and edits the user's profile. getMeData fills the screen from the EntityBean passed in the
 * launching intent, and the presenter replies through showDataSuccess, applyResult, updateImg and
 * showDataError. Edits made on other screens arrive as EventBus Message events and are handled by
 * getChangeUserInfoMsg. A gender change goes from ChangeSexPop to onSexClick and then to
 * applyResult, with currentGender carrying the choice between them. A new avatar passes through a
 * permission check, the photo picker, Luban compression, a square crop, the upload in updateImg
 * and then updataUserAvatar, with files and avatarUrl holding the data between steps.
 */
package com.talrivel.shenzhouedu.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.githang.statusbar.StatusBarCompat;
import com.soundcloud.android.crop.Crop;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.PersonalCenterContract;
import com.talrivel.shenzhouedu.entity.ImgEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.presenter.PersonalCenterPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.ToastUtil;
import com.talrivel.shenzhouedu.util.UriUtils;
import com.talrivel.shenzhouedu.widget.ChangeSexPop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 个人信息
 */

public class PersonalCenterActivity extends BaseActivity<PersonalCenterPresenter, PublicEntity> implements EasyPermissions.PermissionCallbacks, PersonalCenterContract.View, ChangeSexPop.OnSexClickListener {

    @BindView(R.id.personal_user_nickname)
    TextView personalUserNickname;
    @BindView(R.id.personal_user_realName)
    TextView personalUserRealName;
    @BindView(R.id.personal_user_sex)
    TextView personalUserSex;
    @BindView(R.id.personal_phoneNum)
    TextView personalPhoneNum;
    @BindView(R.id.personal_email)
    TextView personalEmail;
    @BindView(R.id.personal_sign)
    TextView personalSign;
    @BindView(R.id.personal_avator_simg)
    SimpleDraweeView personalAvatorSimg;

    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    /**
     * Matched in onActivityResult to recognise the picker's reply; the crop reply is matched by
     * Crop.REQUEST_CROP instead.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private ChangeSexPop changeSexPop;
    private PersonalCenterPresenter personalCenterPresenter;
    /**
     * Profile bean read from the launching intent in getMeData.
     */
    private PublicEntity.EntityBean entity;
    /**
     * Values currently shown. userMobileNum and userEmailNum are passed on when a change screen
     * opens. avatarUrl is kept from updateImg until the avatar-change reply reaches
     * showDataSuccess.
     */
    private String userNickName, userMobileNum, userEmailNum, userInfo, userRealName, avatarUrl;
    /**
     * Upload list; by the time it reaches the presenter it holds only the cropped avatar.
     */
    private ArrayList<File> files;
    private String imgPath;
    //性别选项：0、1、2
    private int currentGender = 0;

    @Override
    protected View injectTarget() {
        // Hands the personal_stateView container to BaseActivity.
        return findViewById(R.id.personal_stateView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    @Override
    public PersonalCenterPresenter getPresenter() {
        // initData uses this reference, so it relies on getPresenter having run first.
        personalCenterPresenter = new PersonalCenterPresenter(this);
        return personalCenterPresenter;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initData() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        // EventBus throws if one subscriber registers twice, so the check makes the register call
        // run only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //绑定presenter与activity的关系
        personalCenterPresenter.attachView(this, this);
        //获取个人信息数据
        getMeData();
        //性别修改
        changeSexPop = new ChangeSexPop(this);
        // The popup reports the chosen item back through onSexClick.
        changeSexPop.setOnSexClickListener(this);
    }

    /**
     * 初始化界面数据
     */
    private void getMeData() {
        // The caller must supply the bean under Constant.PERSONAL_INFO; only the avatar load below
        // is wrapped in try.
        entity = (PublicEntity.EntityBean) getIntent().getSerializableExtra(Constant.PERSONAL_INFO);
        try {
            // If the avatar fails to load, the error is printed and skipped, so the text rows
            // still fill.
            if (entity.getAvatar() != null)
                personalAvatorSimg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, entity.getAvatar()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        userNickName = entity.getNickname();
        // An empty or null nickname falls back to the mobile number. For example, with no nickname
        // and a mobile set, the nickname row shows the mobile.
        if (TextUtils.isEmpty(userNickName)) {
            personalUserNickname.setText(entity.getMobile());
        } else
            personalUserNickname.setText(userNickName);
        // The cast assumes getRealName returns a String or null.
        userRealName = (String) entity.getRealName();
        personalUserRealName.setText(userRealName);
        // Gender 0, 1 and 2 map to sex_0, sex_1 and sex_2; any other value leaves the row's text
        // as the layout set it.
        switch (entity.getGender()) {
            case 0:
                personalUserSex.setText(getResources().getString(R.string.sex_0));
                break;
            case 1:
                personalUserSex.setText(getResources().getString(R.string.sex_1));
                break;
            case 2:
                personalUserSex.setText(getResources().getString(R.string.sex_2));
                break;
            default:
                break;
        }
        userMobileNum = entity.getMobile();
        personalPhoneNum.setText(userMobileNum);
        userEmailNum = entity.getEmail();
        personalEmail.setText(userEmailNum);
        userInfo = entity.getUserInfo();
        personalSign.setText(userInfo);
    }

    /**
     * 个人信息界面数据显示
     * 1.上传头像
     * 2.修改个人信息
     *
     * @param entity
     */
    @Override
    public void showDataSuccess(final PublicEntity entity) {
        // Both the avatar-change reply and the profile reply arrive here and are told apart by an
        // exact match on the message text, so getMessage must not be null.
        if (entity.getMessage().equals("用户头像修改成功")) {
            // updateImg stored avatarUrl before calling updataUserAvatar, so this shows the newly
            // uploaded image.
            personalAvatorSimg.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, avatarUrl));
        } else {
            // Unlike getMeData, an empty nickname is shown as is, with no mobile fallback.
            userNickName = entity.getEntity().getNickname();
            personalUserNickname.setText(userNickName);
            userRealName = (String) entity.getEntity().getRealName();
            personalUserRealName.setText(userRealName);
            switch (entity.getEntity().getGender()) {
                case 0:
                    personalUserSex.setText(getResources().getString(R.string.sex_0));
                    break;
                case 1:
                    personalUserSex.setText(getResources().getString(R.string.sex_1));
                    break;
                case 2:
                    personalUserSex.setText(getResources().getString(R.string.sex_2));
                    break;
                default:
                    break;
            }
            userMobileNum = entity.getEntity().getMobile();
            personalPhoneNum.setText(userMobileNum);
            userEmailNum = entity.getEntity().getEmail();
            personalEmail.setText(userEmailNum);
            userInfo = entity.getEntity().getUserInfo();
            personalSign.setText(userInfo);
        }
    }

    /**
     * 性别修改完成后刷新显示
     */
    @Override
    public void applyResult() {
        // onSexClick set currentGender when it sent the request; for example, choosing item 1
        // leads here to show sex_1.
        switch (currentGender) {
            case 0:
                personalUserSex.setText(getResources().getString(R.string.sex_0));
                break;
            case 1:
                personalUserSex.setText(getResources().getString(R.string.sex_1));
                break;
            case 2:
                personalUserSex.setText(getResources().getString(R.string.sex_2));
                break;
            default:
                break;
        }
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the TextViews can be set directly.
     * message.what picks the field, and message.obj must be a String.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChangeUserInfoMsg(Message message) {
        switch (message.what) {
            //修改昵称
            case 14:
                userNickName = (String) message.obj;
                personalUserNickname.setText(userNickName);
                break;
            //真实姓名
            case 15:
                userRealName = (String) message.obj;
                personalUserRealName.setText(userRealName);
                break;
            //手机号
            case 17:
                userMobileNum = (String) message.obj;
                personalPhoneNum.setText(userMobileNum);
                break;
            //邮箱
            case 18:
                userEmailNum = (String) message.obj;
                personalEmail.setText(userEmailNum);
                break;
            //签名
            case 19:
                userInfo = (String) message.obj;
                personalSign.setText(userInfo);
                break;
            // Other what codes, such as 16, are ignored.
            default:
                break;
        }
    }

    @OnClick({R.id.personal_title_back, R.id.personal_change_avator, R.id.personal_nickNameLayout, R.id.personal_change_pwd_layout, R.id.personal_binding_layout, R.id.personal_realName_layout, R.id.personal_sex_layout, R.id.personal_bindingPhone_layout, R.id.personal_bindingEmail_layout, R.id.personal_sign_layout, R.id.personal_learning_layout})
    public void onViewClicked(View view) {
        // Text fields are edited in ChangeUserInfoActivity, and CHANGE_USERINFO_KEY tells it which
        // one.
        switch (view.getId()) {
            case R.id.personal_title_back:
                finish();
                break;
            case R.id.personal_change_avator:
                choicePhotoWrapper();
                break;
            case R.id.personal_nickNameLayout:
                //修改昵称
                Bundle changeNickNameData = new Bundle();
                changeNickNameData.putString(Constant.CHANGE_USERINFO_KEY, Constant.CHANGE_USERINFO_NICKNAME);
                startActivity(ChangeUserInfoActivity.class, changeNickNameData);
                break;
            case R.id.personal_change_pwd_layout:
                //修改密码
                Bundle changePwdData = new Bundle();
                changePwdData.putString(Constant.CHANGE_USERINFO_KEY, Constant.CHANGE_USERINFO_PWD);
                startActivity(ChangeUserInfoActivity.class, changePwdData);
                break;
            case R.id.personal_binding_layout:
                //绑定
                startActivity(BindingActivity.class);
                break;
            case R.id.personal_realName_layout:
                //真实姓名
                Bundle changeRealNameData = new Bundle();
                changeRealNameData.putString(Constant.CHANGE_USERINFO_KEY, Constant.CHANGE_USERINFO_REALNAME);
                startActivity(ChangeUserInfoActivity.class, changeRealNameData);
                break;
            case R.id.personal_sex_layout:
                changeSexPop.showPopupWindow();
                break;
            case R.id.personal_bindingPhone_layout:
                // Chooses bind or change from the displayed text after trimming, so a row showing
                // only spaces counts as unbound. Only the change path sends the current number.
                if (TextUtils.isEmpty(personalPhoneNum.getText().toString().trim())) {
                    //绑定手机号
                    Bundle bindingPhoneNumData = new Bundle();
                    bindingPhoneNumData.putString(Constant.CHANGE_USERINFO_KEY, Constant.BINDING_USERINFO_PHONENUM);
                    startActivity(ChangeUserInfoActivity.class, bindingPhoneNumData);
                } else {
                    //修改手机号
                    Bundle changePhoneNumData = new Bundle();
                    changePhoneNumData.putString(Constant.CHANGE_USERINFO_KEY, Constant.CHANGE_USERINFO_PHONENUM);
                    changePhoneNumData.putString(Constant.USERMOBILENUM_KEY, userMobileNum);
                    startActivity(ChangeUserInfoActivity.class, changePhoneNumData);
                }
                break;
            case R.id.personal_bindingEmail_layout:
                // Same rule for email: empty text means bind, otherwise change, passing the
                // current address.
                if (TextUtils.isEmpty(personalEmail.getText().toString().trim())) {
                    //绑定邮箱
                    Bundle bindingEmailData = new Bundle();
                    bindingEmailData.putString(Constant.CHANGE_USERINFO_KEY, Constant.BINDING_USERINFO_EMAIL);
                    startActivity(ChangeUserInfoActivity.class, bindingEmailData);
                } else {
                    //修改邮箱
                    Bundle changeEmailData = new Bundle();
                    changeEmailData.putString(Constant.CHANGE_USERINFO_KEY, Constant.CHANGE_USERINFO_EMAIL);
                    changeEmailData.putString(Constant.USEREMAILNUM_KEY, userEmailNum);
                    startActivity(ChangeUserInfoActivity.class, changeEmailData);
                }
                break;
            case R.id.personal_sign_layout:
                //签名
                Bundle signData = new Bundle();
                signData.putString(Constant.CHANGE_USERINFO_KEY, Constant.CHANGE_USERINFO_SIGN);
                startActivity(ChangeUserInfoActivity.class, signData);
                break;
            case R.id.personal_learning_layout:
                //学习记录
                startActivity(LearningActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 照片选择
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        // Both storage-write and camera permissions must be held before the picker opens.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Opens the picker with the picture cache folder and a limit of one image; the reply
            // returns to onActivityResult under REQUEST_CODE_CHOOSE_PHOTO.
            startActivityForResult(BGAPhotoPickerActivity.newIntent(this, new File(Environment.getExternalStorageDirectory(), Address.PICCACHE), 1, null, false), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            // If a permission is missing, EasyPermissions asks with this rationale. When all are
            // granted, @AfterPermissionGranted runs this method again; a denial reaches
            // onPermissionsDenied.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // First pass, the picker reply: a fresh list is made, and the chosen paths go to
        // compression, whose onSuccess starts the crop.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            files = new ArrayList<>();
            compressWithLs(BGAPhotoPickerActivity.getSelectedImages(intent));
        } else if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
            String path = Crop.getOutput(intent).toString().replace("file://", "");
            File file = new File(path);
            // The list is created if absent, or else emptied, so it holds exactly the cropped file
            // before upload.
            if (files == null) {
                files = new ArrayList<>();
            } else if (files.size() > 0) {
                files.clear();
            }
            files.add(file);
            if (files.size() == 1) {
                // The presenter uploads the file, and the upload result comes back through
                // updateImg.
                personalCenterPresenter.updateImg(files);
            }
        }
    }

    /**
     * 压缩图片，完成后裁剪
     *
     * @param paths
     */
    private void compressWithLs(List<String> paths) {
        // Luban compresses in the background and calls the listener for each loaded path.
        Luban.with(this)
                .load(paths)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        Log.i("yeyeye", file.getAbsolutePath());
                        Uri source = Uri.parse("file://" + file.getAbsolutePath());
                        // Every crop writes to the same avatar.jpg in the cache folder, so a later
                        // crop replaces the earlier output.
                        Uri destination = Uri.fromFile(new File(getPath(), "avatar.jpg"));
                        // asSquare fixes a 1:1 shape; the result returns to onActivityResult under
                        // Crop.REQUEST_CROP.
                        Crop.of(source, destination).asSquare().start(PersonalCenterActivity.this);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure only shows a toast; no crop or upload follows.
                        ToastUtil.showShort("图片出错了~,错误信息:" + e.getLocalizedMessage());
                    }
                }).launch();
    }

    /**
     * 获取压缩图地址
     *
     * @return
     */
    private String getPath() {
        // The path is built by joining two strings, so the folder name must carry its own leading
        // separator.
        String path = Environment.getExternalStorageDirectory() + Address.PICCACHE;
        File file = new File(path);
        // mkdirs returns false when the folder already exists, and the same path is returned
        // either way.
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    @Override
    public void onSexClick(int item) {
        // Items 0 to 2 are sent as the strings "0" to "2" and remembered in currentGender for
        // applyResult. For example, item 2 sends "2", and applyResult later shows sex_2; any other
        // item sends nothing.
        switch (item) {
            case 0:
                personalCenterPresenter.updateUserInfo(String.valueOf(0));
                currentGender = 0;
                break;
            case 1:
                personalCenterPresenter.updateUserInfo(String.valueOf(1));
                currentGender = 1;
                break;
            case 2:
                personalCenterPresenter.updateUserInfo(String.valueOf(2));
                currentGender = 2;
                break;
            default:
                break;
        }
        // The popup closes for every item, including one that sends nothing.
        changeSexPop.dismiss();
    }

    /**
     * 权限获取成功
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * 权限获取失败
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the photo-picker request shows the refusal toast.
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            ToastUtil.showShort("您拒绝了修改头像所需要的相关权限!");
        }
    }

    @Override
    public void updateImg(ImgEntity data) {
        // Takes the URL of the first returned entry, so the upload result must hold at least one
        // EntityBean. The URL is kept in avatarUrl for showDataSuccess.
        avatarUrl = ((ImgEntity.EntityBean) data.getEntity().get(0)).getUrl();
        // Second request: saves the uploaded URL as the user's avatar. Its reply is the
        // avatar-change message that showDataSuccess checks for.
        personalCenterPresenter.updataUserAvatar(avatarUrl);
    }
}
