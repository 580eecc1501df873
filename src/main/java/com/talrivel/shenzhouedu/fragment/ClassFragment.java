/*
 * Hosts three tab pages under a sliding tab strip and opens a search screen when the search view
 * is tapped. getInstance hands out a single shared instance. initData colours the status bar,
 * wires the search click and then builds the pager. Tab titles come from a string array and pair
 * with the fragments by position.
 */
package com.talrivel.shenzhouedu.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.facebook.drawee.generic.RoundingParams;
import com.flyco.tablayout.SlidingTabLayout;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.activity.SearchCourseActivity;
import com.talrivel.shenzhouedu.adapter.StudyTabFragmentAdapter;
import com.talrivel.shenzhouedu.base.BaseFragment;
import com.talrivel.shenzhouedu.community.fragment.ClassAllListFragment;
import com.talrivel.shenzhouedu.community.fragment.ClassHotFragment;
import com.talrivel.shenzhouedu.community.fragment.ClassMyFragment;
import com.talrivel.shenzhouedu.util.Constant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClassFragment extends BaseFragment {
    /**
     * Lazily created by getInstance. Nothing in this class clears it, so it persists for the life
     * of the process.
     */
    private static ClassFragment instance;
    @BindView(R.id.study_tablayout)
    SlidingTabLayout studyTablayout;
    @BindView(R.id.study_viewpager)
    ViewPager studyViewpager;
    private StudyTabFragmentAdapter studyTabFragmentAdapter;
    private List<Fragment> fmList;
    @BindView(R.id.search_class)
    LinearLayout  searchClass;

    public static ClassFragment getInstance() {
        // The class lock prevents two callers from each creating an instance.
        synchronized (ClassFragment.class) {
            if (instance == null) {
                instance = new ClassFragment();
            }
        }
        return instance;
    }

    @Override
    public void applyResult() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.act_banji_home;
    }

    @Override
    protected void showFragment() {
        // Re-applies the status bar colour whenever showFragment runs, because other screens may
        // set a different colour.
        StatusBarCompat.setStatusBarColor(getActivity(),getResources().getColor(R.color.col_b5b5b5));
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initView() {
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(5f);
        roundingParams.setRoundAsCircle(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(getActivity(),getResources().getColor(R.color.col_b5b5b5));
        searchClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                // IS_SERCH_CLASS set to true is the only extra passed to SearchCourseActivity.
                bundle.putBoolean(Constant.IS_SERCH_CLASS,true);
                startActivity(SearchCourseActivity.class,bundle);
            }
        });
        initTablayout();
    }

    private void initTablayout() {
        // Titles are read from R.array.classString; the first three entries label the pages in the
        // order they are added below.
        String array[] = getActivity().getResources().getStringArray(R.array.classString);
        fmList = new ArrayList<>();
        fmList.add(new ClassAllListFragment());
        fmList.add(new ClassMyFragment());
        fmList.add(new ClassHotFragment());
        // The adapter is built only on the first call. Later calls reuse it with the fragment list
        // and titles it was created with, even though fmList is replaced.
        if (studyTabFragmentAdapter == null) {
            studyTabFragmentAdapter = new StudyTabFragmentAdapter(getChildFragmentManager(), fmList, Arrays.asList(array));
        }
        studyViewpager.setAdapter(studyTabFragmentAdapter);
        // A limit equal to the page count (3) keeps every page alive when switching tabs.
        studyViewpager.setOffscreenPageLimit(fmList.size());
        // Must follow setAdapter, because the tab strip reads its pages from the pager's adapter.
        studyTablayout.setViewPager(studyViewpager);
    }

    @Override
    public void showDataSuccess(Object o) {

    }

    @Override
    protected void doRetry() {

    }

    @Override
    public void showDataError(String message) {

    }
}
