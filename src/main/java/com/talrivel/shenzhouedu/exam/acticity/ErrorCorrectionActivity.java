/*
 * Lets the user report a mistake in an exam question with text and photos, up to the grid's
 * maximum. Submitting takes one of two paths: with photos, the presenter first uploads them and
 * calls back updateImg, which joins the returned URLs and then sends the correction; without
 * photos, the text goes straight to the presenter. Photos come in through the picker and preview
 * activities, whose results update the grid in onActivityResult. Camera and storage permissions
 * are requested through EasyPermissions before the picker opens. A successful submit ends in
 * applyResult, which shows a toast and closes the screen.
 */
package com.talrivel.shenzhouedu.exam.acticity;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.entity.ImgEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.exam.contract.ErrorCorrectionContract;
import com.talrivel.shenzhouedu.exam.presenter.ErrorCorrectionPresenter;
import com.talrivel.shenzhouedu.util.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * @describe:试题纠错
 */

public class ErrorCorrectionActivity extends BaseActivity<ErrorCorrectionPresenter, PublicEntity> implements ErrorCorrectionContract.View, EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {

    /**
     * Permission request codes come back through onRequestPermissionsResult and activity request
     * codes through onActivityResult, so this code is only ever matched against other permission
     * requests.
     */
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;

    /**
     * These are activity result codes, and the two must differ, because onActivityResult tells the
     * picker and preview results apart only by this code.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;
    private static final String EXTRA_MOMENT = "EXTRA_MOMENT";
    @BindView(R.id.public_title_back)
    ImageView publicTitleBack;
    @BindView(R.id.public_title)
    TextView publicTitle;
    @BindView(R.id.public_title_right)
    ImageView publicTitleRight;
    @BindView(R.id.public_title_rel)
    RelativeLayout publicTitleRel;
    @BindView(R.id.snpl_moment_add_photos)
    BGASortableNinePhotoLayout mPhotosSnpl;
    @BindView(R.id.error_correction_content)
    EditText errorCorrectionContent;
    /**
     * Assigned only in getPresenter. initData and every submit dereference it, so they rely on
     * getPresenter having run first.
     */
    private ErrorCorrectionPresenter errorCorrectionPresenter;
    /**
     * 纠错的试题id
     */
    private int questionId;

    @Override
    public ErrorCorrectionPresenter getPresenter() {
        errorCorrectionPresenter = new ErrorCorrectionPresenter(this);
        return errorCorrectionPresenter;
    }

    /**
     * The photo grid reports add, delete and tap events to this activity, and the right title
     * button is made visible.
     */
    @Override
    protected void initData() {
        errorCorrectionPresenter.attachView(this, this);
        // A missing extra leaves -1, which submitCorrection and updateImg still send as the string
        // "-1".
        questionId = getIntent().getIntExtra(Constant.EXAM_QUESTION_ID_KEY, -1);
        mPhotosSnpl.setEditable(true);
        mPhotosSnpl.setPlusEnable(true);

        // Without this delegate, adding, deleting or tapping grid items would reach none of the
        // three callbacks below.
        mPhotosSnpl.setDelegate(this);

        publicTitleRight.setVisibility(View.VISIBLE);

        publicTitle.setText(R.string.exam_error_cirrection);
    }

