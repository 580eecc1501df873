// Stand-in for BGARefreshLayout (cn.bingoogolapple.refreshlayout), written for this project from its callers.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Supplies the views of a BGARefreshLayout: the pull-down header (subclasses) and the load-more
 * footer, and follows the layout's state changes.
 */
public abstract class BGARefreshViewHolder {

    protected Context mContext;
    protected boolean mIsLoadingMoreEnabled;
    protected View mLoadMoreFooterView;
    protected TextView mFooterStatusTv;
    protected String mLodingMoreText = "加载中...";

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    public boolean isLoadingMoreEnabled() {
        return mIsLoadingMoreEnabled;
    }

    /** Footer shown under the content while more data is loading, or null when load-more is off. */
    public View getLoadMoreFooterView() {
        if (!mIsLoadingMoreEnabled) {
            return null;
        }
        if (mLoadMoreFooterView == null) {
            LinearLayout footer = new LinearLayout(mContext);
            footer.setOrientation(LinearLayout.HORIZONTAL);
            footer.setGravity(Gravity.CENTER);
            int padding = dp(10);
            footer.setPadding(padding, padding, padding, padding);
            ProgressBar progressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleSmall);
            footer.addView(progressBar, new LinearLayout.LayoutParams(dp(20), dp(20)));
            mFooterStatusTv = new TextView(mContext);
            mFooterStatusTv.setText(mLodingMoreText);
            mFooterStatusTv.setPadding(dp(8), 0, 0, 0);
            footer.addView(mFooterStatusTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mLoadMoreFooterView = footer;
        }
        return mLoadMoreFooterView;
    }

    /** Called when loading more starts. */
    public void changeToLoadingMore() {
        if (mFooterStatusTv != null) {
            mFooterStatusTv.setText(mLodingMoreText);
        }
    }

    /** Called when loading more ends. */
    public void onEndLoadingMore() {
    }

    /** Pull distance is divided by this before it moves the header. */
    public float getPaddingTopScale() {
        return 1.8f;
    }

    protected int dp(float value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The pull-down header view. */
    public abstract View getRefreshHeaderView();

    /** Follows the pull: scale goes from 0 (hidden) to 1 (header fully shown). */
    public abstract void handleScale(float scale, int moveYDistance);

    public abstract void changeToIdle();

    public abstract void changeToPullDown();

    public abstract void changeToReleaseRefresh();

    public abstract void changeToRefreshing();

    public abstract void onEndRefreshing();
}
