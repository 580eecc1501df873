/*
 * Hosts the study screen: a tab strip over a ViewPager with three child fragments, and above it a
 * week calendar panel shown only for the second tab. Selecting tab 1 expands the panel with a
 * height, slide and fade animation and checks it again after 500 ms, while tabs 0 and 2 collapse
 * it once, guarded by isFirstAni. Tapping a calendar date opens past lectures or shows a toast,
 * and week swipes change tempPageCount, which is kept across pause and resume. A sticky EventBus
 * Message can switch back to the first tab, and the title buttons open check-in or messages, or
 * login when no user is stored.
 */
package com.talrivel.shenzhouedu.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.activity.DateCheckInActivity;
import com.talrivel.shenzhouedu.activity.HistoryLiveActivity;
import com.talrivel.shenzhouedu.activity.LoginActivity;
import com.talrivel.shenzhouedu.activity.MyMsgActivity;
import com.talrivel.shenzhouedu.adapter.StudyTabFragmentAdapter;
import com.talrivel.shenzhouedu.base.BaseFragment;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.DimensUtils;
import com.talrivel.shenzhouedu.util.NoDoubleClickUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import noman.weekcalendar.WeekCalendar;
import noman.weekcalendar.listener.OnDateClickListener;
import noman.weekcalendar.listener.OnWeekChangeListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class StudyFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    /**
     * Single shared instance, created lazily by getInstance().
     */
    private static StudyFragment instance;
    @BindView(R.id.weekCalendar)
    WeekCalendar weekCalendar;
    @BindView(R.id.week_rl)
    LinearLayout weekRl;
    @BindView(R.id.study_tablayout)
    SlidingTabLayout studyTablayout;
    @BindView(R.id.study_viewpager)
    ViewPager studyViewpager;
    private StudyTabFragmentAdapter studyTabFragmentAdapter;
    private LinearLayout.LayoutParams params;
    boolean isAnimating = false;
    private SimpleDateFormat dateFormater;
    private List<String> titleNameList;
    private List<Fragment> fmList;
    private int weekRlMeasuredHeightheight;
    /**
     * Copy of tempPageCount taken in onPause and put back in onResume.
     */
    private int tempPage;
    private int tempPageCount =0;     //控制日历能否滑动
    private int weekCalendarHeight=0;
    /**
     * 返回唯一的StudyFragment实例
     */
    public static StudyFragment getInstance() {
        // Synchronized on the class object so concurrent first calls create only one instance.
        synchronized (StudyFragment.class) {
            if (instance == null) {
                instance = new StudyFragment();
            }
        }
        return instance;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_study;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected void initView() {
        dateFormater = new SimpleDateFormat("yyyy-MM-dd");
        initWeekCalender();
        initTablayout();
        // Added after the tabs are set up, so tab selection drives the calendar animations in
        // onPageSelected.
        studyViewpager.addOnPageChangeListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The check avoids EventBus's exception for registering the same subscriber twice; because
        // the subscriber is sticky, registering also delivers the last posted Message at once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        showStatusBar();
    }

    private void showStatusBar() {
        // On API 21 and up, the layout extends under a transparent status bar; the flags belong to
        // the shared activity window, so showFragment applies them again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  //状态栏透明和间距处理
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void showFragment() {
        showStatusBar();
    }

    /* 初始化tablayout和ViewPager
     */
    private void initTablayout() {
        // studyTopTab must hold at least three entries; titles and fragments pair by index, so tab
        // 1 is FreeLiveFragment, the tab that shows the calendar.
        String[] stringArray = getActivity().getResources().getStringArray(R.array.studyTopTab);
        titleNameList = new ArrayList<>();
        titleNameList.add(stringArray[0]);
        titleNameList.add(stringArray[1]);
        titleNameList.add(stringArray[2]);
        fmList = new ArrayList<>();
        fmList.add(new MyCourseFragment());
        fmList.add(new FreeLiveFragment());
        fmList.add(new DownloadFragment());
        // Created only once per fragment instance; a later initView reuses it with the fmList it
        // was first built with.
        if (studyTabFragmentAdapter == null) {
            studyTabFragmentAdapter = new StudyTabFragmentAdapter(getChildFragmentManager(), fmList, titleNameList);
        }
        studyViewpager.setAdapter(studyTabFragmentAdapter);
        studyTablayout.setViewPager(studyViewpager);
    }

    private void initWeekCalender() {
        weekCalendar.setOnDateClickListener(new OnDateClickListener() {
            @Override
            public void onDateClick(DateTime dateTime) {
                // Today's date is read again on every tap.
                Calendar calendar = Calendar.getInstance();
                int nowYear = calendar.get(Calendar.YEAR);
                int nowMonth = calendar.get(Calendar.MONTH) + 1;//从0计算
                int nowDay=calendar.get(Calendar.DAY_OF_MONTH);
                Log.e("zqtime", " 点击时间为 nowMonth" + nowMonth+"---nowDay:"+nowDay);
                // Year, month and day are compared. With today 3-5, clicking
                // 3-4 or 2-20 opens history, 3-5 does nothing, and 3-6 shows the toast.
                if(dateTime.getYear() < nowYear || (dateTime.getYear() == nowYear && ((dateTime.getMonthOfYear() <= nowMonth && dateTime.getDayOfMonth() < nowDay) || dateTime.getMonthOfYear()<nowMonth))){//如果点击的时候小于现在时间的月份 （1、2 小于 2、2）或者点击的时候小于现在的日  3、4----3、5
                   Intent intent=new Intent();
                   // HistoryLiveActivity gets the tapped date as Year, Month (1 to 12) and Day
                   // ints.
                   intent.putExtra("Year",dateTime.getYear());
                    intent.putExtra("Month",dateTime.getMonthOfYear());
                    intent.putExtra("Day",dateTime.getDayOfMonth());
                    intent.setClass(getActivity(), HistoryLiveActivity.class);
                    startActivity(intent);
                }else if(dateTime.getYear()==nowYear && dateTime.getMonthOfYear()==nowMonth && dateTime.getDayOfMonth()==nowDay){//点击当天：不做处理
                }else{
                    showShortToast("没有您指定日期的讲座");
                }
            }
        });
        weekCalendar.setOnWeekChangeListener(new OnWeekChangeListener() {
            @Override
            public void onWeekChange(DateTime dateTime, boolean isRight) {
                Log.i("zqweek", " Forward: " + isRight);
                isRight(isRight);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("zqweek","获取"+tempPage);
        // Restores the count saved by onPause; a count above 0 enables right swipes again with
        // yesRight().
        tempPageCount=tempPage;
        if (tempPageCount > 0) {
            Log.i("zqweek","允许滑动");
            weekCalendar.yesRight();
        } else if (tempPageCount <=0) {
            Log.i("zqweek","禁止滑动");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        tempPage=tempPageCount;
        Log.i("zqweek","保存"+tempPage);
    }

    /**
     * A week change with isRight false adds 1 and one with isRight true subtracts 1; two of the
     * first kind and one of the second give 1, so yesRight() is called, while 0 or less only logs.
     */
    private void isRight(boolean isRight) {
        if (!isRight) {
            tempPageCount++;
        } else{
            tempPageCount--;
        }
        if (tempPageCount > 0) {
            Log.i("zqweek","允许滑动");
            weekCalendar.yesRight();
        } else if (tempPageCount <=0) {
            Log.i("zqweek","禁止滑动");
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    //点击tab选择之周历出现（向下展开）向上滑动收起
    @Override
    public void onPageSelected(int position) {
        // Only position 1 shows the calendar, and 0 and 2 hide it; isFirstAni true means the
        // collapse has already started, so repeated selections do not play it again.
        switch (position) {
            case 0:
                if (weekRl.getVisibility() == View.VISIBLE && !isFirstAni) {
                    isFirstAni = true;
                    hideWeekCalendar();
                }
                break;
            case 1:
                Log.i("zq", position + "---onPageSelected");
                if (weekRl.getVisibility() == View.GONE) {
                    showWeekCalender();
                    isFirstAni = false;
                }
                // Shows the panel if it is still GONE 500 ms later, for example when a 300 ms
                // collapse that was running at selection ends and sets GONE.
                checkWeekIsVisibility();
                break;
            case 2:
                if (weekRl.getVisibility() == View.VISIBLE && !isFirstAni) {
                    isFirstAni = true;
                    hideWeekCalendar();
                }
                break;
        }
    }

    private boolean isFirstAni;  //周历是否已执行收起动画

    private void checkWeekIsVisibility() {  //延时检查周历是否显示
        new Handler().postDelayed(() -> {
            if (weekRl.getVisibility() == View.GONE) {
                showWeekCalender();
                isFirstAni = false;
            }
        }, 500);
    }

    /**
     * 向上收起周历
     */
    private void hideWeekCalendar() {
                // Height goes from 90 dp to 0 while the panel slides up 90 dp and fades out over
                // 300 ms; -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and each frame writes the
                // new height into these params.
                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                ViewAnimator.animate(weekRl)
                        .translationY(0, -DimensUtils.dipToPx(getActivity(), 90))
                        .alpha(1, 0)
                        .interpolator(new DecelerateInterpolator())
                        .duration(300)
                        .custom(new AnimationListener.Update<View>() {

                            @Override
                            public void update(View view, float value) {
                                layoutParams.height = (int) value;
                                view.setLayoutParams(layoutParams);
                            }
                        }, DimensUtils.dipToPx(getActivity(), 90), 0)
                        .onStop(new AnimationListener.Stop() {
                            @Override
                            public void onStop() {
                                // Set to GONE only when the animation stops, so the panel stays
                                // VISIBLE until then, and onPageSelected's visibility checks see
                                // that.
                                weekRl.setVisibility(View.GONE);
                            }
                        })
                        .start();
    }

    /**
     * 从上到下向下拉伸
     */
    private void showWeekCalender() {
                // Reverse of hideWeekCalendar: height grows from 0 to 90 dp while the panel slides
                // down and fades in.
                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                ViewAnimator.animate(weekRl)
                        .translationY(-DimensUtils.dipToPx(getActivity(), 90), 0)
                        .alpha(0, 1)
                        .interpolator(new DecelerateInterpolator())
                        .duration(300)
                        .custom(new AnimationListener.Update<View>() {
                            @Override
                            public void update(View view, float value) {
                                layoutParams.height = (int) value;
                                Log.i("lalala",layoutParams.height+"");
                                view.setLayoutParams(layoutParams);
                            }
                        }, 0, DimensUtils.dipToPx(getActivity(), 90))
                        .onStart(new AnimationListener.Start() {
                            @Override
                            public void onStart() {
                                // Made VISIBLE at the start so the growing height is drawn.
                                weekRl.setVisibility(View.VISIBLE);
                            }
                        })
                        .start();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Sticky, so a Message posted before registration still arrives when initData registers; only
     * what == 111 is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getShowPageEvent(Message message) {
        switch (message.what) {
            case 111:
                // After 300 ms, switches to the first tab without a page animation.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        studyViewpager.setCurrentItem(0, false);
                    }
                }, 300);

                break;
        }
    }

    @Override
    public void applyResult() {

    }

    @OnClick({R.id.public_title_checkIn, R.id.public_title_right})
    public void onViewClicked(View view) {
        localUserId= PreferencesUtils.getInt(getActivity(), Constant.USERIDKEY);
        Log.i("zq", "顶部点击事件: "+localUserId);
        // When the stored id equals Constant.USERDEFAULTID, either button opens login.
        if (localUserId==Constant.USERDEFAULTID){
            startActivity(LoginActivity.class,bundleHere);
        }else{
            // For a logged-in user, quick repeat taps are ignored.
            if (NoDoubleClickUtils.isFastClick()) {
                return;
            }
            switch (view.getId()) {
                case R.id.public_title_checkIn:
                    startActivity(DateCheckInActivity.class);
                    break;
                case R.id.public_title_right:
                    Log.i("zq", "onViewClicked: 点击进入消息");
                    startActivity(MyMsgActivity.class);
                    break;
            }
        }
    }

    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            // Removes every sticky event held by the default bus, not only Message ones, before
            // unregistering.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
    }
}
