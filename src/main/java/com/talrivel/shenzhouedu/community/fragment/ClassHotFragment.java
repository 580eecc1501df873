/*
 * Shows a paged, pull-to-refresh list of hot topics, opens a topic's details when tapped, and
 * previews the images attached to a topic. `currentPage` selects between replacing the list and
 * appending to it. A failed load-more steps the page back. Load-more is refused while the
 * presenter's `isMore` is false, and a pull-down refresh sets it back to true. Image previews need
 * the external-storage permission. The tapped photo layout is kept in `mCurrentClickNpl` so that
 * EasyPermissions can resume the preview once the permission is granted.
 */
package com.talrivel.shenzhouedu.community.fragment;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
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
import com.talrivel.shenzhouedu.activity.LoginActivity;
import com.talrivel.shenzhouedu.adapter.ClassDetailsListAdapter;
import com.talrivel.shenzhouedu.base.BaseFragment;
import com.talrivel.shenzhouedu.community.TopicDetailsActivity;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.contract.ClassHotContract;
import com.talrivel.shenzhouedu.entity.ClassTopicListEntity;
import com.talrivel.shenzhouedu.presenter.ClassHotPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.PreferencesUtils;
import com.talrivel.shenzhouedu.util.RefreshUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 热点列表
 */
public class ClassHotFragment extends BaseFragment<ClassHotPresenter, ClassTopicListEntity> implements ClassHotContract.View, BaseQuickAdapter.OnItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * One shared fragment object, returned by `getInstance`.
     */
    private static ClassHotFragment instance;
    private ClassHotPresenter presenter;
    private ClassDetailsListAdapter adapter;
    private List<ClassTopicListEntity.EntityBean> topicList;
    private boolean isLoadMore;
    /**
     * The 1-based page number that the last or pending request asked for.
     */
    private int currentPage = 1;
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

    /**
     * Creates the instance on first call under the class lock and then returns that same object
     * every time.
     */
    public static ClassHotFragment getInstance() {
        synchronized (ClassHotFragment.class) {
            if (instance == null) {
                instance = new ClassHotFragment();
            }
        }
        return instance;
    }


    @Override
    public ClassHotPresenter getPresenter() {
        // Builds a new presenter on each call and stores it. `initData` and the refresh callbacks
        // use this field.
        presenter = new ClassHotPresenter(getActivity());
        return presenter;
    }


    @Override
    protected void initView() {
        //初始化刷新控件
        classHotRefresh.setDelegate(this);
        BGAMeiTuanRefreshViewHolder refreshHolder = RefreshUtil.getRefreshHolder(true);
        classHotRefresh.setRefreshViewHolder(refreshHolder);

        // Posts a sticky EventBus message, so a subscriber that registers after the tap still
        // receives the latest one.
        classHotGoBuy.setOnClickListener(v -> {
            Message msgg = new Message();
            msgg.what = 0x77;
            EventBus.getDefault().postSticky(msgg);
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_hot_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each `initData` restarts from page 1.
        currentPage = 1;
        // The list is reused if it already exists, because the same fragment object can be
        // initialised again.
        if (topicList == null) {
            topicList = new ArrayList<>();
        }
        //初始化加载条
        showLoadingView();
        presenter.attachView(this, getActivity());
        // The adapter is built on `topicList`. Image taps are routed to the one-argument
        // `photoPreviewWrapper`.
        adapter = new ClassDetailsListAdapter(R.layout.item_topic_list, topicList, null);
        adapter.setOnItemClickListener(this);
        adapter.setOnImageClickListener(this::photoPreviewWrapper);
        adapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        classHotListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        classHotListView.setAdapter(adapter);
        //获取班级列表
        presenter.getHotClassList(currentPage);
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(ClassTopicListEntity data) {
        // For example, page 1 replaces the rows, while page 3 appends them after the rows from
        // pages 1 and 2.
        if (currentPage == 1) {
            adapter.setNewData(data.getEntity());
        } else {
            adapter.addData(data.getEntity());
        }
        // Ends the header or footer animation once the rows are in place.
        applyResult();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
        // A failed load-more rolls the page back so the same page is requested again.
        if (classHotRefresh.isLoadingMore() && currentPage > 1) {
            currentPage--;
        }
    }

    @Override
    protected void doRetry() {
        // Repeats the request for the page last asked for, which after a failed load-more is the
        // page that was rolled back to.
        presenter.getHotClassList(currentPage);
    }

    @Override
    protected int injectTarget() {
        return R.id.class_hot_refresh;
    }

    @Override
    public void onDataEmpty(String msg) {

    }

    @Override
    public void applyResult() {
        classHotRefresh.endRefreshing();
        classHotRefresh.endLoadingMore();
    }

    @Override
    public void updateEvent() {
        // Reloads from page 1, the same way as a pull-down refresh, except that it does not reset
        // `presenter.isMore`.
        currentPage = 1;
        presenter.getHotClassList( currentPage);
        isLoadMore = false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        // Re-arms load-more. `onBGARefreshLayoutBeginLoadingMore` refuses to load while this flag
        // is false.
        presenter.isMore = true;
        presenter.getHotClassList( currentPage);
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false makes the refresh layout show no load-more footer. Returning true means
        // a request has started and `applyResult` will end it.
        if (isLoadMore || !presenter.isMore) {
            return false;
        } else {
            // The page is advanced before the request. If the request fails, `showDataError`
            // undoes this step.
            currentPage++;
            presenter.getHotClassList(currentPage);
            return true;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<ClassTopicListEntity.EntityBean> dataList = adapter.getData();
        // A look permission of 1 opens the topic for anyone. Any other value requires a stored
        // user id other than -1. Both routes pass the same four extras: class id, class name,
        // author avatar and topic id.
        if (dataList.get(position).getLookPermission() == 1) {
            //拥有查看权限
            Bundle bundle = new Bundle();
            bundle.putString(Constant.CLASS_ID_KEY, String.valueOf(dataList.get(position).getClazz().getId()));
            bundle.putString(Constant.CLASS_NAME, dataList.get(position).getClazz().getClassName());
            bundle.putString(Constant.USER_HEAD_URL, dataList.get(position).getUser().getAvatar());
            bundle.putString(Constant.TOPIC_ID, String.valueOf(dataList.get(position).getId()));
            startActivity(TopicDetailsActivity.class, bundle);
        } else {
            if (PreferencesUtils.getInt(getActivity(),Constant.USERIDKEY) != -1){
                Bundle bundle = new Bundle();
                bundle.putString(Constant.CLASS_ID_KEY, String.valueOf(dataList.get(position).getClazz().getId()));
                bundle.putString(Constant.CLASS_NAME, dataList.get(position).getClazz().getClassName());
                bundle.putString(Constant.USER_HEAD_URL, dataList.get(position).getUser().getAvatar());
                bundle.putString(Constant.TOPIC_ID, String.valueOf(dataList.get(position).getId()));
                startActivity(TopicDetailsActivity.class, bundle);
            }else {
                // Not logged in: tells the user to log in, then opens the login screen with
                // `bundleHere`.
                showShortToast("该话题需要登陆后浏览");
                startActivity(LoginActivity.class, bundleHere);
            }
        }
    }

    /**
     * The photo layout that was tapped last. It is kept so that the no-argument wrapper can finish
     * the preview after the permission prompt.
     */
    private BGANinePhotoLayout mCurrentClickNpl;

    /**
     * EasyPermissions calls this once the request with code 1 has been fully granted, and it
     * resumes the preview for the remembered layout.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PREVIEW)
    private void photoPreviewWrapper() {
        photoPreviewWrapper(mCurrentClickNpl);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on to EasyPermissions, which then calls the matching
        // `@AfterPermissionGranted` method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Stores the layout before the null check, so that a null tap also clears the remembered one.
     */
    private void photoPreviewWrapper(BGANinePhotoLayout ninePhotoLayout) {
        mCurrentClickNpl = ninePhotoLayout;
        if (null == ninePhotoLayout) return;
        // The directory where the preview screen can save pictures. It sits under external
        // storage, which is why the write permission is checked.
        File downloadDir = new File(Environment.getExternalStorageDirectory(), Address.PICCACHE);
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            // One image gets a single preview of the tapped item. More than one image opens a
            // gallery at the tapped position. With zero images, nothing happens.
            if (ninePhotoLayout.getItemCount() == 1) {
                // 预览单张图片
                startActivity(BGAPhotoPreviewActivity.newIntent(getActivity(), downloadDir, ninePhotoLayout.getCurrentClickItem()));
            } else if (ninePhotoLayout.getItemCount() > 1) {
                // 预览多张图片
                startActivity(BGAPhotoPreviewActivity.newIntent(getActivity(), downloadDir, ninePhotoLayout.getData(), ninePhotoLayout.getCurrentClickItemPosition()));
            }
        } else {
            // Without permission, the user is shown the rationale text, and the request uses code
            // 1 so that the annotated method can resume the preview.
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", REQUEST_CODE_PERMISSION_PHOTO_PREVIEW, perms);
        }
    }
}
