/*
 * Shows four MyTopicFragment tabs in a ViewPager driven by a SlidingTabLayout, giving each
 * fragment its 1-based position under the "which" argument. All setup happens in initData rather
 * than initView, including the status bar color and the back button's finish listener. No data is
 * loaded, so the result callbacks stay empty.
 */
package com.talrivel.shenzhouedu.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.adapter.StudyTabFragmentAdapter;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.fragment.MyTopicFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyTopicActivity extends BaseActivity {

    @BindView(R.id.my_topic_tab)
    SlidingTabLayout myTopicTab;
    @BindView(R.id.my_topic_view_pager)
    ViewPager myTopicViewPager;
    @BindView(R.id.my_topic_back)
    ImageView myTopicBack;
    private StudyTabFragmentAdapter studyTabFragmentAdapter;

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_topic;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initData() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        // The back click is wired here in code, because the binding class stores this view only as
        // a field and attaches no listener.
        myTopicBack.setOnClickListener(view -> finish());

        initTablayout();


    }

    private void initTablayout() {
        String[] titleName = getResources().getStringArray(R.array.myTopic);
        List<Fragment> fmList = new ArrayList<>();
        // The fragment count is fixed at four, while the titles come from the whole myTopic array.
        // Tabs and titles line up only when that array has four entries. Example: loop index 2
        // builds the third tab, with which = 3.
        for (int i = 0; i < 4; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("which", i + 1);
            MyTopicFragment myTopicFragment = new MyTopicFragment();
            myTopicFragment.setArguments(bundle);
            fmList.add(myTopicFragment);
        }
        if (studyTabFragmentAdapter == null) {
            studyTabFragmentAdapter = new StudyTabFragmentAdapter(getSupportFragmentManager(), fmList, Arrays.asList(titleName));
        }
        myTopicViewPager.setAdapter(studyTabFragmentAdapter);
        myTopicTab.setViewPager(myTopicViewPager);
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
}
