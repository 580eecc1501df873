/*
 * Shows a paged message list fetched through MyMsgPresenter. It supports pull-down refresh,
 * load-more, an edit mode for selecting and deleting messages, and per-item status changes.
 * initView attaches the presenter and sets up the refresh layout, and initData builds the adapter
 * and requests page 1. Responses arrive in showDataSuccess, which replaces or appends depending on
 * currentPage, or in applyResult and showDataError, which can reset paging and clear the list.
 * currentPage and isLoadMore are shared between the refresh callbacks and these responses and
 * decide what the next request asks for.
 */
package com.talrivel.shenzhouedu.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.adapter.MyMsgAdapter;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.contract.MyMsgContract;
import com.talrivel.shenzhouedu.entity.MsgEntity;
import com.talrivel.shenzhouedu.presenter.MyMsgPresenter;
import com.talrivel.shenzhouedu.util.RefreshUtil;

import java.util.ArrayList;
import java.util.List;

public class MyMsgActivity extends BaseActivity<MyMsgPresenter, MsgEntity> implements MyMsgContract.View,
        BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * When true, load-more requests are refused; applyResult sets it, and a pull-down or a page-1
     * success clears it.
     */
    private boolean isLoadMore;
    private int currentPage = 1;
    private ArrayList<MsgEntity.EntityBean> mMsgDatas;
    private MyMsgAdapter myMsgAdapter;
    private MyMsgPresenter myMsgPresenter;
    @BindView(R.id.register_title_back)
    ImageView registerTitleBack;
    @BindView(R.id.msg_edit_btn)
    TextView msgEditBtn;
    @BindView(R.id.msg_recyclerView)
    RecyclerView msgRecyclerView;
    @BindView(R.id.msg_refresh)
    BGARefreshLayout msgRefresh;
    @BindView(R.id.msg_ckb)
    CheckBox msgCkb;
    @BindView(R.id.msg_del)
    RelativeLayout msgDel;
    @BindView(R.id.msg_all_btn)
    RelativeLayout msgAllBtn;
    @BindView(R.id.msg_botoom)
    LinearLayout msgBotoom;
    /**
     * Kept in a field so unRegisterSomething can drop it.
     */
    private BGAMeiTuanRefreshViewHolder refreshHolder;

    @Override
    protected View injectTarget() {
        // Hands the base class the msg_state_view view, which is not one of the bound fields.
        return findViewById(R.id.msg_state_view);
    }

    @Override
    protected void reloadActivity() {
        // Re-requests currentPage as it stands, without resetting it to 1.
        myMsgPresenter.getMsgList(String.valueOf(currentPage));
    }

    @Override
    public MyMsgPresenter getPresenter() {
        // Stored in a field because initView, initData and the click, refresh and item handlers
        // call the presenter directly.
        myMsgPresenter = new MyMsgPresenter(this);
        return myMsgPresenter;
    }


    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        myMsgPresenter.attachView(this, this);
        refreshHolder = RefreshUtil.getRefreshHolder(true);
        msgRefresh.setRefreshViewHolder(refreshHolder);
        msgRefresh.setDelegate(this);
        //设置列表布局
        msgRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Editing stays disabled until a list has loaded; showDataSuccess enables it.
        msgEditBtn.setEnabled(false);
    }

    @Override
    protected void initData() {
        // The adapter is created here rather than in initView, so nothing may use myMsgAdapter
        // before initData runs.
        if (mMsgDatas == null) {
            mMsgDatas = new ArrayList<>();
        }
        myMsgAdapter = new MyMsgAdapter(R.layout.item_my_msg, mMsgDatas);
        myMsgAdapter.setOnItemClickListener(this);
        myMsgAdapter.setOnItemChildClickListener(this);
        msgRecyclerView.setAdapter(myMsgAdapter);
        myMsgPresenter.getMsgList(String.valueOf(currentPage));
    }

    @Override
    public void showDataSuccess(MsgEntity datas) {
        msgEditBtn.setEnabled(true);
        msgEditBtn.setVisibility(View.VISIBLE);
        List<MsgEntity.EntityBean> entity = datas.getEntity();
        // Page 1 replaces the adapter data and later pages append; for example, after one
        // load-more currentPage is 2 and its messages go below page 1's.
        if (currentPage == 1) {
            myMsgAdapter.setNewData(entity);
            // A fresh first page (e.g. the reload after a delete) allows paging again.
            isLoadMore = false;
        } else {
            myMsgAdapter.addData(entity);
        }
        // Both animations are ended because either a refresh or a load-more may be waiting.
        msgRefresh.endRefreshing();
        msgRefresh.endLoadingMore();

    }

    @Override
    public void applyResult() {
        // Stops paging, resets to page 1, clears the local list, and leaves edit mode by hiding
        // the bottom bar and the checkboxes.
        isLoadMore = true;
        msgRefresh.endRefreshing();
        msgRefresh.endLoadingMore();
        currentPage = 1;
        if (mMsgDatas != null) {
            mMsgDatas.clear();
        }
        msgBotoom.setVisibility(View.GONE);
        myMsgAdapter.setCkVisable(false);
        myMsgAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDataError(String msg) {
        // msg must be non-null. "no_msg" empties both the local list and the adapter's data and
        // leaves edit mode, "update_list" only redraws, and any other text ends both animations
        // and is shown as a toast.
        if (msg.equals("no_msg")) {
            msgEditBtn.setVisibility(View.GONE);
            currentPage = 1;
            if (mMsgDatas != null) {
                mMsgDatas.clear();
            }
            myMsgAdapter.getData().clear();
            msgBotoom.setVisibility(View.GONE);
            myMsgAdapter.setCkVisable(false);
            myMsgAdapter.notifyDataSetChanged();
        } else if (msg.equals("update_list")) {
            myMsgAdapter.notifyDataSetChanged();
        } else {
            msgRefresh.endRefreshing();
            msgRefresh.endLoadingMore();
            showShortToast(msg);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_msg;
    }

    @Override
    public void setAdapter() {

    }

    @OnClick({R.id.register_title_back, R.id.msg_edit_btn, R.id.msg_all_btn, R.id.msg_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_title_back:
                finish();
                break;
            case R.id.msg_edit_btn:
                // Toggles edit mode: from VISIBLE the bar and checkboxes are hidden; from GONE the
                // bar shows with select-all unchecked. An INVISIBLE bar matches neither branch, so
                // nothing happens.
                if (msgBotoom.getVisibility() == View.VISIBLE) {
                    msgBotoom.setVisibility(View.GONE);
                    myMsgAdapter.setCkVisable(false);
                    myMsgAdapter.notifyDataSetChanged();
                } else if (msgBotoom.getVisibility() == View.GONE) {
                    msgBotoom.setVisibility(View.VISIBLE);
                    msgCkb.setChecked(false);
                    myMsgAdapter.setIsAll(false);
                    myMsgAdapter.setCkVisable(true);
                    myMsgAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.msg_all_btn:
                // Flips select-all: the checkbox and the adapter's all flag get the same new value
                // before the redraw.
                if (msgCkb.isChecked()) {
                    msgCkb.setChecked(false);
                    myMsgAdapter.setIsAll(false);
                    myMsgAdapter.isFirstOnly(false);
                    myMsgAdapter.notifyDataSetChanged();
                } else {
                    msgCkb.setChecked(true);
                    myMsgAdapter.setIsAll(true);
                    myMsgAdapter.isFirstOnly(false);
                    myMsgAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.msg_del:
                // The adapter builds the selection as one string, which is passed unchanged to
                // removeMsg.
                String checkedItem = myMsgAdapter.getCheckedItem();
                myMsgPresenter.removeMsg(checkedItem);
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Pull-down asks for page 1 again and re-enables paging.
        currentPage = 1;
        myMsgPresenter.getMsgList(String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        if (isLoadMore) {
            return false;
        }
        // Increments before requesting, so the response sees currentPage above 1 and appends.
        currentPage++;
        myMsgPresenter.getMsgList(String.valueOf(currentPage));
        return true;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MsgEntity.EntityBean data = (MsgEntity.EntityBean) adapter.getItem(position);
        // Only status 1 is acted on: it is set to -1 locally, the adapter is told through
        // setPosRead and redraws, and the id goes to the presenter. A second tap finds -1 and
        // sends nothing.
        if (data.getStatus() == 1) {
            data.setStatus(-1);
            myMsgAdapter.setPosRead(position,true);
            myMsgAdapter.notifyDataSetChanged();
            myMsgPresenter.changeMsgStatus(String.valueOf(data.getId()));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void unRegisterSomething() {
        // Only the refresh holder reference is released here.
        refreshHolder = null;
    }

}
