/*
 * Shows a paged, pull-to-refresh list of the current user's topics, fetched through
 * ClassHotPresenter for the "which" value passed in the fragment arguments. initData builds the
 * adapter over topicList and requests page 1. The presenter then reports back through
 * showDataSuccess, which appends the page, onDataEmpty or showDataError, and applyResult stops
 * both refresh indicators. Pull-down clears topicList and returns to page 1, while load-more moves
 * to the next page only while presenter.isMore is true. Tapping a topic opens its details, and
 * tapping its images opens a photo preview once storage write permission is held.
 */
package com.talrivel.shenzhouedu.fragment;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;
import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.adapter.ClassDetailsListAdapter;
import com.talrivel.shenzhouedu.base.BaseFragment;
import com.talrivel.shenzhouedu.community.TopicDetailsActivity;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.ClassHotContract;
import com.talrivel.shenzhouedu.entity.ClassTopicListEntity;
import com.talrivel.shenzhouedu.presenter.ClassHotPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.RefreshUtil;
import com.talrivel.shenzhouedu.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 功能：我的话题
 */

public class MyTopicFragment extends BaseFragment<ClassHotPresenter,ClassTopicListEntity> implements ClassHotContract.View, BaseQuickAdapter.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Request code that links the storage permission request to the annotated no-argument
     * photoPreviewWrapper(), so EasyPermissions runs it again after a grant.
     */
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PREVIEW = 1;
    @BindView(R.id.class_hot_nick_name)
    TextView classHotNickName;
    @BindView(R.id.class_hot_go_buy)
    TextView classHotGoBuy;
    @BindView(R.id.class_hot_empty_layout)
    LinearLayout classHotEmptyLayout;
    @BindView(R.id.class_hot_list)
    RecyclerView classHotListView;
    @BindView(R.id.class_hot_refresh)
    BGARefreshLayout classHotRefresh;
    private ClassDetailsListAdapter adapter;
    private ClassHotPresenter presenter;
    private BGANinePhotoLayout mCurrentClickNpl;
    /**
     * Items of every page loaded so far, in order; refresh empties it and each successful response
     * appends to it before notifyDataSetChanged.
     */
    private List<ClassTopicListEntity.EntityBean> topicList = new ArrayList<>();
    /**
     * 1-based page number sent to getMyTopic; set to 1 on init and on refresh, and raised by one
     * for each load-more.
     */
    private int currentPage = 1;
    /**
     * Read from the "which" argument in initData and sent unchanged with every page request.
     */
    private int which;

    @Override
    public ClassHotPresenter getPresenter() {
        // Kept in a field because the refresh, load-more and retry handlers call the presenter
        // directly.
        presenter = new ClassHotPresenter(getActivity());
        return presenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_hot_list;
    }

    @Override
    protected int injectTarget() {
        return R.id.class_hot_refresh;
    }

    @Override
    protected void initView() {
        classHotRefresh.setDelegate(this);
        BGAMeiTuanRefreshViewHolder holder = RefreshUtil.getRefreshHolder(true);
        classHotRefresh.setRefreshViewHolder(holder);
        classHotGoBuy.setOnClickListener(v ->{
            // The go-buy button only shows a short toast.
            ToastUtil.showShort("去选购");
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        showLoadingView();
        topicList.clear();
        // The fragment must be created with an arguments Bundle; a missing "which" key reads as 0.
        which = getArguments().getInt("which");
        currentPage = 1;
        // Attached before the first getMyTopic request at the end of this method, so the result
        // has a view to report to.
        presenter.attachView(this, getActivity());
        adapter = new ClassDetailsListAdapter(R.layout.item_topic_list, topicList, null);
        adapter.setOnItemClickListener(this);
        // Image taps go to photoPreviewWrapper, which records the tapped layout so it can be
        // reused after a permission grant.
        adapter.setOnImageClickListener(bgaNinePhotoLayout -> photoPreviewWrapper(bgaNinePhotoLayout));
        adapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        classHotListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        classHotListView.setAdapter(adapter);
        presenter.getMyTopic(which,currentPage);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(ClassTopicListEntity entity) {
        // Appends rather than replaces, so load-more pages pile up; refresh empties the list first
        // so page 1 is not shown twice.
        topicList.addAll(entity.getEntity());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    /**
     * Requests the current page again without clearing, so a failed page 3 is fetched again as
     * page 3.
     */
    @Override
    protected void doRetry() {
        presenter.getMyTopic(which,currentPage);
    }

    @Override
    public void applyResult() {
        // Both indicators are ended because this callback follows either a refresh or a load-more
        // request.
        classHotRefresh.endRefreshing();
        classHotRefresh.endLoadingMore();
    }

    @Override
    public void onDataEmpty(String dataText) {
        // Hides the refresh and list area and shows the empty layout, with the supplied text in
        // the nick-name view.
        classHotEmptyLayout.setVisibility(View.VISIBLE);
        classHotRefresh.setVisibility(View.GONE);
        classHotNickName.setText(dataText);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The list is emptied and redrawn before page 1 is requested, and isMore is set to true so
        // load-more works again after an earlier last page.
        topicList.clear();
        adapter.notifyDataSetChanged();
        presenter.isMore = true;
        currentPage = 1;
        presenter.getMyTopic(which,currentPage);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout there is nothing more to load, so it does not
        // enter its loading-more state; on page 3 with isMore true, the next request is page 4.
        if (presenter.isMore){
            currentPage += 1;
            presenter.getMyTopic(which,currentPage);
            return true;
        }else {
            return false;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the adapter's own data, which position indexes.
        List<ClassTopicListEntity.EntityBean> mList = adapter.getData ();
        Bundle mBundle=new Bundle ();
        // Class id, class name, author avatar and topic id go to TopicDetailsActivity as strings;
        // getClazz() and getUser() must be non-null.
        mBundle.putString (Constant.CLASS_ID_KEY,String.valueOf (mList.get (position).getClazz ().getId ()));
        mBundle.putString (Constant.CLASS_NAME,mList.get (position).getClazz ().getClassName ());
        mBundle.putString (Constant.USER_HEAD_URL,mList.get (position).getUser ().getAvatar());
        mBundle.putString(Constant.TOPIC_ID,String.valueOf (mList.get (position).getId ()));
        startActivity(TopicDetailsActivity.class, mBundle);
    }

    /**
     * Called by EasyPermissions after the photo permission is granted; it reuses the layout saved
     * by the last image tap.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PREVIEW)
    private void photoPreviewWrapper() {
        photoPreviewWrapper(mCurrentClickNpl);
    }

    private void photoPreviewWrapper(BGANinePhotoLayout bgaNinePhotoLayout) {
        // Saved before the null check so the no-argument overload can retry with this layout once
        // permission is granted.
        mCurrentClickNpl = bgaNinePhotoLayout;
        if (bgaNinePhotoLayout == null) {
            return;
        }
        // Folder under external storage handed to the preview for saving images, which is why
        // write permission is checked.
        File downloadDir = new File(Environment.getExternalStorageDirectory(), Address.PICCACHE);
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            // One image previews that item alone, several open the whole set at the tapped
            // position, and zero items do nothing.
            if (bgaNinePhotoLayout.getItemCount() == 1) {
                // 预览单张图片
                startActivity(BGAPhotoPreviewActivity.newIntent(getActivity(), downloadDir, bgaNinePhotoLayout.getCurrentClickItem()));
            } else if (bgaNinePhotoLayout.getItemCount() > 1) {
                // 预览多张图片
                startActivity(BGAPhotoPreviewActivity.newIntent(getActivity(), downloadDir, bgaNinePhotoLayout.getData(), bgaNinePhotoLayout.getCurrentClickItemPosition()));
            }
        } else {
            // If the user grants it, the @AfterPermissionGranted method reopens the preview.
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", REQUEST_CODE_PERMISSION_PHOTO_PREVIEW, perms);
        }
    }

    // 权限结果交给EasyPermissions, 授权后再打开预览
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
