/*
 * Screen for asking a teacher a question: it loads the teacher's question category through the
 * presenter, lets the user put up to four images in a sortable grid, and submits the question. On
 * submit with images and a non-empty description, the images are compressed one by one, the files
 * are uploaded once all have arrived, and the returned URLs are joined into a comma list for
 * putQuestion; otherwise putQuestion gets null images. The reply's status either opens the order
 * screen (0) or finishes with a toast (1). maxPhotoCount holds how many more images the picker may
 * return and is updated after each pick, preview or delete.
 */
package com.talrivel.shenzhouedu.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.PutQuestionContract;
import com.talrivel.shenzhouedu.entity.ImgEntity;
import com.talrivel.shenzhouedu.entity.PutQuestionEntity;
import com.talrivel.shenzhouedu.entity.QuestionClassificationEntity;
import com.talrivel.shenzhouedu.presenter.PutQuestionPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.StringUtils;
import com.talrivel.shenzhouedu.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 提交问题界面
 */
public class PutQuestionActivity extends BaseActivity<PutQuestionPresenter, QuestionClassificationEntity> implements PutQuestionContract.View, EasyPermissions.PermissionCallbacks, BGASortableNinePhotoLayout.Delegate {

    @BindView(R.id.put_question_back)
    ImageView putQuestionBack;
    @BindView(R.id.describe_count)
    TextView describeCount;
    /** 提问按钮 */
    @BindView(R.id.put_question_btn)
    TextView putQuestionBtn;
    /** 问题分类 */
    @BindView(R.id.put_question_classification)
    TextView putQuestionClassification;
    /** 问题描述 */
    @BindView(R.id.put_question_describe)
    EditText putQuestionDescribe;
    /** 问题补充 */
    @BindView(R.id.put_question_describe_addtional)
    EditText putQuestionDescribeAddtional;
    /** 是否私密 */
    @BindView(R.id.put_question_is_privte)
    RelativeLayout putQuestionIsPrivte;
    /** 是否私密按钮 */
    @BindView(R.id.put_question_is_privte_ckb)
    CheckBox putQuestionIsPrivteCkb;
    @BindView(R.id.put_question_open_photo)
    ImageView putQuestionOpenPhoto;
    @BindView(R.id.put_question_imgSet)
    BGASortableNinePhotoLayout putQuestionImgSet;
    /** 是否已点击提交且需要上传图片 */
    private boolean isClickPhoto;

    /**
     * Set by getPresenter. initView calls attachView on it, so getPresenter must have run before
     * initView.
     */
    private PutQuestionPresenter putQuestionPresenter;

    private String imgPath;

    /**
     * This is created anew each time the picker returns and each time submit starts compressing.
     * It collects compressed files until their count equals the number of images in the grid.
     */
    private ArrayList<File> files;
    /** 限制图片的数量 */
    private int maxPhotoCount;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;

    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;

