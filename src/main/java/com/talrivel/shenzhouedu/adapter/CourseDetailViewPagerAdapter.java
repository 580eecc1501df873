package com.talrivel.shenzhouedu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pages of the course detail screen (detail, directory, feedback); the titles, paired by index
 * with the fragments, are the tab labels. The same pager as the other tabbed screens.
 */
public class CourseDetailViewPagerAdapter extends StudyTabFragmentAdapter {

    public CourseDetailViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
