/*
 * Shows the finished downloads and a count of downloads still running, with an entry point to
 * each. initList reads the running count and the finished-course map from DownloadModel, hides the
 * count when it is zero and hands a fresh list to the adapter. It runs from initData, from
 * onResume and whenever a DOWNLOAD_FINISH message arrives over EventBus. Tapping a finished course
 * opens DownloadedNewActivity, and tapping the downloading row opens DownloadingActivity.
 * getInstance hands out one shared instance.
 */
package com.talrivel.shenzhouedu.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.activity.DownloadedNewActivity;
import com.talrivel.shenzhouedu.activity.DownloadingActivity;
import com.talrivel.shenzhouedu.adapter.DownloadedAdapter;
import com.talrivel.shenzhouedu.base.BaseFragment;
import com.talrivel.shenzhouedu.course96k.Message.Cons;
import com.talrivel.shenzhouedu.course96k.Message.DownloadMessage;
import com.talrivel.shenzhouedu.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.shenzhouedu.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.shenzhouedu.entity.DownloadedEntity;
import com.talrivel.shenzhouedu.model.DownloadModel;
import com.talrivel.shenzhouedu.util.Constant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.my_downloading)
    LinearLayout myDownloading;
    @BindView(R.id.downloaded_recyclerView)
    RecyclerView downloadedRecyclerView;
    @BindView(R.id.downloading_num)
    TextView downloadingNum;

    private ArrayList<DownloadedEntity> downloadedListData;
    private DownloadedAdapter downloadedAdapter;
    private List<OwnDownloadInfo> ownDownloadInfos;
    private OwnDownloadInfoDao downloadInfoDao;
    private ArrayList<OwnDownloadInfo> ownDownloadList;
    private ArrayList<String> downloadedIds;
    /**
     * Shared instance returned by getInstance.
     */
    private static DownloadFragment instance;

    /**
     * Creation is locked on the class, so concurrent callers get the same object; the fragment is
     * created once and then reused.
     */
    public static DownloadFragment getInstance() {
        synchronized (DownloadFragment.class) {
            if (instance == null) {
                instance = new DownloadFragment();
            }
            return instance;
        }
    }

    @Override
    public void onResume() {
        // Refreshes on every return to the screen, so counts changed elsewhere show up.
        super.onResume();
        initList();
    }

    @Override
    protected void initView() {
        downloadedRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Reuses the list when the view is rebuilt and clears its old rows; initList later swaps
        // in a fresh list.
        if (downloadedListData == null) {
            downloadedListData = new ArrayList<>();
        } else {
            downloadedListData.clear();
        }
        downloadedAdapter = new DownloadedAdapter(R.layout.item_downloaded_course, downloadedListData);
        downloadedAdapter.setOnItemClickListener(this);
        downloadedRecyclerView.setAdapter(downloadedAdapter);
        // Guarded because EventBus throws when an already registered subscriber registers again,
        // which would happen if the view is set up a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initList();
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(Object obj) {

    }

    @Override
    public void showDataError(String text) {

    }

    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_download;
    }

    /**
     * Sticky, so a DownloadMessage posted sticky before registration is delivered right after
     * register. It runs on the main thread because it touches views, and message types other than
     * DOWNLOAD_FINISH are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getDownloadServiceEvent(DownloadMessage messageEvent) {
        if (messageEvent.type == Cons.DOWNLOAD_FINISH) {
            initList();
        }
    }

    @OnClick(R.id.my_downloading)
    public void onViewClicked() {
        startActivity(DownloadingActivity.class);
    }

    /**
     * Needs downloadedAdapter, which only initView creates, so it must not run before the view is
     * set up.
     */
    public void initList() {
        int downloadingNum = DownloadModel.getDownloadingNum();
        if (downloadingNum == 0) {
            this.downloadingNum.setVisibility(View.GONE);
        } else {
            this.downloadingNum.setVisibility(View.VISIBLE);
            this.downloadingNum.setText(String.valueOf(downloadingNum));
        }
        handleData();
        downloadedAdapter.setNewData(downloadedListData);
    }

    /**
     * 获取已经下载的数据
     */
    private void handleData() {
        // Builds a new list from the map's values each time rather than updating the old one; row
        // order follows the map's iteration order.
        downloadedListData = new ArrayList<>(DownloadModel.getDownloadedData().values());
        Log.i("zqdown", downloadedListData.size() + "已完成的集合数据");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked row's course id, name and directory index are what DownloadedNewActivity
        // receives.
        DownloadedEntity downloadedEntity = (DownloadedEntity) adapter.getItem(position);
        String courseName = downloadedEntity.getCourseName();
        Bundle bundle = new Bundle();
        bundle.putString(Constant.COURSEID, downloadedEntity.getCourseId());
        bundle.putString(Constant.COURSE_NAME, downloadedEntity.getCourseName());
        bundle.putInt(Constant.COURSE_DIR_INDEX, downloadedEntity.getCourseIndex());
        startActivity(DownloadedNewActivity.class, bundle);
    }


}