    @Override
    public void showDataSuccess(PublicEntity data) {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_error_cirrection;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.error_correction_stateView);
    }

    /**
     * 纠错提交成功
     */
    @Override
    public void applyResult() {
        showShortToast("提交成功,感谢您的纠错!");
        finish();
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
    }

    /**
     * 图片上传成功后, 以上传得到的图片地址(逗号分隔)提交纠错
     */
    @Override
    public void updateImg(ImgEntity imgEntity) {
        List<ImgEntity.EntityBean> entity = imgEntity.getEntity();
        StringBuilder sb = new StringBuilder();
        // Trace: upload entries with URLs a and b produce "a,b", since the comma goes before every
        // entry but the first. A null list skips the loop entirely.
        for (int i = 0; entity != null && i < entity.size(); i++) {
            if (i != 0) {
                sb.append(",");
            }
            sb.append(entity.get(i).getUrl());
        }
        // The text is read again here, when the upload returns, so edits made while the upload ran
        // are included.
        errorCorrectionPresenter.errorCurrection(String.valueOf(questionId), getContentText(), sb.toString());
    }

    /**
     * 纠错内容, 没有填写时为null
     */
    private String getContentText() {
        String content = errorCorrectionContent.getText().toString().trim();
        // Whitespace-only input trims to empty, so it is also sent as null.
        return TextUtils.isEmpty(content) ? null : content;
    }

    /**
     * 提交: 有图片时先上传图片, 否则直接提交文字
     */
    private void submitCorrection() {
        // getData gives the grid's local file paths in their shown order, which is the order the
        // File list is built in.
        ArrayList<String> photos = mPhotosSnpl.getData();
        if (photos != null && !photos.isEmpty()) {
            ArrayList<File> files = new ArrayList<>();
            for (String path : photos) {
                files.add(new File(path));
            }
            // Nothing is submitted here. The correction goes out only when the presenter calls
            // updateImg, so if that never happens, no correction is sent.
            errorCorrectionPresenter.updateImg(files);
        } else {
            // Text-only path: the image argument is null, and so is the content if the box was
            // left empty.
            errorCorrectionPresenter.errorCurrection(String.valueOf(questionId), getContentText(), null);
        }
    }

    @Override
    public void setAdapter() {

    }


    @OnClick({R.id.public_title_back, R.id.public_title_right})
    public void onViewClicked(View view) {
        // Only the two title buttons are bound to this method, so any other id falls through with
        // no action.
        switch (view.getId()) {
            case R.id.public_title_back:
                finish();
                break;

            case R.id.public_title_right:
                submitCorrection();
                break;
        }
    }

    /**
     * Tapping the plus cell opens the picker. If the permissions are missing, it asks for them
     * first.
     */
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        mPhotosSnpl.removeItem(position);
    }

    /**
     * Opens the preview over all current photos, all preselected, starting at the tapped one. Its
     * result replaces the grid in onActivityResult.
     */
    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(this, mPhotosSnpl.getMaxItemCount(), models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW);
    }

    /**
     * EasyPermissions calls this again once the permissions under
     * REQUEST_CODE_PERMISSION_PHOTO_PICKER are granted, so the picker opens without a second tap.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        // 拍照后照片的存放目录
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

        // hasPermissions is true only if every listed permission is granted. If either one is
        // missing, the request asks for both.
        String cameraPermission = Manifest.permission.CAMERA;
        String permistions[] = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, cameraPermission};
        if (EasyPermissions.hasPermissions(this, permistions)) {
            // Only the free slots are offered. With a maximum of 9 and 3 photos shown, the picker
            // allows 6 more.
            startActivityForResult(BGAPhotoPickerActivity.newIntent(this, takePhotoDir, mPhotosSnpl.getMaxItemCount() - mPhotosSnpl.getItemCount(), null, false), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            // The message is the rationale EasyPermissions shows before asking. The request code
            // is what ties a later grant back to the @AfterPermissionGranted method.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, permistions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied and rerun choicePhotoWrapper after a grant. Without it, the picker
        // would not open after the user allows access.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the picker request is handled, so a denial under any other code passes silently.
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Chosen photos are appended only on RESULT_OK. A preview result replaces the whole list,
     * since the preview returns the photos still selected.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a result other than RESULT_OK, leaves the grid unchanged.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            mPhotosSnpl.addMoreData(BGAPhotoPickerActivity.getSelectedImages(data));
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            mPhotosSnpl.setData(BGAPhotoPickerPreviewActivity.getSelectedImages(data));
        }
    }
}