    /**
     * questionText and length are refreshed by the description watcher; length is shown rounded in
     * describeCount.
     */
    private String questionText;
    private int teacherId;
    private double length;
    /**
     * Filled from the classification reply; until that arrives it is 0, and submit sends "0".
     */
    private int typeId;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.activity_put_question);
    }

    @Override
    public PutQuestionPresenter getPresenter() {
        // Creates a new presenter on each call and keeps it in the field that the rest of the
        // screen uses.
        putQuestionPresenter = new PutQuestionPresenter(this);
        return putQuestionPresenter;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.col_b5b5b5));
        putQuestionPresenter.attachView(this,this);
        // 绑定数据: 限制图片只能传四张
        maxPhotoCount = 4;
        // 根据文本框输入的文字动态改变字数
        putQuestionDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Recomputes the length from the full text; afterTextChanged then shows it
                // rounded, so a length of 12.5 is displayed as "13字".
                questionText = putQuestionDescribe.getText().toString();
                length = StringUtils.signTextLength(questionText);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This runs before onTextChanged, so it shows the length from the previous text
                // until afterTextChanged overwrites it with the current one.
                describeCount.setText(Math.round(length) + "字");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                describeCount.setText(Math.round(length) + "字");
            }
        });

        // 图片上传
        putQuestionImgSet.setMaxItemCount(4);
        //可编辑的图片集合
        putQuestionImgSet.setEditable(true);
        // 已设置添加按钮
        putQuestionImgSet.setPlusEnable(true);
        //可以拖动的图片集合
        putQuestionImgSet.setSortable(true);
        // The delegate sends add, delete and tap events on grid items back to this activity.
        putQuestionImgSet.setDelegate(this);
    }

    @Override
    protected void initData() {
        // 传递过来的教师id
        teacherId = getIntent().getIntExtra(Constant.TEACHERID_KEY, Constant.TEACHERID_DEFAULT);
        // 获取问题分类
        putQuestionPresenter.getQuestionClassification(String.valueOf(teacherId));
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(QuestionClassificationEntity data) {
        // Only the reply's single entity is used: its id becomes the typeId sent with the
        // question, and its name is displayed.
        typeId = data.getEntity().getId();
        putQuestionClassification.setText(data.getEntity().getTypeName());
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
    }

    /**
     * 打开图库
     */
    @AfterPermissionGranted(1)
    private void choicePhotoWrapper() {
        // 判断是否有读写SD卡及拍照权限
        String[] perms = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        if (EasyPermissions.hasPermissions(this, perms)) {
            // The picker may return at most maxPhotoCount images, so with 1 image already in the
            // grid it offers 3. Photos taken with the camera go to the PICCACHE folder on external
            // storage, and null means nothing is preselected.
            startActivityForResult(BGAPhotoPickerActivity.newIntent(this,
                    new File(Environment.getExternalStorageDirectory(), Address.PICCACHE),
                    maxPhotoCount, null, false), REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            // 申请权限
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", 1, perms);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            // A new list drops the files from any earlier compression, because the set of picked
            // images has changed.
            files = new ArrayList<>();
            // 获取选择图片返回值
            ArrayList<String> images = BGAPhotoPickerActivity.getSelectedImages(data);
            // Subtracts from the remaining allowance: with 4 allowed, picking 3 leaves 1 for the
            // next pick.
            maxPhotoCount -= images.size();
            // 加入到数据集中
            putQuestionImgSet.addMoreData(images);
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            ArrayList<String> images = BGAPhotoPickerPreviewActivity.getSelectedImages(data);
            // The preview returns the whole kept list, so the allowance is recomputed from the
            // grid cap (keeping 2 of 4 gives 2), and setData replaces the grid's content.
            maxPhotoCount = putQuestionImgSet.getMaxItemCount() - images.size();
            putQuestionImgSet.setData(images);
        }
    }

    /**
     * 使用鲁班压缩进行单张或者多张
     *
     * @param images 图片集合
     */

    private void compressWithLs(List<String> images) {
        // Luban reports each compressed image separately through onSuccess; ignoreBy(100) leaves
        // images under 100 KB uncompressed, and the results go to the cache directory.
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
                        // The upload waits until there is one file per grid image, so with 3
                        // images the third onSuccess calls updateImg. isClickPhoto limits this to
                        // a compression started by submit.
                        files.add(file);
                        if (files.size() == putQuestionImgSet.getData().size()) {
                            if (isClickPhoto) {
                                putQuestionPresenter.updateImg(files);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only shows a toast, so the file count never reaches the grid
                        // size and no upload starts in this round.
                        ToastUtil.showShort("图片出错了~,错误信息:" + e.getLocalizedMessage());
                    }
                }).launch();
    }

    private String getPath() {
        // Creates the directory if it is missing and returns the path whether or not mkdirs
        // created it, for example when it already exists.
        String path = Environment.getExternalStorageDirectory() + Address.PICCACHE;
        File file = new File(path);
        return file.mkdirs() ? path : path;

    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_put_question;
    }

    @OnClick({R.id.put_question_back, R.id.put_question_open_photo, R.id.put_question_is_privte, R.id.put_question_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.put_question_back:
                finish();
                break;
            case R.id.put_question_open_photo:
                choicePhotoWrapper();
                break;
            case R.id.put_question_is_privte:
                // Tapping anywhere on the row flips the checkbox; on submit its state is sent as
                // "1" when checked and "0" otherwise.
                if (putQuestionIsPrivteCkb.isChecked()) {
                    putQuestionIsPrivteCkb.setChecked(false);
                } else {
                    putQuestionIsPrivteCkb.setChecked(true);
                }
                break;
            case R.id.put_question_btn:
                List<String> images = putQuestionImgSet.getData();
                // Images go up only when the description is non-empty. Otherwise the question is
                // sent with null images and the server refuses an empty description, while the
                // images stay in the grid.
                if (images.size() > 0 && !TextUtils.isEmpty(putQuestionDescribe.getText().toString())) {
                    // The flag lets the compression callback start the upload, and files starts
                    // empty so that the count covers only this compression.
                    isClickPhoto = true;
                    files = new ArrayList<>();
                    compressWithLs(images);
                } else {
                    // 提交问题
                    putQuestionPresenter.putQuestion(
                            putQuestionIsPrivteCkb.isChecked() ? "1" : "0",
                            String.valueOf(typeId),
                            String.valueOf(teacherId),
                            putQuestionDescribe.getText().toString(),
                            null);
                }
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the photo-picker permission request (code 1) shows the toast.
        if (requestCode == 1) {
            ToastUtil.showShort("您拒绝了修改头像所需要的相关权限!");
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }


    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // The grid's plus tile opens the same permission-checked picker as the photo icon.
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        putQuestionImgSet.removeItem(position);
        // After a removal the allowance is recomputed: a cap of 4 minus 2 remaining images gives
        // 2.
        maxPhotoCount = putQuestionImgSet.getMaxItemCount() - putQuestionImgSet.getData().size();
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens the preview on the current images at the tapped position; the kept list comes back
        // under REQUEST_CODE_PHOTO_PREVIEW.
        startActivityForResult(BGAPhotoPickerPreviewActivity.newIntent(this, putQuestionImgSet.getMaxItemCount(), models, models, position, false), REQUEST_CODE_PHOTO_PREVIEW);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void updateImg(ImgEntity data) {
        // Joins the returned URLs in order with commas and no trailing comma, so u1 and u2 give
        // "u1,u2" and an empty list gives ""; the question is then sent with that string.
        List<ImgEntity.EntityBean> entity = data.getEntity();
        StringBuilder sb = new StringBuilder(new String());
        for (int i = 0; i < entity.size(); i++) {
            if (i != entity.size() - 1) {
                sb.append(entity.get(i).getUrl() + ",");
            } else {
                sb.append(entity.get(i).getUrl());
            }
        }
        putQuestionPresenter.putQuestion(
                putQuestionIsPrivteCkb.isChecked() ? "1" : "0",
                String.valueOf(typeId),
                String.valueOf(teacherId),
                putQuestionDescribe.getText().toString(),
                sb.toString());

    }

    @Override
    public void showPutQuestionSuccess(PutQuestionEntity data) {
        // Resets the submit state so that a later compression does not start an upload on its own.
        isClickPhoto = false;
        if (files != null) {
            files.clear();
        }
        // 问题状态(0表示需要支付，1表示成功提问)
        switch (data.getEntity().getStatus()) {
            case 0:// 跳转到提交订单界面
                moveToOrder(data);
                finish();
                break;
            case 1:
                showShortToast("提问成功!");
                finish();
                break;
        }
    }

    /**
     * 跳转到提交订单界面
     *
     * @param data 提问结果
     */
    private void moveToOrder(PutQuestionEntity data) {
        // The order screen receives the question id, the QA order type and the description text.
        int questionId = data.getEntity().getId();
        // 跳转到提交订单传递订单类型，问题id以及问题的文本
        Bundle bundle = new Bundle();
        /** 问题id */
        bundle.putInt(Constant.QUESTIONID_KEY, questionId);
        /** 当前订单类型，课程(课程还是问答) */
        bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_QA);
        /** 问题内容 */
        bundle.putString(Constant.QUESTION_CONTENT, putQuestionDescribe.getText().toString());
        startActivity(SubmitOrderActivity.class,bundle);
    }
}
