/*
 * Shows a week-mode calendar above a list of past live sessions and loads the list for a chosen
 * date through HistoryLiveListPresenter. initData attaches the presenter, builds the list adapter
 * and the calendar, and requests page 1 for the Year, Day and Month extras (0 when absent).
 * Picking a date clears the list and requests page 1 for that date; showDataSuccess appends the
 * returned entities and refreshes the list, and showDataError shows a toast. The calendar pages
 * are refreshed once, on the first gain of window focus.
 */
package com.talrivel.shenzhouedu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ldf.calendar.Utils;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.adapter.HistoryLiveAdapter;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.contract.HistoryLiveListContract;
import com.talrivel.shenzhouedu.entity.HistoryLiveEntity;
import com.talrivel.shenzhouedu.presenter.HistoryLiveListPresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.widget.CustomDayView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HistoryLiveActivity extends BaseActivity<HistoryLiveListPresenter, HistoryLiveEntity> implements HistoryLiveListContract.View, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.history_calendar_view)
    MonthPager historyCalendarView;
    @BindView(R.id.history_recyclerview)
    RecyclerView historyRecyclerview;

    @BindView(R.id.history_coordinator)
    CoordinatorLayout historyCoordinator;


    /**
     * Starts at the library's current-day index and follows each selected pager position.
     */
    private int mCurrentPage = MonthPager.CURRENT_DAY_INDEX;
    private CalendarViewAdapter calendarAdapter;
    private OnSelectDateListener onSelectDateListener;
    private CalendarDate currentDate;
    private ArrayList<Calendar> currentCalendars = new ArrayList<>();
    /**
     * Makes refreshMonthPager run only on the first focus gain.
     */
    private boolean initiated = false;
    private HistoryLiveListPresenter presenter;
    /**
     * Every request in this class asks for page 1.
     */
    private int currentPage = 1;
    private HistoryLiveAdapter adapter;
    /**
     * The adapter holds this same list, so rows change by mutating it in place and notifying;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<HistoryLiveEntity.EntityBean> mDataList;
    private HistoryLiveActivity mContext;

    @Override
    public HistoryLiveListPresenter getPresenter() {
        // initData uses the field set here, so this must have run before initData or attachView
        // throws NullPointerException.
        presenter = new HistoryLiveListPresenter(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_live;
    }

    @Override
    protected void initToolbar() {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.history_state_view);
    }

    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            // On API 21 and above content is laid out under a transparent status bar; older
            // versions keep the default bar.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void initData() {
        presenter.attachView(this, this);
        mDataList = new ArrayList<>();
        initCanlendar();
        Intent intent = getIntent();
        // Passed to the presenter in the order year, day, month, matching the call in
        // onSelectDate.
        int year = intent.getIntExtra("Year", 0);
        int day = intent.getIntExtra("Day", 0);
        int month = intent.getIntExtra("Month", 0);
        presenter.getHistoryList(year, day, month, currentPage);
    }


    private void initCanlendar() {
        // Built over mDataList, so the list must be created before this call.
        adapter = new HistoryLiveAdapter(R.layout.item_history_live, mDataList);
        // 初始化日历高度
        historyCalendarView.setViewheight(Utils.dpi2px(this, 270.0f));

        historyRecyclerview.setHasFixedSize(true);
        historyRecyclerview.setLayoutManager(new LinearLayoutManager(this));


        adapter.setOnItemClickListener(this);
        //一次加载全部的动画设置
        adapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        historyRecyclerview.setAdapter(adapter);


        initCurrentDate();

        initCalendarView();

        initToolbarClickListener();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }


    @Override
    public void showDataSuccess(HistoryLiveEntity obj) {
        mDataList.addAll(obj.getEntity());
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void reloadActivity() {

    }

    /**
     * 初始化当前日期
     */
    private void initCurrentDate() {
        currentDate = new CalendarDate();
    }

    /**
     * 初始化日历视图
     */
    private void initCalendarView() {
        // The listener must exist before the calendar adapter is built, because the adapter
        // receives it in its constructor and would otherwise get null.
        initCanlendarListener();
        CustomDayView customDayView = new CustomDayView(this, R.layout.custom_day);
        calendarAdapter = new CalendarViewAdapter(this, onSelectDateListener, CalendarAttr.CalendayType.WEEK, customDayView);
        initMonthPager();
        // The same scroll and switchToWeek pair runs after each date selection, so the calendar is
        // set up the same way at start and after every pick.
        Utils.scrollTo(historyCoordinator, historyRecyclerview, historyCalendarView.getCellHeight(), 200);
        calendarAdapter.switchToWeek(historyCalendarView.getRowIndex());
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @OnClick({R.id.back_img})
    public void onViewClicked() {
        finish();
    }

    private void initToolbarClickListener() {
    }

    /**
     * 在界面加载完成后,刷新布局文件,重新显示数据
     *
     * @param hasFocus
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs once, after the layout has focus and is measured.
        if (hasFocus && !initiated) {
            refreshMonthPager();
            initiated = true;
        }
    }

    /**
     * 刷新界面加载日历
     */
    private void refreshMonthPager() {
        CalendarDate today = new CalendarDate();
        // Redraws the calendar pages around today's date.
        calendarAdapter.notifyDataChanged(today);
    }

    private void initCanlendarListener() {
        onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                refreshClickDate(date);
                Utils.scrollTo(historyCoordinator, historyRecyclerview, historyCalendarView.getCellHeight(), 200);
                calendarAdapter.switchToWeek(historyCalendarView.getRowIndex());
                currentPage = 1;
                // The old date's rows are cleared and the list redrawn before the request, so they
                // don't stay visible while the new date loads.
                mDataList.clear();
                adapter.notifyDataSetChanged();
                presenter.getHistoryList(date.getYear(), date.getDay(), date.getMonth(), currentPage);
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                //偏移量 -1表示上个月 ， 1表示下个月
                historyCalendarView.selectOtherMonth(offset);
            }
        };
    }

    /**
     * 记录点击的日期
     *
     * @param date
     */
    private void refreshClickDate(CalendarDate date) {
        currentDate = date;
    }

    /**
     * 初始化标记数据
     */
    private void initMarkData() {
        HashMap<String, String> markData = new HashMap<>();
        markData.put("2017-9-16", "1");
        markData.put("2017-7-9", "0");
        markData.put("2017-6-9", "1");
        markData.put("2017-6-10", "0");
        calendarAdapter.setMarkData(markData);
    }

    /**
     * 初始化monthPager，MonthPager继承自ViewPager
     */
    private void initMonthPager() {
        historyCalendarView.setAdapter(calendarAdapter);
        historyCalendarView.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        // Alpha is sqrt(1 - |position|): 1 for the centred page, about 0.71 at half a page away
        // and 0 one full page away.
        historyCalendarView.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // 0-1-0
                page.setAlpha((float) Math.sqrt(1 - Math.abs(position)));
            }
        });
        historyCalendarView.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
                currentCalendars = calendarAdapter.getPagers();
                // The pager position can exceed the number of page views, so it is taken modulo
                // that count; for example, position 1000 with 3 pages uses index 1.
                if (currentCalendars.get(position % currentCalendars.size()) instanceof Calendar) {
                    CalendarDate date = currentCalendars.get(position % currentCalendars.size()).getSeedDate();
                    // The current date follows the seed date of the page just selected.
                    currentDate = date;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
