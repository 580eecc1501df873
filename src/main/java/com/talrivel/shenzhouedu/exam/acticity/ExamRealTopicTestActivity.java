/*
 * Lists real past exam papers in pages, with a subject filter, a sort and a year filter. initView
 * asks the presenter for the subject list, and initData requests page 1. Each request goes through
 * the presenter and comes back as showDataSuccess, showDataError or applyResult. Three popups
 * change the shared filter state: subjectId, currentOrder and currentYear. Every change clears the
 * rows and reloads from page 1. currentClick records which popup was opened last, so one shared
 * dismiss listener can reset the right arrow and label. Tapping a row starts the exam only when
 * the paper is bought or free; the row's child buttons open membership, ordering or the exam.
 */
package com.talrivel.shenzhouedu.exam.acticity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.activity.LoginActivity;
import com.talrivel.shenzhouedu.activity.OpenMemberActivity;
import com.talrivel.shenzhouedu.activity.SubmitOrderActivity;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.entity.VocationalEntity;
import com.talrivel.shenzhouedu.exam.adapter.ExamRealTestAdapter;
import com.talrivel.shenzhouedu.exam.contract.ExamRealTopicContract;
import com.talrivel.shenzhouedu.exam.entity.ExamListEntity;
import com.talrivel.shenzhouedu.exam.presenter.ExamRealTopicPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.PreferencesUtils;
import com.talrivel.shenzhouedu.util.RefreshUtil;
import com.talrivel.shenzhouedu.widget.ClassificationPop;
import com.talrivel.shenzhouedu.widget.ExamFilterPop;
import com.talrivel.shenzhouedu.widget.ExamSortPop;
import com.talrivel.shenzhouedu.widget.RealMsgPop;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

