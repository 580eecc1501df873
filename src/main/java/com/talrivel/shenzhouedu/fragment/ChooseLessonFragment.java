/*
 * Hosts the course-selection screen: a ViewPager with three child fragments under a sliding tab
 * strip, plus a search bar that opens SearchCourseActivity. initView builds the tabs, initData
 * registers the fragment on the default EventBus, and unRegisterSomething removes that
 * registration again. A sticky Message whose what is 125 switches the pager to its third tab.
 * getInstance hands out one shared instance.
 */
package com.talrivel.shenzhouedu.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.activity.SearchCourseActivity;
import com.talrivel.shenzhouedu.adapter.StudyTabFragmentAdapter;
import com.talrivel.shenzhouedu.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选课fragment
 */
public class ChooseLessonFragment extends BaseFragment {
    @BindView(R.id.chooselesson_search)
    LinearLayout chooselessonSearch;
    @BindView(R.id.chooselesson_viewpager)
    ViewPager viewPager;
    @BindView(R.id.chooselesson_tablayout)
    SlidingTabLayout studyTablayout;
    private StudyTabFragmentAdapter studyTabFragmentAdapter;
    private List<Fragment> fmList;
    private List<String> titleNameList;
    /**
     * Set once by getInstance; nothing in this class resets it.
     */
    private static ChooseLessonFragment instance;


    public static ChooseLessonFragment getInstance() {
        synchronized (ChooseLessonFragment.class) {
            if (instance == null) {
                instance = new ChooseLessonFragment();
            }
        }
        return instance;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frg_chooselesson;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected void initView() {
        initTablayout();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The guard keeps a second initData on the same instance from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.col_b5b5b5));
    }

    @Override
    protected void showFragment() {
        // Reapplies the status bar color each time the fragment is shown, since initData sets it
        // only once.
        StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.col_b5b5b5));
    }

    @Override
    public void setAdapter() {

    }

    private void initTablayout() {
        // Only the first three entries of the array are used, so it must hold at least three or
        // this throws ArrayIndexOutOfBoundsException.
        String[] longNames = getActivity().getResources().getStringArray(R.array.chooseLesson);
        titleNameList = new ArrayList<>();
        titleNameList.add(longNames[0]);
        titleNameList.add(longNames[1]);
        titleNameList.add(longNames[2]);
        fmList = new ArrayList<>();
        // Page order follows the titles: FragmentFactory keys 8, 9 and 10 fill tabs 0, 1 and 2.
        fmList.add(FragmentFactory.getFragment(8));
        fmList.add(FragmentFactory.getFragment(9));
        fmList.add(FragmentFactory.getFragment(10));
        // The adapter is created once per instance and reused on later calls.
        if (studyTabFragmentAdapter == null) {
            studyTabFragmentAdapter = new StudyTabFragmentAdapter(getChildFragmentManager(), fmList, titleNameList);
        }
        viewPager.setAdapter(studyTabFragmentAdapter);
        // The tab strip reads its tabs from the pager, so it is attached after the adapter is set.
        studyTablayout.setViewPager(viewPager);
    }

    @Override
    public void applyResult() {

    }

    @Override
    protected void doRetry() {

    }

    @Override
    public void showDataError(String error) {

    }

    @Override
    public void showDataSuccess(Object data) {

    }


    @OnClick(R.id.chooselesson_search)
    public void onViewClicked() {
        startActivity(SearchCourseActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getShowPageEvent(final Message msg) {
        if (msg.what == 125) {
            // 稍后切换到第三个标签页
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewPager.setCurrentItem(2, false);
                }
            }, 300);

        }
    }

    @Override
    public void unRegisterSomething() {
        if (EventBus.getDefault().isRegistered(this)) {
            // removeAllStickyEvents clears every sticky event on the default bus, not only the
            // ones this fragment handles, so subscribers that register later no longer receive
            // them.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
    }
}
