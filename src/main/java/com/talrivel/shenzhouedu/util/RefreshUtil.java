/*
 * Builds a pull-to-refresh view holder from the BGA refresh layout library with the app's
 * pull-down image and refresh animation, using the application context.
 */
package com.talrivel.shenzhouedu.util;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;

import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.app.DemoApplication;

public class RefreshUtil {

    private static BGAMeiTuanRefreshViewHolder meiTuanRefreshViewHolder;

    /**
     * Each call makes a new holder; the static field only holds the latest one.
     */
    public static BGAMeiTuanRefreshViewHolder getRefreshHolder(Boolean isLoadingMoreEnabled){
        meiTuanRefreshViewHolder = new BGAMeiTuanRefreshViewHolder(DemoApplication.getAppContext(),isLoadingMoreEnabled);
        meiTuanRefreshViewHolder.setPullDownImageResource(R.drawable.refresh_1);
        meiTuanRefreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.refresh_anim);
        meiTuanRefreshViewHolder.setRefreshingAnimResId(R.drawable.refresh_anim);
        return meiTuanRefreshViewHolder;
    }

}
