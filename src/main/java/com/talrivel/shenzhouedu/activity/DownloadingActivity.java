/*
 * Shows the unfinished downloads as a sectioned list, lets the user pause or resume one by tapping
 * it, and offers an edit mode for selecting and deleting several at once. Row data and selection
 * state come from DownloadModel's static methods, while pause, resume, selection updates and
 * deletion go through the ImplDownloadService obtained from DownloadBinder. A sticky EventBus
 * DownloadMessage refreshes the storage figures and the list on the main thread. isShowDel is true
 * while edit mode is on and is passed to every list rebuild, and downloadingCheckDatas holds the
 * selection that the delete button acts on.
 */
package com.talrivel.shenzhouedu.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.adapter.DownloadingListAdapter;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.binder.DownloadBinder;
import com.talrivel.shenzhouedu.course96k.Message.DownloadMessage;
import com.talrivel.shenzhouedu.course96k.video.Const96k;
import com.talrivel.shenzhouedu.entity.DownloadingNewEntity;
import com.talrivel.shenzhouedu.entity.DownloadingSection;
import com.talrivel.shenzhouedu.model.DownloadModel;
import com.talrivel.shenzhouedu.service.ImplDownloadService;
import com.talrivel.shenzhouedu.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as both the adapter's row-click listener and its checkbox listener, so every row toggle
 * arrives in checkEvent.
 */
