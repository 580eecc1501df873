/*
 * Hosts four tabs of MyQuestionFreeFragment in a ViewPager under a SlidingTabLayout; each fragment
 * learns through a Bundle argument which question type it lists. initView sets the status bar
 * color and builds the tabs. The titles come from the my_question_tab string array, so that array
 * needs at least four entries or initTablayout throws ArrayIndexOutOfBoundsException. No data is
 * loaded here, so the data callbacks are empty, and the back view just finishes the activity.
 */
package com.talrivel.shenzhouedu.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.adapter.StudyTabFragmentAdapter;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.fragment.MyQuestionFreeFragment;
import com.talrivel.shenzhouedu.util.Constant;

import java.util.ArrayList;

public class MyQuestionActivity extends BaseActivity {

    @BindView(R.id.qa_tablayout)
    SlidingTabLayout qaTablayout;
    @BindView(R.id.qa_viewpager)
    ViewPager qaViewpager;
    private StudyTabFragmentAdapter studyTabFragmentAdapter;
    private ArrayList titleNameList;
    private ArrayList fmList;

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_question;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        initTablayout();
    }

    private void initTablayout() {
        String[] titleName = getResources().getStringArray(R.array.my_question_tab);
        titleNameList = new ArrayList();
        titleNameList.add(titleName[0]);
        titleNameList.add(titleName[1]);
        titleNameList.add(titleName[2]);
        titleNameList.add(titleName[3]);
        fmList = new ArrayList();
        // Types run from 1 to 4 for tab positions 0 to 3; for example, the third tab's fragment
        // receives QUESTION_TYPE 3.
        fmList.add(handleFragment(1));
        fmList.add(handleFragment(2));
        fmList.add(handleFragment(3));
        fmList.add(handleFragment(4));
        // The adapter is created once, so a repeat call would keep the adapter built from the
        // first fragment and title lists.
        if (studyTabFragmentAdapter == null) {
            studyTabFragmentAdapter = new StudyTabFragmentAdapter(getSupportFragmentManager(), fmList, titleNameList);
        }
        qaViewpager.setAdapter(studyTabFragmentAdapter);
        // The tab strip is attached after the pager has its adapter, because it reads the page
        // count and titles from it.
        qaTablayout.setViewPager(qaViewpager);
    }

    @NonNull
    private MyQuestionFreeFragment handleFragment(int which) {
        MyQuestionFreeFragment myQuestionFreeFragment = new MyQuestionFreeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.QUESTION_TYPE, which);
        myQuestionFreeFragment.setArguments(bundle);
        return myQuestionFreeFragment;
    }

    @Override
    protected void initData() {

    }


    @Override
    public void showDataSuccess(Object object) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataError(String errMessage) {

    }

    @Override
    public void setAdapter() {

    }

    @OnClick(R.id.my_qa_back)
    public void onViewClicked() {
        finish();
    }
}
