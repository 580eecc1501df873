/*
 * Pages a fixed list of prebuilt views for the splash screen. Each page key is the view itself,
 * which is added to the container when the page is instantiated and removed when it is destroyed.
 */
package com.talrivel.shenzhouedu.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 启动页面的viewpagerAdapter
 */

public class SplashViewPagerAdapter extends PagerAdapter {

    /**
     * Both the page count and the page views come from this list by position.
     */
    List<View> viewsList;
    public SplashViewPagerAdapter(List<View> viewsList) {
        this.viewsList = viewsList;
    }

    @Override
    public int getCount() {
        return viewsList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the view itself as the page
        // key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewsList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewsList.get(position));
        return viewsList.get(position);
    }


}