public class ExamRealTopicTestActivity extends BaseActivity<ExamRealTopicPresenter, ExamListEntity>
        implements ExamRealTopicContract.View, ClassificationPop.OnSubjectItemClickListener,
        ExamSortPop.OnSortClickListener, ExamFilterPop.OnFilterOKClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.exam_list_refresh)
    BGARefreshLayout examListRefresh;
    @BindView(R.id.real_classification_text)
    TextView realClassificationText;
    @BindView(R.id.real_classification_image)
    ImageView realClassificationImage;
    @BindView(R.id.real_sort_text)
    TextView realSortText;
    @BindView(R.id.real_sort_image)
    ImageView realSortImage;
    @BindView(R.id.real_filter_text)
    TextView realFilterText;
    @BindView(R.id.real_filter_image)
    ImageView realFilterImage;
    @BindView(R.id.real_topic_recyclerView)
    RecyclerView realTopicRecyclerView;

    @BindView(R.id.real_classification_layout)
    LinearLayout realClassificationLayout;
    @BindView(R.id.real_sort_layout)
    LinearLayout realSortLayout;
    @BindView(R.id.real_filter_layout)
    LinearLayout realFilterLayout;
    @BindView(R.id.real_exam_title_bottom_line)
    View realExamTitleBottomLine;
    /**
     * Set in getPresenter. initView calls it at once, so getPresenter must run before initView.
     */
    private ExamRealTopicPresenter examRealTopicPresenter;
    /**
     * Stays null until showVocationData delivers the subjects. Until then the classification tab
     * ignores taps.
     */
    private ClassificationPop classificationPop;
    private ExamSortPop sortPop;
    private ExamFilterPop filterPop;
    private RealMsgPop realMsgPop;

    private RotateAnimation showArrowAnima;
    private RotateAnimation dismissArrowAnima;

    /**
     * 1 means classification, 2 sort and 3 filter; it is set by onViewClicked before the popup
     * opens. Any other value makes the dismiss listener do nothing.
     */
    private int currentClick = 0;
    private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow.OnDismissListener() {
        @Override
        public boolean onBeforeDismiss() {
            // Turns the arrow of the last opened tab back down as the popup starts to close. It
            // then leaves the default result of the base listener unchanged.
            if (currentClick == 1) {
                startDismissArrowAnima(realClassificationImage);
            } else if (currentClick == 2) {
                startDismissArrowAnima(realSortImage);
            } else if (currentClick == 3) {
                startDismissArrowAnima(realFilterImage);
            }
            return super.onBeforeDismiss();
        }

        @Override
        public void onDismiss() {
            // After the popup has closed, resets the tab label to its normal colour and shows the
            // plain arrow again. This undoes what startShowArrowAnima set.
            if (currentClick == 1) {
                realClassificationText.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                realClassificationImage.setBackgroundResource(R.drawable.down_arrow);
            } else if (currentClick == 2) {
                realSortText.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                realSortImage.setBackgroundResource(R.drawable.down_arrow);
            } else if (currentClick == 3) {
                realFilterText.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                realFilterImage.setBackgroundResource(R.drawable.down_arrow);
            }
        }
    };

    /**
     * null asks for the default order. onSortClick sets it, and a subject change resets it.
     */
    private String currentOrder;
    // 默认为全部
    private String currentYear;
    /**
     * Stays 0 until a subject is picked, and getExamlistAgain and load-more send it as "0". The
     * first request in initData sends no subject at all.
     */
    private int subjectId;
    /**
     * Page number sent to the presenter as a string. It starts at 1, rises on each load-more and
     * goes back to 1 on every reload.
     */
    private int currentPage = 1;
    private ArrayList<ExamListEntity.EntityBean> examListData;
    private ExamRealTestAdapter realTestAdapter;
    private Bundle bundle;
    /**
     * Set true by applyResult. While it is true, load-more requests are refused. Any reload or
     * subject change sets it back to false.
     */
    private boolean isLoadMore;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.exam_list_stateView);
    }

    @Override
    public ExamRealTopicPresenter getPresenter() {
        // Creates a new presenter on every call and keeps the latest one in the field that the
        // other methods use.
        examRealTopicPresenter = new ExamRealTopicPresenter(this);
        return examRealTopicPresenter;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        //注册
        examRealTopicPresenter.attachView(this, this);
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //获取数据
        examRealTopicPresenter.getVocationData();
        buildShowArrowAnima();
        buildDismissArrowAnima();
        realMsgPop = new RealMsgPop(this);
        sortPop = new ExamSortPop(this);
        sortPop.setOnDismissListener(onDismissListener);
        sortPop.setOnSortClickListener(this);
        filterPop = new ExamFilterPop(this);
        filterPop.setOnDismissListener(onDismissListener);
        filterPop.setOnFilterOKClickListener(this);
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        examListRefresh.setRefreshViewHolder(refreshViewHolder);
        examListRefresh.setDelegate(this);
        //RecyclerView
        realTopicRecyclerView.setHasFixedSize(true);
        realTopicRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initData() {
        // Reuses the list if it already exists and empties it, so the adapter never shows rows
        // left from an earlier load.
        if (examListData == null) {
            examListData = new ArrayList<>();
        }
        if (examListData.size() > 0) {
            examListData.clear();
        }
        bundle = new Bundle();
        //首先获取sp中存储的信息
        boolean isReadMsg = PreferencesUtils.getBoolean(ExamRealTopicTestActivity.this, Constant.REALMSGKEY);
        Log.i("yeyeye", "真题测验" + isReadMsg);
        // The info popup appears only while the stored flag is false. The flag is written right
        // away, before the 2000 ms delayed popup runs, so the popup is offered at most once even
        // if the screen closes first.
        if (!isReadMsg) {
            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            realMsgPop.showPopupWindow();
                        }
                    }
                    , 2000);
            PreferencesUtils.putBoolean(ExamRealTopicTestActivity.this, Constant.REALMSGKEY, true);
        }
        // The adapter wraps examListData itself. Later addAll and clear calls on that list,
        // followed by notifyDataSetChanged, are what update the screen.
        realTestAdapter = new ExamRealTestAdapter(R.layout.item_exam_real, examListData);
        realTestAdapter.setOnItemClickListener(this);
        realTestAdapter.setOnItemChildClickListener(this);
        // isFirstOnly(false) lets the adapter's item animation play every time a row appears, not
        // only the first time.
        realTestAdapter.isFirstOnly(false);
        realTopicRecyclerView.setAdapter(realTestAdapter);
        //显示Loading
        showLoadingView();
        // The first load sends page 1 with no subject, so it is not filtered by subject even
        // though subjectId is 0.
        examRealTopicPresenter.getExamListData(String.valueOf(currentPage), currentOrder, null, currentYear);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(ExamListEntity data) {
        // Appends the returned rows, so a load-more adds to the list. Callers that reload clear
        // the list before they request, so page 1 replaces the old rows.
        List<ExamListEntity.EntityBean> entityList = data.getEntity();
        examListData.addAll(entityList);
        realTestAdapter.notifyDataSetChanged();
        examListRefresh.endRefreshing();
        examListRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
        // When a load-more fails, the page counter goes back one step, so the next attempt asks
        // for the same page again. For example, a failed request for page 3 leaves currentPage at
        // 2.
        if (examListRefresh.isLoadingMore() && currentPage > 1) {
            currentPage--;
        }
        examListRefresh.endRefreshing();
        examListRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // Stops all later load-more attempts until a reload resets the flag. Both refresh
        // indicators are closed.
        isLoadMore = true;
        examListRefresh.endRefreshing();
        examListRefresh.endLoadingMore();
    }

    private void buildShowArrowAnima() {
        if (showArrowAnima != null) {
            //属性已经被添加进去后，不用重复设置
            return;
        }
        // Turns the arrow 0→180 degrees around its own centre in 450 ms. setFillAfter keeps it
        // turned after the animation ends.
        showArrowAnima = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        showArrowAnima.setDuration(450);
        showArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        showArrowAnima.setFillAfter(true);
    }

    private void buildDismissArrowAnima() {
        if (dismissArrowAnima != null) {
            return;
        }
        // The reverse turn, 180→0, with the same timing, played when a popup closes.
        dismissArrowAnima = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        dismissArrowAnima.setDuration(450);
        dismissArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        dismissArrowAnima.setFillAfter(true);
    }

    private void startShowArrowAnima(ImageView arrowView, TextView textView) {
        if (arrowView == null) {
            return;
        }
        // clearAnimation stops any turn still running, so quick taps restart from a clean state.
        arrowView.clearAnimation();
        arrowView.startAnimation(showArrowAnima);
        // Highlights the tab that was opened. The dismiss listener later puts back the normal
        // colour and arrow.
        textView.setTextColor(getResources().getColor(R.color.col_3e83e5));
        arrowView.setBackgroundResource(R.drawable.down_arrow_bule);
    }

    private void startDismissArrowAnima(ImageView arrowView) {
        if (arrowView == null) {
            return;
        }
        arrowView.clearAnimation();
        arrowView.startAnimation(dismissArrowAnima);
    }

    @OnClick({R.id.real_classification_layout, R.id.real_sort_layout, R.id.real_filter_layout, R.id.real_topic_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.real_topic_back:
                finish();
                break;
            case R.id.real_classification_layout:
                if (classificationPop == null) {
                    break;
                }
                currentClick = 1;
                // The arrow and highlight change only when the popup is closed. A tap while it is
                // showing only calls showPopupWindow again, so the arrow is not turned twice.
                if (!classificationPop.isShowing()) {
                    startShowArrowAnima(realClassificationImage, realClassificationText);
                }
                // Each popup opens below the title's bottom line.
                classificationPop.showPopupWindow(realExamTitleBottomLine);
                break;
            case R.id.real_sort_layout:
                currentClick = 2;
                if (!sortPop.isShowing()) {
                    startShowArrowAnima(realSortImage, realSortText);
                }
                sortPop.showPopupWindow(realExamTitleBottomLine);
                break;
            case R.id.real_filter_layout:
                currentClick = 3;
                if (!filterPop.isShowing()) {
                    startShowArrowAnima(realFilterImage, realFilterText);
                }
                filterPop.showPopupWindow(realExamTitleBottomLine);
                break;
        }
    }

    @Override
    public void onSubjectItemClick(int subjectId, String subjectName) {
        this.subjectId = subjectId;
        // Puts back the plain sort label, because a change of subject also clears the chosen
        // order.
        realSortText.setText(getResources().getString(R.string.sort));
        //如果点击筛选以前进行了排序，则再切换分类的时候恢复初始状态
        currentPage = 1;
        if (examListData != null) {
            examListData.clear();
        }
        currentOrder = null;
        isLoadMore = false;
        // Sends a null order and the new subject for page 1. It does not call getExamlistAgain,
        // but it does the same reset by hand.
        examRealTopicPresenter.getExamListData(String.valueOf(currentPage), null, String.valueOf(subjectId), currentYear);
    }

    @Override
    public void onSortClick(int sortType) {
        // Maps the picked option to a label and an order key, then reloads page 1. Option 1 clears
        // the order; any value outside 1–4 changes nothing.
        switch (sortType) {
            case 1:
                realSortText.setText(getResources().getString(R.string.sort1));
                currentOrder = null;
                getExamlistAgain();
                break;
            case 2:
                realSortText.setText(getResources().getString(R.string.sort5));
                currentOrder = Constant.REALBYTIME_LOW;
                getExamlistAgain();
                break;
            case 3:
                realSortText.setText(getResources().getString(R.string.sort4));
                currentOrder = Constant.REALBYPRICE_LOW;
                getExamlistAgain();
                break;
            case 4:
                realSortText.setText(getResources().getString(R.string.sort3));
                currentOrder = Constant.REALBYPRICE;
                getExamlistAgain();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(Message message) {
        // Only messages whose what is 1104 start a reload. Other EventBus messages are ignored.
        if (message.what == 1104) {
            getExamlistAgain();
        }
    }

    /**
     * Clears the shown rows, then requests page 1 again with every current filter.
     */
    private void getExamlistAgain() {
        if (examListData != null) {
            examListData.clear();
        }
        currentPage = 1;
        isLoadMore = false;
        examRealTopicPresenter.getExamListData(String.valueOf(currentPage), currentOrder, String.valueOf(subjectId), currentYear);
    }

    @Override
    public void onFilterOKClick(String year) {
        // Both the "all" label and an empty string mean no year filter. The list is reloaded with
        // the chosen year.
        if (year.equals(getResources().getString(R.string.all_course))) {
            currentYear = null;
        } else if (TextUtils.isEmpty(year)) {
            currentYear = null;
        } else {
            currentYear = year;
        }
        getExamlistAgain();
    }

    @Override
    public void showVocationData(VocationalEntity data) {
        // Builds the subject popup only now that the subjects exist, and gives it the shared
        // dismiss listener. Taps on the classification tab work from here on.
        classificationPop = new ClassificationPop(this, data.getEntity());
        classificationPop.setOnDismissListener(onDismissListener);
        classificationPop.setOnSubjectItemClickListener(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        // getExamlistAgain already resets the page and the flag. Pulling down therefore reloads
        // page 1 with the current filters.
        getExamlistAgain();
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false while more loading is blocked tells the refresh layout that no load-more
        // has started.
        if (isLoadMore) {
            return false;
        }
        // The counter goes up before the request. showDataError moves it back if that load-more
        // fails.
        currentPage++;
        examRealTopicPresenter.getExamListData(String.valueOf(currentPage), currentOrder, String.valueOf(subjectId), currentYear);
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // When localUserId still equals Constant.USERDEFAULTID, the tap opens the login screen.
        // Otherwise the exam opens only for a paper that is bought or costs 0; a tap on any other
        // paper does nothing.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
        } else {
            ExamListEntity.EntityBean entityBean = (ExamListEntity.EntityBean) adapter.getData().get(position);
            if (entityBean.isBuy() || entityBean.getPrice() == 0) {
                gotoBeginExam(entityBean);
            }
        }
    }

    private void gotoBeginExam(ExamListEntity.EntityBean entityBean) {
        Bundle bundle = new Bundle();
        // Marks the exam screen as opened from the real-paper list and passes the paper id.
        bundle.putInt(Constant.EXAMFROMWHERE, Constant.EXAM_REAL);
        bundle.putInt(Constant.EXAM_TRUE_ID, entityBean.getId());
        startActivity(ExamBeginAcitivity.class, bundle);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the row from the adapter's own data at the tapped position, so it matches what is
        // on screen.
        ExamListEntity.EntityBean entityBean = (ExamListEntity.EntityBean) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.open_member:
                startActivity(OpenMemberActivity.class);
                break;
            case R.id.buy_now:
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.EXAM_TRUE_ID, entityBean.getId());
                // Starts an order for this paper, with ORDER_EXAM as the order type.
                bundle.putString(Constant.ORDER_TYPE_KEY, Constant.ORDER_EXAM);
                startActivity(SubmitOrderActivity.class, bundle);
                break;
            case R.id.exam_now_in:
                gotoBeginExam(entityBean);
                break;
        }
    }

    @Override
    public void unRegisterSomething() {
        // The check mirrors the one in initView, so unregistering twice does not throw.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_exam_real_topic;
    }
}
