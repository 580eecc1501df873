/*
 * Shows a paged, pull-to-refresh list of courses for one category, and lets the user change
 * category, sort order and filters through three popups anchored under the title bar. Every list
 * request goes through the presenter, which answers with showDataSuccess, showDataError or
 * applyResult. Results are appended to courseListDatas, the same list the adapter was built on.
 * Sort, filter and category choices are kept in fields and restart the list at page 1, and
 * load-more sends the same fields for later pages. currentClick records which popup was opened
 * last, so the one shared dismiss listener can restore the right arrow and label.
 */
package com.talrivel.shenzhouedu.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.talrivel.shenzhouedu.adapter.CourseListAdapter;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.contract.CourseListContract;
import com.talrivel.shenzhouedu.entity.ClassAllEntity;
import com.talrivel.shenzhouedu.entity.CourseListEntity;
import com.talrivel.shenzhouedu.entity.TopicCommentEntity;
import com.talrivel.shenzhouedu.entity.VocationalEntity;
import com.talrivel.shenzhouedu.presenter.CourseListPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.RefreshUtil;
import com.talrivel.shenzhouedu.util.ToastUtil;
import com.talrivel.shenzhouedu.widget.ClassificationPop;
import com.talrivel.shenzhouedu.widget.FilterPop;
import com.talrivel.shenzhouedu.widget.SortPop;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Implements the presenter's view callbacks and the listeners for the refresh layout, the three
 * popups and list item taps, so all of them arrive on this activity.
 */
