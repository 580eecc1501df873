/*
 * Lets the user write a topic with optional photos and sends it through PublishTopicPresenter in
 * one or two server steps. A tap on publish checks title and text and sets isPublishing. With no
 * photos it sends the topic at once. Otherwise Luban compresses each picked photo; when the
 * compressed count equals the photo count, the files are uploaded, and updateImg joins the
 * returned URLs and then sends the topic. isPublishing is cleared by showDataSuccess, by
 * showDataError or by a compression error. Photos are picked, previewed, sorted and removed
 * through the nine-photo layout's delegate callbacks, after EasyPermissions has obtained storage
 * and camera access.
 */
package com.talrivel.shenzhouedu.community;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.PublishTopicContract;
import com.talrivel.shenzhouedu.entity.ImgEntity;
import com.talrivel.shenzhouedu.entity.PublishTopicEntity;
import com.talrivel.shenzhouedu.presenter.PublishTopicPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 发表话题: title, text and up to nine photos for the class given as {@link Constant#CLASS_ID_KEY}.
 * Photos are compressed and uploaded first; their URLs, joined with ",", go with the topic. The two
 * boxes set who may look at the topic (1 = anyone) and whether it may be replied to.
 */
public class PublishTopicActivity extends BaseActivity<PublishTopicPresenter, PublishTopicEntity> implements PublishTopicContract.View, EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {

    /**
     * Cap on photos. The picker is offered only the room left under it, e.g. 9 minus 4 already
     * picked gives 5.
     */
    private static final int MAX_PHOTO_COUNT = 9;
    /**
     * The permission code shares the value 1 with the picker code. It goes only to
     * EasyPermissions' callbacks, never to onActivityResult, so the two do not clash.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;

    @BindView(R.id.publish_topic_back)
    ImageView publishTopicBack;
    @BindView(R.id.publish_topic_btn)
    TextView publishTopicBtn;
    @BindView(R.id.publish_topic_title)
    EditText publishTopicTitle;
    @BindView(R.id.publish_topic_content)
    EditText publishTopicContent;
    @BindView(R.id.publish_topic_look_ckb)
    CheckBox publishTopicLookCkb;
    @BindView(R.id.publish_topic_reply_ckb)
    CheckBox publishTopicReplyCkb;
    @BindView(R.id.publish_topic_imgSet)
    BGASortableNinePhotoLayout publishTopicImgSet;

    /**
     * Created in getPresenter and kept here so initView can attach it and the handlers can call it
     * later.
     */
    private PublishTopicPresenter presenter;
    /**
     * Null when the Intent lacks the extra; it is passed on to publishTopic unchanged.
     */
    private String classId;
    /** Compressed photos of the current submit; the upload starts once there is one per photo. */
    private ArrayList<File> files = new ArrayList<>();
    /** True between a tap on "发表" and its answer, so a second tap sends nothing. */
    private boolean isPublishing;

    @Override
    public PublishTopicPresenter getPresenter() {
        presenter = new PublishTopicPresenter(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_topic;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.activity_publish_topic);
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        presenter.attachView(this, this);
        // Lets the user add, remove and drag-sort up to nine photos, and routes taps to this
        // page's Delegate methods.
        publishTopicImgSet.setMaxItemCount(MAX_PHOTO_COUNT);
        publishTopicImgSet.setEditable(true);
        publishTopicImgSet.setPlusEnable(true);
        publishTopicImgSet.setSortable(true);
        publishTopicImgSet.setDelegate(this);
        publishTopicBack.setOnClickListener(v -> finish());
        publishTopicBtn.setOnClickListener(v -> publish());
    }

    @Override
    protected void initData() {
        classId = getIntent().getStringExtra(Constant.CLASS_ID_KEY);
    }

    private void publish() {
        if (isPublishing) {
            return;
        }
        // Both fields are checked after trimming, so input that is only spaces gets a toast and
        // nothing is sent.
        if (TextUtils.isEmpty(publishTopicTitle.getText().toString().trim())) {
            showShortToast("请输入话题标题");
            return;
        }
        if (TextUtils.isEmpty(publishTopicContent.getText().toString().trim())) {
            showShortToast("请输入话题内容");
            return;
        }
        // Set before any async work, so taps during compression or upload return at once.
        isPublishing = true;
        List<String> images = publishTopicImgSet.getData();
        if (images.size() > 0) {
            // A fresh list on each submit keeps files from an earlier failed attempt out of the
            // count that starts the upload.
            files = new ArrayList<>();
            compressWithLs(images);
        } else {
            // With no photos, the image argument is an empty string.
            sendTopic("");
        }
    }

    private void sendTopic(String topicImages) {
        // Argument order: text, title, class id, an empty fourth value, reply box, look box,
        // images. Each box is "1" when checked and "0" otherwise.
        presenter.publishTopic(
                publishTopicContent.getText().toString().trim(),
                publishTopicTitle.getText().toString().trim(),
                classId,
                "",
                publishTopicReplyCkb.isChecked() ? "1" : "0",
                publishTopicLookCkb.isChecked() ? "1" : "0",
                topicImages);
    }

    private void compressWithLs(List<String> images) {
        // Compresses every path into the cache folder, leaves files of 100 KB or less as they are,
        // and calls the listener once for each photo.
        Luban.with(this)
                .load(images)
                .ignoreBy(100)
                .setTargetDir(getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Files are counted, not matched to photos, and are kept in the order they
                        // finish. With three photos, the third success starts the upload.
                        files.add(file);
                        if (files.size() == publishTopicImgSet.getData().size()) {
                            presenter.updateImg(files);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the flag lets the user tap publish again. Files compressed so
                        // far stay here until the next submit replaces the list.
                        isPublishing = false;
                        ToastUtil.showShort("图片出错了~,错误信息:" + e.getLocalizedMessage());
                    }
                }).launch();
    }

    private String getPath() {
        // Builds the cache folder path under external storage and creates the folders. mkdirs
        // returns false when they already exist, which is harmless here.
        String path = Environment.getExternalStorageDirectory() + Address.PICCACHE;
        new File(path).mkdirs();
        return path;
    }

    @Override
    public void updateImg(ImgEntity data) {
        // Joins the uploaded URLs with "," in the order the server returns them, so [a, b, c]
        // gives "a,b,c". A null or empty list gives "", and the topic is then sent without images.
        StringBuilder sb = new StringBuilder();
        List<ImgEntity.EntityBean> entity = data.getEntity();
        for (int i = 0; entity != null && i < entity.size(); i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(entity.get(i).getUrl());
        }
        sendTopic(sb.toString());
    }

    @Override
    public void showDataSuccess(PublishTopicEntity data) {
        // Shows the server's message if it has one, else the default text. RESULT_OK tells the
        // calling page that a topic was posted.
        isPublishing = false;
        showShortToast(TextUtils.isEmpty(data.getMessage()) ? "发表成功" : data.getMessage());
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showDataError(String msg) {
        isPublishing = false;
        showShortToast(msg);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void reloadActivity() {

    }

    /**
     * EasyPermissions runs this method again once both permissions are granted, so the picker
     * opens after the grant without a second tap.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // The picker stores camera shots in the same cache folder and may add only the room
            // left in the layout.
            startActivityForResult(BGAPhotoPickerActivity.newIntent(this,
                    new File(Environment.getExternalStorageDirectory(), Address.PICCACHE),
                    MAX_PHOTO_COUNT - publishTopicImgSet.getData().size(), null, false), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling a pick or a preview leaves the photos unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            // A pick adds to the current photos, while the preview returns the whole list the user
            // kept, so it replaces them.
            publishTopicImgSet.addMoreData(BGAPhotoPickerActivity.getSelectedImages(data));
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            publishTopicImgSet.setData(BGAPhotoPickerPreviewActivity.getSelectedImages(data));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and reruns choicePhotoWrapper through its annotation.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            ToastUtil.showShort("您拒绝了选择图片所需要的相关权限!");
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // The plus cell goes through the permission check before the picker opens.
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        publishTopicImgSet.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens the preview on the tapped photo, giving the current list both as all photos and as
        // selected ones. Its result replaces the list in onActivityResult.
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(this, publishTopicImgSet.getMaxItemCount(), models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW);
    }
}