public class DownloadingActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,DownloadingListAdapter.OnDownloadingClickListener {
    @BindView(R.id.downloading_recyclerView)
    RecyclerView downloadingRecyclerView;
    @BindView(R.id.caching_space)
    TextView cachingSpace;
    @BindView(R.id.usable_space)
    TextView usableSpace;
    @BindView(R.id.downloading_edit_btn)
    TextView downloadingEditBtn;
    @BindView(R.id.downloading_all_ckb)
    CheckBox downloadingAllCkb;
    @BindView(R.id.downloading_del)
    Button downloadingDel;
    /**
     * The list handed to the adapter in initData. The adapter is never replaced, so later
     * refreshes only call notifyDataSetChanged.
     */
    private List<DownloadingSection> downloadingSectionList;
    private DownloadingListAdapter downloadingListAdapter;
    /**
     * True while edit mode is on; passed to every DownloadModel.getDownloadingSectionList call.
     */
    private boolean isShowDel;
    private ImplDownloadService downloadService;
    /**
     * The selection re-read from DownloadModel after each checkbox change; the delete button acts
     * only when it is non-null and non-empty.
     */
    private ArrayList<String> downloadingCheckDatas;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.downloading_stateView);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        // The check avoids the EventBus exception for registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //每次进来都设置为未选择的状态
        DownloadModel.setDownloadingListAllChecked(false);
        setBottomData();
        // Used by onItemClick, checkEvent and the delete button, none of which checks it for null.
        downloadService = DownloadBinder.getInstance(this).getDownloadService();//获取下载服务


    }

    private void setBottomData() {
        // The cached figure is the total size of the download folder, and the free figure comes
        // from StorageUtils.checkStorage; both are formatted by convertFileSize.
        cachingSpace.setText(StorageUtils.convertFileSize(StorageUtils.getFolderSize(new File(Const96k.DOWNLOAD_PATH))));
        usableSpace.setText(StorageUtils.convertFileSize(StorageUtils.checkStorage()));
    }

    /**
     * Because the subscription is sticky, the last DownloadMessage posted is delivered as soon as
     * this activity registers, and MAIN keeps the view updates on the UI thread. The adapter is
     * null when initData found no rows, and in that case only the storage figures update.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getDownloadServiceEvent(DownloadMessage downloadMessage) {
        setBottomData();
        DownloadModel.getDownloadingSectionList(isShowDel);
        if (downloadingListAdapter != null) {
            // Emptiness is read from the adapter's own data, so the empty view appears once the
            // last unfinished download is gone.
            if (downloadingListAdapter.getData().size() == 0) {
                showEmptyView("没有未完成的下载数据");
            } else {
                downloadingListAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    protected void initData() {

        downloadingSectionList = DownloadModel.getDownloadingSectionList(isShowDel);
        // With no rows, no adapter is built and the edit button is hidden.
        if (downloadingSectionList.size() == 0) {
            showEmptyView("没有未完成的下载数据");
            downloadingEditBtn.setVisibility(View.GONE);
        } else {
            downloadingEditBtn.setVisibility(View.VISIBLE);
            downloadingRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // Uses two layouts: item_downloading for download rows and item_downloading_title for
            // section headers.
            downloadingListAdapter = new DownloadingListAdapter(R.layout.item_downloading, R.layout.item_downloading_title, downloadingSectionList);
            downloadingListAdapter.setOnItemClickListener(this);
            downloadingListAdapter.setOnDownloadingClickListener(this);
            downloadingRecyclerView.setAdapter(downloadingListAdapter);

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DownloadingSection item = (DownloadingSection) adapter.getItem(position);
        DownloadingNewEntity downloadingNewEntity = item.t;
        // Statuses 2, 5, 6 and 8 resume the download, 3 pauses it, and any other status is
        // ignored. For example, a row with status 5 calls callGoOnDownload with its id, url and
        // video flag.
        int status = downloadingNewEntity.getStatus();
        switch (status) {
            //可继续下载的状态
            case 2:
            case 5:
            case 6:
            case 8:
                downloadService.callGoOnDownload(downloadingNewEntity.getDownloadId(),downloadingNewEntity.getUrl(),downloadingNewEntity.isVideo());
                break;

            case 3://下载中，暂停
                downloadService.callPauseDownload(downloadingNewEntity.getDownloadId(),downloadingNewEntity.getUrl(),downloadingNewEntity.isVideo());
                break;
        }

    }

    private void initDownloadingData() {


    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(Object obj) {

    }

    @Override
    public void showDataError(String error) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_downloading;
    }

    @OnClick({R.id.downloading_edit_btn, R.id.downloading_all_ckb, R.id.downloading_del,R.id.my_coupon_back})
    public void onViewClicked(View view) {
        // The back view simply finishes the activity.
        switch (view.getId()) {
            case R.id.my_coupon_back:
                finish();
                break;
            case R.id.downloading_all_ckb://编辑选择
                // A CheckBox has already toggled when its click listener runs, so isChecked is the
                // new state. Either way edit mode stays on, every row is marked checked or
                // unchecked in DownloadModel, the list is rebuilt and redrawn, and the selection
                // is re-read for the delete button.
                if (downloadingAllCkb.isChecked()) {
                    downloadingAllCkb.setChecked(true);
                    isShowDel = true;
                    //设置全选
                    DownloadModel.setDownloadingListAllChecked(true);
                    DownloadModel.getDownloadingSectionList(isShowDel);

                } else {
                    downloadingAllCkb.setChecked(false);
                    isShowDel = true;
                    //不选或不全选
                    DownloadModel.setDownloadingListAllChecked(false);
                    DownloadModel.getDownloadingSectionList(isShowDel);

                }
                downloadingCheckDatas = DownloadModel.getDownloadingCheckDatas();
                downloadingListAdapter.notifyDataSetChanged();


                break;
            case R.id.downloading_del:
                // Deleting with nothing selected does nothing and leaves edit mode on. Otherwise
                // the service deletes the selected ids, edit mode ends, and the select-all box and
                // delete button are hidden. The edit button then returns to its edit label, or is
                // hidden when no rows remain.
                if (downloadingCheckDatas != null && !downloadingCheckDatas.isEmpty()) {
                    isShowDel = false;
                    //调用服务
                    downloadService.calldeleteDownloadInfo(downloadingCheckDatas);
                    List<DownloadingSection> downloadingSectionList = DownloadModel.getDownloadingSectionList(isShowDel);
                    downloadingAllCkb.setVisibility(View.GONE);
                    downloadingDel.setVisibility(View.GONE);
                    if (downloadingSectionList.size() != 0) {
                        downloadingListAdapter.notifyDataSetChanged();
                        downloadingEditBtn.setText("编辑");
                    } else {
                        downloadingEditBtn.setVisibility(View.GONE);
                    }


                }
                break;
            case R.id.downloading_edit_btn://选择编辑
                // Edit mode is toggled by the button's current label. 编辑 enters it, showing the
                // select-all box and delete button with the box unchecked; 取消 leaves it after
                // clearing every selection in DownloadModel.
                if (downloadingEditBtn.getText().toString().equals("编辑")) {
                    isShowDel = true;
                    DownloadModel.getDownloadingSectionList(isShowDel);
                    downloadingListAdapter.notifyDataSetChanged();
                    downloadingAllCkb.setVisibility(View.VISIBLE);
                    downloadingDel.setVisibility(View.VISIBLE);
                    downloadingAllCkb.setChecked(false);
                    downloadingEditBtn.setText("取消");
                } else if (downloadingEditBtn.getText().toString().equals("取消")) {
                    isShowDel = false;
                    DownloadModel.setDownloadingListAllChecked(false);
                    downloadingCheckDatas = DownloadModel.getDownloadingCheckDatas(); // a cancelled selection is not deleted later
                    List<DownloadingSection> downloadingSectionList = DownloadModel.getDownloadingSectionList(isShowDel);
                    if (downloadingSectionList.size() != 0) {
                        downloadingListAdapter.notifyDataSetChanged();
                    }
                    downloadingAllCkb.setVisibility(View.GONE);
                    downloadingDel.setVisibility(View.GONE);
                    downloadingEditBtn.setText("编辑");
                }

                break;
        }

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void unRegisterSomething() {
        // removeAllStickyEvents clears sticky events of every type, not only DownloadMessage, so
        // the next registration does not replay an old message.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().removeAllStickyEvents();
        }
    }

    /**
     * Each row toggle is first written through the service, and only then is the selection
     * re-read, so the select-all box follows the stored state. With 3 downloads, checking the
     * third row gives a size of 3, which equals 3, so the box becomes checked; unchecking any row
     * gives 2 and the box is cleared.
     */
    @Override
    public void checkEvent(boolean isChecked, String downloadId) {
        //选中未下载数据的id
        downloadService.callUpdateLocalDb(isChecked, downloadId);
        //获取复选框中选中的数据
        downloadingCheckDatas = DownloadModel.getDownloadingCheckDatas();
        //如果选择的size和下载的数量一样，就向用户呈现已经选中
        if (downloadingCheckDatas.size() == DownloadModel.getDownloadingNum()) {
            downloadingAllCkb.setChecked(true);
        } else {
            downloadingAllCkb.setChecked(false);
        }
    }

}