public class CourseListActivity extends BaseActivity<CourseListPresenter, CourseListEntity>
        implements CourseListContract.View, BGARefreshLayout.BGARefreshLayoutDelegate,
        SortPop.OnSortClickListener, FilterPop.OnFilterOKClickListener,
        ClassificationPop.OnSubjectItemClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.courseList_title_back)
    ImageView courseListTitleBack;
    @BindView(R.id.courseList_recyclerView)
    RecyclerView courseListRecyclerView;
    @BindView(R.id.courseList_refresh)
    BGARefreshLayout courseListRefresh;
    @BindView(R.id.classification_text)
    TextView classificationText;
    @BindView(R.id.classification_image)
    ImageView classificationImage;
    @BindView(R.id.classification_layout)
    LinearLayout classificationLayout;
    @BindView(R.id.sort_text)
    TextView sortText;
    @BindView(R.id.sort_image)
    ImageView sortImage;
    @BindView(R.id.sort_layout)
    LinearLayout sortLayout;
    @BindView(R.id.filter_text)
    TextView filterText;
    @BindView(R.id.filter_image)
    ImageView filterImage;
    @BindView(R.id.filter_layout)
    LinearLayout filterLayout;
    @BindView(R.id.classification_title)
    LinearLayout classificationTitle;
    @BindView(R.id.courseList_title_bottom_line)
    TextView courseListTitleBottomLine;
    @BindView(R.id.courseList_subjectName)
    TextView courseTitleName;
    /**
     * Set only by getPresenter; initView calls attachView on it, so it must already be assigned by
     * then.
     */
    private CourseListPresenter courseListPresenter;
    private CourseListAdapter courseListAdapter;
    /**
     * Backing list of the adapter, which is built with this instance; it is cleared and appended
     * in place and never reassigned once created.
     */
    private List<CourseListEntity.EntityBean> courseListDatas;
    private View footView;
    /**
     * Pages start at 1: refresh and every reset set it back to 1, load-more increments it before
     * requesting, and a failed load-more steps it back.
     */
    private int currentPage = 1; //当前页
    /**
     * Set by applyResult; while true, load-more returns false and sends no request. Refresh,
     * getCourseAgain and onSubjectItemClick clear it.
     */
    private boolean isLoadMore;
    private ClassificationPop classificationPop;
    private SortPop sortPop;
    private FilterPop filterPop;
    /**
     * Defaults to 0 when the intent has no COURSEID extra; sent as a string in every list request.
     */
    private int courseId; // 分类id
    private String subjectName; //分类名称
    /**
     * Comes from the intent or, when that is absent, from showVocationData; classificationPop
     * exists only after this is set, which is why the category button checks it first.
     */
    private List<VocationalEntity.EntityBean> datas;//专业类别
    private List<CourseListEntity.EntityBean> entity;
    private int currentClick = 0; //1：专业分类 2：排序 3：筛选
    /**
     * Both order fields stay null until a sort option is picked; each option sets only one of
     * them, so the other keeps whatever value it had.
     */
    private String updateTimeOrderBy;//按时间排序
    private String priceOrderBy;//按价格排序
    private Bundle bundle;
    /**
     * Null means no year filter; onFilterOKClick maps the "all" label and empty input to null.
     */
    private String currentYear; //筛选选择的年份
    private String courseTypeKey;//筛选选择的课程类型
    private RotateAnimation dismissArrowAnima;
    private RotateAnimation showArrowAnima;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_list;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.course_list_stateView);
    }

    /**
     * Re-requests the current page for the category alone, passing null for every sort and filter
     * argument.
     */
    @Override
    protected void reloadActivity() {
        courseListPresenter.getCourseListData(String.valueOf(currentPage), null, null, null, String.valueOf(courseId), null, null);
    }

    @Override
    public CourseListPresenter getPresenter() {
        courseListPresenter = new CourseListPresenter(this);
        return courseListPresenter;
    }

    /**
     * attachView runs before any request is made from initData, and both arrow animations are
     * built once here so later clicks only start them.
     */
    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        courseListPresenter.attachView(this, this);
        showLoadingView();
        buildShowArrowAnima();
        buildDismissArrowAnima();
        BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder = RefreshUtil.getRefreshHolder(true);
        courseListRefresh.setRefreshViewHolder(meiTuanRefreshViewHolder);
        courseListRefresh.setDelegate(this);
        courseListRecyclerView.setHasFixedSize(true);
        courseListRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initData() {
        // Ensures initData always starts from an empty list, whether the list is new or already
        // exists.
        if (courseListDatas == null) {
            courseListDatas = new ArrayList<>();
        }
        if (courseListDatas.size() > 0) {
            courseListDatas.clear();
        }
        bundle = new Bundle();
        // Category from the launching intent; the first page request below depends on it.
        courseId = getIntent().getIntExtra(Constant.COURSEID, 0);
        subjectName = getIntent().getStringExtra(Constant.COURSE_NAME);
        if (subjectName != null) {
            courseTitleName.setText(subjectName);//初始化分类名称
        }
        courseListPresenter.getCourseListData(String.valueOf(currentPage), null, null, null,
                String.valueOf(courseId), null, null);
        // A null extra means the category list was not passed in, so it is fetched and the
        // category popup is built later in showVocationData.
        datas = (List<VocationalEntity.EntityBean>) getIntent().getSerializableExtra(Constant.VOCATIONKEY);
        if (datas == null) {
            courseListPresenter.getVocationData();
        } else {
            classificationPop = new ClassificationPop(this, datas);
            classificationPop.setOnDismissListener(onDismissListener);
            // 选择课程分类
            classificationPop.setOnSubjectItemClickListener(this);
        }
        // 排序
        sortPop = new SortPop(this);
        sortPop.setOnDismissListener(onDismissListener);
        sortPop.setOnSortClickListener(this);
        // 筛选
        filterPop = new FilterPop(this);
        filterPop.setOnDismissListener(onDismissListener);
        filterPop.setOnFilterOKClickListener(this);
        courseListAdapter = new CourseListAdapter(R.layout.item_recommend_course, courseListDatas);
        courseListAdapter.setOnItemClickListener(this);
        // With isFirstOnly(true), the load animation plays only the first time each row appears,
        // not when it scrolls back into view.
        courseListAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        courseListAdapter.isFirstOnly(true);
        courseListRecyclerView.setAdapter(courseListAdapter);
    }

    @Override
    public void setAdapter() {
    }

    /**
     * Appends rather than replaces, so a page-1 load relies on the list having been cleared first,
     * as getCourseAgain and onSubjectItemClick do. Both indicators are ended because either a
     * refresh or a load-more may be running.
     */
    @Override
    public void showDataSuccess(CourseListEntity courseList) {
        entity = courseList.getEntity();
        courseListDatas.addAll(entity);
        courseListAdapter.notifyDataSetChanged();
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    /**
     * Marks that no further pages are to be requested; the next load-more returns false until a
     * refresh or a new selection clears the flag.
     */
    @Override
    public void applyResult() {
        isLoadMore = true;
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    /**
     * Inflates against the list's parent to get its layout params, but with attach false so the
     * view is not added; the result is also kept in footView.
     */
    private View getFooterView() {
        footView = getLayoutInflater().inflate(R.layout.footview, (ViewGroup) courseListRecyclerView.getParent(), false);
        return footView;
    }

    /**
     * Only a failed load-more rolls the page back: if page 3 fails, currentPage returns to 2 so
     * the next load-more asks for 3 again. A failed refresh stays on page 1.
     */
    @Override
    public void showDataError(String error) {
        ToastUtil.showShort(error);
        if (courseListRefresh.isLoadingMore() && currentPage > 1) {
            currentPage -= 1;
        }
        courseListRefresh.endRefreshing();
        courseListRefresh.endLoadingMore();
    }

    @Override
    public void showClassListData(ClassAllEntity classAllEntity) {

    }

    @Override
    public void onAddClassSuccess(TopicCommentEntity entity) {

    }

    /**
     * getCourseAgain already resets the page and clears isLoadMore; the assignment after it
     * repeats that reset.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        getCourseAgain();
        isLoadMore = false;
    }

    /**
     * Returning false tells the layout no load is running; returning true keeps its indicator
     * until endLoadingMore. From currentPage 1, this requests page "2" with the current sort and
     * filter fields.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (isLoadMore) {
            return false;
        }
        currentPage += 1;
        courseListPresenter.getCourseListData(String.valueOf(currentPage), priceOrderBy, updateTimeOrderBy, null
                , String.valueOf(courseId), currentYear, courseTypeKey);
        return true;
    }

    /**
     * 构建筛选，排序按钮title的显示动画
     */
    private void buildShowArrowAnima() {
        if (showArrowAnima != null) {
            return;
        }

        // Turns the arrow 0 to 180 degrees around its own centre over 450 ms; fillAfter keeps it
        // flipped once the animation ends.
        showArrowAnima = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        showArrowAnima.setDuration(450);
        showArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        showArrowAnima.setFillAfter(true);
    }

    /**
     * The reverse of the show animation, 180 back to 0, built once because of the null check.
     */
    private void buildDismissArrowAnima() {

        if (dismissArrowAnima != null) {
            return;
        }

        dismissArrowAnima = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        dismissArrowAnima.setDuration(450);
        dismissArrowAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        dismissArrowAnima.setFillAfter(true);
    }

    /**
     * Flips the arrow and marks its title as active. titleText is not null-checked, so callers
     * must pass a real view whenever arrow is non-null.
     */
    private void startShowArrowAnima(ImageView arrow, TextView titleText) {
        if (arrow == null) {
            return;
        }
        // Clearing first makes a restart begin from 0 degrees instead of running on from a
        // half-finished rotation.
        arrow.clearAnimation();
        arrow.startAnimation(showArrowAnima);
        titleText.setTextColor(getResources().getColor(R.color.col_3e83e5));
        arrow.setBackgroundResource(R.drawable.down_arrow_bule);
    }

    private void startDismissArrowAnima(ImageView arrow) {
        if (arrow == null) {
            return;
        }
        arrow.clearAnimation();
        arrow.startAnimation(dismissArrowAnima);
    }

    /**
     * Shared by all three popups; it tells them apart only through currentClick, so currentClick
     * must be set before a popup is shown.
     */
    private BasePopupWindow.OnDismissListener onDismissListener = new BasePopupWindow.OnDismissListener() {
        @Override
        public boolean onBeforeDismiss() {

            if (currentClick == 1) {
                startDismissArrowAnima(classificationImage);
            } else if (currentClick == 2) {
                startDismissArrowAnima(sortImage);
            } else if (currentClick == 3) {
                startDismissArrowAnima(filterImage);
            }
            // Returns the default decision, so adding the arrow animation does not change whether
            // the dismiss goes ahead.
            return super.onBeforeDismiss();
        }

        // Restores the grey title and the plain down arrow for whichever popup currentClick names;
        // with 0 nothing changes.
        @Override
        public void onDismiss() {
            if (currentClick == 1) {
                classificationText.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                classificationImage.setBackgroundResource(R.drawable.down_arrow);
            } else if (currentClick == 2) {
                sortText.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                sortImage.setBackgroundResource(R.drawable.down_arrow);
            } else if (currentClick == 3) {
                filterText.setTextColor(getResources().getColor(R.color.col_2f2f2f));
                filterImage.setBackgroundResource(R.drawable.down_arrow);
            }
        }
    };


    @OnClick({R.id.classification_layout, R.id.sort_layout, R.id.filter_layout, R.id.courseList_title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.courseList_title_back:
                finish();
                break;
            case R.id.classification_layout:
                // classificationPop is built only together with datas, so without datas there is
                // no popup to show and a network toast is shown instead.
                if (datas != null) {
                    currentClick = 1;
                    // The arrow animates only when the popup is closed, so a second tap on an open
                    // popup does not flip it again.
                    if (!classificationPop.isShowing()) {
                        startShowArrowAnima(classificationImage, classificationText);
                    }
                    classificationPop.showPopupWindow(courseListTitleBottomLine);
                } else {
                    showShortToast("请检查网络并重试");
                }
                break;
            case R.id.sort_layout:
                currentClick = 2;
                if (!sortPop.isShowing()) {
                    startShowArrowAnima(sortImage, sortText);
                }
                sortPop.showPopupWindow(courseListTitleBottomLine);
                break;
            case R.id.filter_layout:
                currentClick = 3;
                if (!filterPop.isShowing()) {
                    startShowArrowAnima(filterImage, filterText);
                }
                filterPop.showPopupWindow(courseListTitleBottomLine);
                break;
        }
    }

    /**
     * Setting currentClick to 0 makes later dismiss callbacks change no title or arrow.
     */
    @Override
    public void unRegisterSomething() {
        currentClick = 0;
    }

    /**
     * Maps 1 and 2 to time ascending and descending, and 3 and 4 to price descending and
     * ascending; any other value is ignored. Each handled case reloads from page 1.
     */
    @Override
    public void onSortClick(int selectType) {
        switch (selectType) {
            case 1:
                sortText.setText(getResources().getString(R.string.sort1));
                updateTimeOrderBy = Constant.ASCENDINGBYTIME;
                getCourseAgain();
                break;
            case 2:
                sortText.setText(getResources().getString(R.string.sort2));
                updateTimeOrderBy = Constant.DESCENDINGBYTIME;
                getCourseAgain();
                break;
            case 3:
                sortText.setText(getResources().getString(R.string.sort4));
                priceOrderBy = Constant.DESCENDINGBYPRICE;
                getCourseAgain();
                break;
            case 4:
                sortText.setText(getResources().getString(R.string.sort3));
                priceOrderBy = Constant.ASCENDINGBYPRICE;
                getCourseAgain();
                break;
        }
    }

    @Override
    public void onFilterOKClick(String selectType, String selectYear) {
        Log.i("zq", "selectType" + selectType + "-----" + selectYear);
        // Compared against the "all" label text, so picking "all" sends no course type filter; any
        // other non-empty text is sent unchanged.
        if (selectType.equals(getResources().getString(R.string.all_course))) {
            courseTypeKey = null;
        } else {
            if (TextUtils.isEmpty(selectType)) {
                courseTypeKey = null;
            } else {
                courseTypeKey = selectType;
            }
        }
        if (selectYear.equals(getResources().getString(R.string.all_course))) {
            currentYear = null;
        } else {
            if (TextUtils.isEmpty(selectYear)) {
                currentYear = null;
            } else {
                currentYear = selectYear;
            }
        }
        getCourseAgain();
    }

    /**
     * The parameter shadows the field; after the next line both hold the same value, so the
     * request below gets the new category.
     */
    @Override
    public void onSubjectItemClick(int courseId, String school) {
        this.courseId = courseId;
        // The sort label and the stored sort and filter fields are reset, so load-more pages
        // match page 1.
        sortText.setText(getResources().getString(R.string.sort));
        priceOrderBy = updateTimeOrderBy = currentYear = courseTypeKey = null;
        currentPage = 1;
        isLoadMore = false;
        if (courseListDatas != null) {
            courseListDatas.clear();
            courseListAdapter.notifyDataSetChanged();
        }
        courseTitleName.setText(school);
        // 选择classificationPop后调用
        courseListPresenter.getCourseListData(String.valueOf(currentPage), null, null, null, String.valueOf(courseId), null, null);
    }

    /**
     * Builds the category popup when the intent did not supply the list, wiring it the same way
     * initData does.
     */
    @Override
    public void showVocationData(VocationalEntity vocationalEntity) {
        datas = vocationalEntity.getEntity();
        classificationPop = new ClassificationPop(this, datas);
        classificationPop.setOnDismissListener(onDismissListener);
        // 选择课程分类
        classificationPop.setOnSubjectItemClickListener(this);
    }

    /**
     * Empties the list and notifies the adapter so old rows disappear at once, then requests page
     * 1 with the stored sort and filter fields.
     */
    private void getCourseAgain() {
        if (courseListDatas != null) {
            courseListDatas.clear();
            courseListAdapter.notifyDataSetChanged();
        }
        // 列表已清空，从第一页重新加载
        currentPage = 1;
        isLoadMore = false;
        courseListPresenter.getCourseListData(String.valueOf(currentPage), priceOrderBy, updateTimeOrderBy, null
                , String.valueOf(courseId), currentYear, courseTypeKey);
    }

    /**
     * Reads the clicked row from the adapter's data and passes its id, type, large mobile image
     * and name to the detail screen. The single bundle is reused, so each click overwrites the
     * same keys.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<CourseListEntity.EntityBean> data = adapter.getData();
        // 课程的id
        int cousreId = data.get(position).getId();
        // A local that shadows the filter field: this is the clicked course's own type key, not
        // the current filter.
        String courseTypeKey = data.get(position).getCourseTypeKey();
        bundle.putInt(Constant.COURSEID, cousreId);
        bundle.putString(Constant.COURSE_TYPE_KEY, courseTypeKey);
        bundle.putString(Constant.COURSE_IMG_KEY, data.get(position).getImageMap().getMobileUrlMap().getLarge());
        bundle.putString(Constant.COURSE_NAME, data.get(position).getCourseName());
        startActivity(CourseDetailActivity.class, bundle);
    }
}
