/*
 * Shows one class: a header with its name, description, admins and member and topic counts, and
 * below it a paged list of the class's topics, with pull-to-refresh and load-more. initData reads
 * the class id and join state from the intent extras, wires up the buttons and asks the presenter
 * for the details and for page 1 of the topics. Results come back through showDataSuccess
 * (header), onTopicListResult (rows), onEmpty, onAddClassSuccess and applyResult. currentPage and
 * the presenter's isMore flag drive paging and are reset to page 1 on every refresh, reload or
 * join. Sharing, joining and restricted topics need a stored user id other than -1, or else the
 * login screen opens.
 */
package com.talrivel.shenzhouedu.community;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;
import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.activity.LoginActivity;
import com.talrivel.shenzhouedu.adapter.ClassDetailsListAdapter;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.ClassDetailsContract;
import com.talrivel.shenzhouedu.entity.ClassDetailsEntity;
import com.talrivel.shenzhouedu.entity.ClassTopicListEntity;
import com.talrivel.shenzhouedu.entity.TopicCommentEntity;
import com.talrivel.shenzhouedu.presenter.ClassDetailsPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.PreferencesUtils;
import com.talrivel.shenzhouedu.util.RefreshUtil;
import com.talrivel.shenzhouedu.util.ToastUtil;
import com.talrivel.shenzhouedu.util.UriUtils;
import com.talrivel.shenzhouedu.widget.BottomDialog;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ClassDetailsActivity extends BaseActivity<ClassDetailsPresenter, ClassDetailsEntity> implements ClassDetailsContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener {

    /**
     * Empty-list footer made in onEmpty; it is removed once topic rows arrive.
     */
    private View footerView;

    @BindView(R.id.class_detail_avatar)
    SimpleDraweeView classDetailAvatar;
    @BindView(R.id.class_details_list)
    RecyclerView classDetailsListView;
    @BindView(R.id.class_details_refresh)
    BGARefreshLayout classDetailsRefresh;
    @BindView(R.id.class_detail_back)
    ImageView classDetailBack;
    @BindView(R.id.class_detail_share)
    ImageView classDetailShare;
    @BindView(R.id.add_class)
    LinearLayout addClass;
    @BindView(R.id.add_img)
    ImageView addImg;
    @BindView(R.id.add_tv)
    TextView addTv;
    private ClassDetailsListAdapter adapter;
    private ClassDetailsPresenter presenter;
    private String classId;
    /**
     * Page of topics last requested; while it is 1, the next result replaces the list instead of
     * extending it.
     */
    private int currentPage = 1;
    private String className;
    private BGAMeiTuanRefreshViewHolder refreshHolder;
    private String shareUrl;
    private String classIcon;
    /**
     * List handed to the adapter; this activity changes it in place and then calls
     * notifyDataSetChanged.
     */
    private List<ClassTopicListEntity.EntityBean> topicList = new ArrayList<>();
    /**
     * Class description kept from the details response for the share dialog; it is null until that
     * response arrives.
     */
    private String classInfo;

    @Override
    public ClassDetailsPresenter getPresenter() {
        presenter = new ClassDetailsPresenter(this);
        return presenter;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.class_details_refresh);
    }

    @Override
    protected void initData() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        presenter.attachView(this, this);
        // The presenter is attached before any request is sent.
        showLoadingView();

        classDetailsRefresh.setDelegate(this);
        refreshHolder = RefreshUtil.getRefreshHolder(true);
        classDetailsRefresh.setRefreshViewHolder(refreshHolder);

        /**获取参数*/
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            classId = bundle.getString(Constant.CLASS_ID_KEY);
            className = bundle.getString(Constant.CLASS_NAME);
            // The button label doubles as the join state: the click handler below compares it with
            // "加入班级", so both strings must change together.
            boolean isAddClass = bundle.getBoolean(Constant.IS_ADD_CLASS);
            if (isAddClass) {
                addImg.setImageResource(R.drawable.topic);
                addTv.setText("发表话题");
            } else {
                addImg.setImageResource(R.drawable.add_class);
                addTv.setText("加入班级");
            }
            classIcon = bundle.getString(Constant.USER_HEAD_URL);
            classDetailAvatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, classIcon));
        }

        classDetailBack.setOnClickListener(v -> finish());

        classDetailShare.setOnClickListener(v -> {
            // Any stored user id other than -1 counts as signed in; otherwise the login screen
            // opens instead of the share dialog.
            if ((PreferencesUtils.getInt(ClassDetailsActivity.this, Constant.USERIDKEY)) != -1){
                /**分享URL*/
                BottomDialog dialog = new BottomDialog(shareUrl, className, classInfo, classIcon);
                dialog.show(ClassDetailsActivity.this, 1);
                dialog.setOnShareClickListener(() -> {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString(Constant.CLASS_NAME, className);
                    bundle1.putString(Constant.URL, shareUrl);
                    startActivity(ClassInviteCardActivity.class, bundle1);
                });
            } else {
                startActivity(LoginActivity.class, bundleHere);
            }
        });

        addClass.setOnClickListener(v -> {
            // Not yet joined: a signed-in user sends the join request and the rest go to login.
            // Joined: the topic editor opens for this class.
            if (addTv.getText().toString().trim().equals("加入班级")) {
                if ((PreferencesUtils.getInt(ClassDetailsActivity.this, Constant.USERIDKEY)) != -1){
                    presenter.addClass(classId);
                }else {
                    startActivity(LoginActivity.class, bundleHere);
                }

            } else {
                Bundle bundle1 = new Bundle();
                bundle1.putString(Constant.CLASS_ID_KEY, classId);
                startActivity(PublishTopicActivity.class, bundle1);
            }

        });

        // The adapter gets the className taken from the extras; showDataSuccess never updates that
        // field.
        adapter = new ClassDetailsListAdapter(R.layout.item_topic_list, topicList, className);
        adapter.setOnItemClickListener(this);
        // Taps on a row's image grid go to photoPreviewWrapper, which checks the storage
        // permission first.
        adapter.setOnImageClickListener(layout -> photoPreviewWrapper(layout));
        adapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        classDetailsListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        classDetailsListView.setAdapter(adapter);

        // The two requests are separate: the details build the header and the topic list fills the
        // rows.
        presenter.getClassDetails(classId);
        presenter.getClassTopicList(classId, currentPage);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_details;
    }

    @Override
    public void showDataSuccess(ClassDetailsEntity entity) {
        // A new header is inflated on each details response, which comes after the first load, a
        // refresh, a reload or a join.
        View headerView = getLayoutInflater().inflate(R.layout.class_details_header_layout, null, false);
        TextView className = (TextView) headerView.findViewById(R.id.class_details_name);
        TextView className1 = (TextView) headerView.findViewById(R.id.class_sysUser_name1);
        TextView className2 = (TextView) headerView.findViewById(R.id.class_sysUser_name2);
        TextView classInfo = (TextView) headerView.findViewById(R.id.class_details_info);
        TextView memberTopic = (TextView) headerView.findViewById(R.id.class_details_member_topic);
        LinearLayout classSysUser = (LinearLayout) headerView.findViewById(R.id.class_details_sysUser_layout);
        SimpleDraweeView imgClassIcon1 = (SimpleDraweeView) headerView.findViewById(R.id.class_sysUser_icon1);
        SimpleDraweeView imgClassIcon2 = (SimpleDraweeView) headerView.findViewById(R.id.class_sysUser_icon2);
        // These locals hide the className and classInfo fields, which is why the description is
        // stored through this.classInfo.
        className.setText(entity.getEntity().getClassName());
        classInfo.setText(entity.getEntity().getClassInfo());
        shareUrl = entity.getEntity().getShareClassUrl();
        this.classInfo=entity.getEntity().getClassInfo();
        // Admin slots: a null or empty list hides the row; one admin fills only the second slot;
        // two put index 1 in the first slot and index 0 in the second; longer lists match no
        // branch and leave the slots as inflated.
        if (entity.getEntity().getSysUser() != null) {
            if (entity.getEntity().getSysUser().size() == 0) {
                classSysUser.setVisibility(View.GONE);
            } else if (entity.getEntity().getSysUser().size() == 1) {
                imgClassIcon2.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, entity.getEntity().getSysUser().get(0).getAvatar()));
                className2.setText(entity.getEntity().getSysUser().get(0).getUserName());
            } else if (entity.getEntity().getSysUser().size() == 2) {
                imgClassIcon1.setVisibility(View.VISIBLE);
                className1.setVisibility(View.VISIBLE);
                imgClassIcon1.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, entity.getEntity().getSysUser().get(1).getAvatar()));
                className1.setText(entity.getEntity().getSysUser().get(1).getUserName());
                imgClassIcon2.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, entity.getEntity().getSysUser().get(0).getAvatar()));
                className2.setText(entity.getEntity().getSysUser().get(0).getUserName());
            }
        } else {
            classSysUser.setVisibility(View.GONE);
        }
        memberTopic.setText(MessageFormat.format("已加入{0}个学员，共{1}个话题", entity.getEntity().getUserNum(), entity.getEntity().getTopicNum()));
        adapter.setHeaderView(headerView);
        Log.e("wtf", "setHeaderView");
    }

    @Override
    public void onTopicListResult(ClassTopicListEntity entity) {
        // Page 1 replaces the list and later pages are appended; topics drop the empty footer.
        if (currentPage == 1) {
            topicList.clear();
        }
        // Footers are dropped before rows are added, so an empty-list footer from an earlier
        // onEmpty goes away once topics exist.
        adapter.removeAllFooterView();
        topicList.addAll(entity.getEntity());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAddClassSuccess(TopicCommentEntity entity) {
        Log.e("wtf", "onAddClassSuccess");
        ToastUtil.showShort(entity.getMessage());
        // Flipping the label means the next tap opens the topic editor; the reload below then
        // refetches the counts and topics.
        addImg.setImageResource(R.drawable.topic);
        addTv.setText("发表话题");
        // isMore is set back to true so load-more works again after the reset to page 1.
        presenter.isMore = true;
        currentPage = 1;
        presenter.getClassDetails(classId);
        presenter.getClassTopicList(classId, currentPage);
    }

    @Override
    public void onEmpty() {
        // The footer-count check means repeated empty results add only one footer: with a footer
        // already present, the count is 1 and nothing is added.
        if (adapter.getFooterLayoutCount() != 1) {
            footerView = getLayoutInflater().inflate(R.layout.empty_footer_layout, null, false);
            TextView emptyInfo = (TextView) footerView.findViewById(R.id.empty_tv);
            emptyInfo.setText("亲，快快发表话题吧~~~");
            adapter.addFooterView(footerView);
        }
    }

    @Override
    public void showDataError(String str) {
        showShortToast(str);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void reloadActivity() {
        presenter.isMore = true;
        currentPage = 1;
        presenter.getClassDetails(classId);
        presenter.getClassTopicList(classId, currentPage);
    }

    @Override
    public void applyResult() {
        // Both indicators are ended because this method alone stands for the end of a refresh and
        // of a load-more.
        classDetailsRefresh.endRefreshing();
        classDetailsRefresh.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Unlike reloadActivity, old rows are cleared at once, so the list is empty while the new
        // page is loading.
        topicList.clear();
        adapter.notifyDataSetChanged();
        presenter.isMore = true;
        currentPage = 1;
        presenter.getClassDetails(classId);
        presenter.getClassTopicList(classId, currentPage);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Example: with isMore true and currentPage 1, page 2 is requested and true is returned;
        // returning false tells the refresh layout there is nothing more to load.
        if (presenter.isMore) {
            currentPage++;
            presenter.getClassTopicList(classId, currentPage);
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<ClassTopicListEntity.EntityBean> data = adapter.getData();
        // A look permission of 1 opens the topic for anyone; any other value needs a signed-in
        // user, and a guest gets a toast and the login screen.
        if (data.get(position).getLookPermission() == 1) { /**是否可见*/
            Bundle bundle = new Bundle();
            bundle.putString(Constant.CLASS_ID_KEY, classId);
            bundle.putString(Constant.CLASS_NAME, className);
            bundle.putString(Constant.USER_HEAD_URL, classIcon);
            bundle.putString(Constant.TOPIC_ID, String.valueOf(data.get(position).getId()));
            startActivity(TopicDetailsActivity.class, bundle);
        } else {
            if ((PreferencesUtils.getInt(ClassDetailsActivity.this, Constant.USERIDKEY)) != -1){
                Bundle bundle = new Bundle();
                bundle.putString(Constant.CLASS_ID_KEY, classId);
                bundle.putString(Constant.CLASS_NAME, className);
                bundle.putString(Constant.USER_HEAD_URL, classIcon);
                bundle.putString(Constant.TOPIC_ID, String.valueOf(data.get(position).getId()));
                startActivity(TopicDetailsActivity.class, bundle);
            }else {
                showShortToast("该话题需要登陆后浏览");
                startActivity(LoginActivity.class, bundleHere);
            }

        }
    }

    private static final int REQUEST_CODE_PERMISSION_PHOTO_PREVIEW = 1;

    /**
     * Last tapped image grid, kept so the preview can be retried once the permission is granted.
     */
    private BGANinePhotoLayout mCurrentClickNpl;

    /**
     * EasyPermissions calls this after the permission for this request code is granted; it reopens
     * the stored grid.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PREVIEW)
    private void photoPreviewWrapper() {
        photoPreviewWrapper(mCurrentClickNpl);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what triggers the annotated method above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void photoPreviewWrapper(BGANinePhotoLayout ninePhotoLayout) {
        // Stored before the null check, so a null grid also clears the stored one.
        mCurrentClickNpl = ninePhotoLayout;
        if (ninePhotoLayout == null) {
            return;
        }
        // Directory passed to the preview screen for saving pictures, under external storage.
        File downloadDir = new File(Environment.getExternalStorageDirectory(), Address.PICCACHE);
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(ClassDetailsActivity.this, perms)) {
            // One image opens on its own; several open as a gallery at the tapped position; an
            // empty grid opens nothing.
            if (ninePhotoLayout.getItemCount() == 1) {
                // 预览单张图片
                startActivity(BGAPhotoPreviewActivity.newIntent(this, downloadDir, ninePhotoLayout.getCurrentClickItem()));
            } else if (ninePhotoLayout.getItemCount() > 1) {
                // 预览多张图片
                startActivity(BGAPhotoPreviewActivity.newIntent(this, downloadDir, ninePhotoLayout.getData(), ninePhotoLayout.getCurrentClickItemPosition()));
            }
        } else {
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", REQUEST_CODE_PERMISSION_PHOTO_PREVIEW, perms);
        }
    }
}
