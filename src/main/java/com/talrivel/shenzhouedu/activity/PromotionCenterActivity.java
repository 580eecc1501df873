/*
 * Shows an agent's promotion summary (income, customers, orders, sub-promoters) above a paged,
 * pull-to-refresh list of promotable courses. Each request asks the presenter for page
 * currentPage. showDataSuccess fills the header, the invite state and the list, replacing the list
 * on page 1 and appending otherwise, while showDataError rolls the page back. Refresh resets to
 * page 1 and load-more moves forward unless isLoadMore blocks it; applyResult sets that flag and
 * ends both spinners. Header taps open the income screen, the sub-promoter screen or a share
 * dialog, and list taps open course details or a share dialog for that course.
 */
package com.talrivel.shenzhouedu.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.adapter.PropeCenterAdapter;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.contract.PromotionCenterContract;
import com.talrivel.shenzhouedu.entity.CourseListEntity;
import com.talrivel.shenzhouedu.entity.ExtensionEntity;
import com.talrivel.shenzhouedu.entity.PromotionDataEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.presenter.PromotionCenterPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.RefreshUtil;
import com.talrivel.shenzhouedu.widget.BottomDialog;

import java.util.ArrayList;
import java.util.List;

public class PromotionCenterActivity extends BaseActivity<PromotionCenterPresenter, PromotionDataEntity> implements PromotionCenterContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.total_income)
    TextView totalIncome;
    @BindView(R.id.client_num)
    TextView clientNum;
    @BindView(R.id.popularize_order)
    TextView popularizeOrder;
    @BindView(R.id.popularize_user)
    TextView popularizeUser;
    @BindView(R.id.popularize_recyclerView)
    RecyclerView popularizeRecyclerView;
    @BindView(R.id.invite_friends_btn)
    LinearLayout inviteBtn;
    @BindView(R.id.popularize_refresh)
    BGARefreshLayout popularizeRefresh;
    @BindView(R.id.red_point)
    ImageView redPoint;
    private PromotionCenterPresenter promotionCenterPresenter;
    /**
     * 1-based page number sent as a string; refresh sets it to 1, load-more increments it, and
     * showDataError steps it back after a failed later page.
     */
    private int currentPage = 1;
    //加载更多标准
    private boolean isLoadMore;
    //请求到的列表数据
    private List<ExtensionEntity.EntityBean> courseListDatas;
    //推广员名字
    private String agentUserName;
    //代理Id
    private int agentId;
    //是否可以邀请好友
    private int isInvite;
    //传数据bundle
    private Bundle bundle;
    //分享连接
    private String shareUrl;
    private PropeCenterAdapter propeCenterAdapter;
    /**
     * Account status from the summary; any value other than 1 disables inviting whatever isInvite
     * the server sent.
     */
    private int status;

    @Override
    public void applyResult() {
        // Setting isLoadMore makes later load-more gestures return false without a request until a
        // pull-to-refresh clears it.
        isLoadMore = true;
        popularizeRefresh.endRefreshing();
        popularizeRefresh.endLoadingMore();
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public PromotionCenterPresenter getPresenter() {
        promotionCenterPresenter = new PromotionCenterPresenter(PromotionCenterActivity.this);
        return promotionCenterPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_promotion_center;
    }

    @Override
    protected void reloadActivity() {
        // Reloading requests currentPage rather than page 1, so it repeats whatever page was last
        // requested.
        promotionCenterPresenter.getPromotionCenterData(String.valueOf(currentPage));
    }

    @Override
    protected void initView() {
        //状态栏部分透明化
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, content is laid out under a transparent status bar; older
            // versions keep the default bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // A single Bundle is reused by onItemClick, and each course tap overwrites the same four
        // keys in it.
        bundle = new Bundle();
        // The adapter below is built on this list, so the list must exist and start empty before
        // the adapter is created.
        if (courseListDatas == null)
            courseListDatas = new ArrayList<>();
        if (courseListDatas.size() > 0)
            courseListDatas.clear();
        promotionCenterPresenter.attachView(PromotionCenterActivity.this, this);
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        popularizeRefresh.setRefreshViewHolder(refreshViewHolder);
        popularizeRefresh.setDelegate(this);
        popularizeRecyclerView.setHasFixedSize(true);
        popularizeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //初始化adapter
        propeCenterAdapter = new PropeCenterAdapter(R.layout.item_recommend_course_pro_center_item, courseListDatas);
        // Both row taps and taps on child views inside a row come back to this activity, which
        // implements both listener interfaces.
        propeCenterAdapter.setOnItemClickListener(this);
        propeCenterAdapter.setOnItemChildClickListener(this);
        popularizeRecyclerView.setAdapter(propeCenterAdapter);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.popularize_state_view);
    }

    @Override
    protected void initData() {
        // Only the first load shows the full loading view; refresh and load-more rely on the
        // refresh layout's own indicators.
        showLoadingView();
        promotionCenterPresenter.getPromotionCenterData(String.valueOf(currentPage));
    }

    @Override
    public void showDataSuccess(PromotionDataEntity promotionDataEntity) {
        PublicEntity publicEntity = promotionDataEntity.getPublicEntity();
        ExtensionEntity extensionEntity = promotionDataEntity.getExtensionEntity();
        totalIncome.setText("¥" + publicEntity.getEntity().getIncomeSumPrice());
        clientNum.setText(String.valueOf(publicEntity.getEntity().getCustomerNum()));
        popularizeOrder.setText(String.valueOf(publicEntity.getEntity().getOrderNum()));
        // User type 1 shows the sub-promoter count; any other type shows the text 无 instead.
        if (publicEntity.getEntity().getUserType() == 1) {
            popularizeUser.setText(String.valueOf(publicEntity.getEntity().getChildNum()));
        } else {
            popularizeUser.setText("无");
        }
        //获取代理Id
        agentId = publicEntity.getEntity().getId();
        //状态为1时才按isInvite判断能否邀请
        status = publicEntity.getEntity().getStatus();
        // For example, status 1 with isInvite 1 gives the orange button and enables sharing.
        // Status 1 with any other isInvite, or any other status, gives the gray button, and a
        // status other than 1 forces isInvite to 2 so the invite tap does nothing.
        if (status == 1) {
            isInvite = publicEntity.getEntity().getIsInvite();
            if (isInvite == 1) {
                inviteBtn.setBackgroundResource(R.drawable.btn_shape_orang);
            } else {
                inviteBtn.setBackgroundResource(R.drawable.btn_shape_gray_ee);
            }
        } else {
            isInvite = 2;
            inviteBtn.setBackgroundResource(R.drawable.btn_shape_gray_ee);
        }
        //获取分享连接
        shareUrl = publicEntity.getEntity().getShareUrl();
        //获取推广员名字
        agentUserName = publicEntity.getEntity().getAgentUserName();
        //加载列表数据
        if (currentPage == 1) {
            // Page 1 replaces the adapter's data, so a refresh discards earlier appended pages;
            // later pages are appended.
            propeCenterAdapter.setNewData(extensionEntity.getEntity());
        } else {
            propeCenterAdapter.addData(extensionEntity.getEntity());
        }
        //停止刷新
        popularizeRefresh.endRefreshing();
        popularizeRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
        // Stepping a failed page back means the next load-more asks for the same page again; page
        // 1 is never decremented.
        if (currentPage > 1) {
            currentPage--;
        }
        popularizeRefresh.endRefreshing();
        popularizeRefresh.endLoadingMore();

    }

    @OnClick({R.id.popularize_back, R.id.invite_friends_btn, R.id.total_income_btn, R.id.popularize_user_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //    返回
            case R.id.popularize_back:
                finish();
                break;
            //    邀请好友
            case R.id.invite_friends_btn:
                // 只有在能看到的时候才能分享
                if (isInvite == 1) {
                    // Only isInvite 1 opens the share dialog, built from shareUrl and the agent
                    // name; any other value makes the tap do nothing.
                    new BottomDialog(shareUrl, agentUserName, "邀请您成为推广员", "http://res.example/res/upload/course/small.jpg").show(this, 0);
                }
                break;
            //    总收入按钮
            case R.id.total_income_btn:
                //隐藏小红点
                redPoint.setVisibility(View.GONE);
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.AGENTID, agentId);
                startActivity(TotalIncomeActivity.class, bundle);
                break;
            //    点击推广用户
            case R.id.popularize_user_btn:
                Bundle bundle1 = new Bundle();
                bundle1.putInt(Constant.AGENTID, agentId);
                startActivity(SubordinatePromoterActivity.class, bundle1);
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The page is reset before the request so that showDataSuccess replaces the list rather
        // than appending.
        currentPage = 1;
        promotionCenterPresenter.getPromotionCenterData(String.valueOf(currentPage));
        //重置加载标准
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false ends the gesture without a request; otherwise the page is advanced,
        // requested, and true is returned.
        if (isLoadMore) {
            return false;
        }
        currentPage++;
        promotionCenterPresenter.getPromotionCenterData(String.valueOf(currentPage));
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<CourseListEntity.EntityBean> datas = adapter.getData();
        // The tapped row's id, type key, large image URL and name go into the shared bundle under
        // the Constant keys for CourseDetailActivity.
        int courseId = datas.get(position).getId();
        String courseTypeKey = datas.get(position).getCourseTypeKey();
        bundle.putInt(Constant.COURSEID, courseId);
        //课程的类型
        bundle.putString(Constant.COURSE_TYPE_KEY, courseTypeKey);
        //课程的图片
        String smallImg = datas.get(position).getImageMap().getMobileUrlMap().getLarge();
        bundle.putString(Constant.COURSE_IMG_KEY, smallImg);
        //课程的名字
        String courseName = datas.get(position).getCourseName();
        bundle.putString(Constant.COURSE_NAME, courseName);
        startActivity(CourseDetailActivity.class, bundle);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap on a child view inside a row opens a share dialog built from that row's share URL,
        // course name, summary and small image.
        ExtensionEntity.EntityBean data = (ExtensionEntity.EntityBean) adapter.getItem(position);
        BottomDialog bottomDialog = new BottomDialog(data.getShareUrl(), data.getCourseName(), data.getSummary(), data.getImageMap().getMobileUrlMap().getSmall());
        bottomDialog.show(this, 0);
    }
}
