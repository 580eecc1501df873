// Stand-in for BGARefreshLayout (cn.bingoogolapple.refreshlayout), written for this project from its callers.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Plain header: a status text ("下拉刷新" / "释放更新" / "加载中...") and a spinner while refreshing. */
public class BGANormalRefreshViewHolder extends BGARefreshViewHolder {

    private LinearLayout mHeaderView;
    private TextView mStatusTv;
    private ProgressBar mProgressBar;
    private final String mPullDownRefreshText = "下拉刷新";
    private final String mReleaseRefreshText = "释放更新";
    private final String mRefreshingText = "加载中...";

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    @Override
    public View getRefreshHeaderView() {
        if (mHeaderView == null) {
            // This header has only a status text and a small platform spinner, whereas the
            // library's plain header also shows an arrow that turns over when the pull passes the
            // release point.
            mHeaderView = new LinearLayout(mContext);
            mHeaderView.setOrientation(LinearLayout.HORIZONTAL);
            mHeaderView.setGravity(Gravity.CENTER);
            mHeaderView.setPadding(0, dp(15), 0, dp(15));
            mProgressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleSmall);
            mProgressBar.setVisibility(View.GONE);
            mHeaderView.addView(mProgressBar, new LinearLayout.LayoutParams(dp(20), dp(20)));
            mStatusTv = new TextView(mContext);
            mStatusTv.setPadding(dp(8), 0, 0, 0);
            mStatusTv.setText(mPullDownRefreshText);
            mHeaderView.addView(mStatusTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return mHeaderView;
    }

    @Override
    public void handleScale(float scale, int moveYDistance) {
        if (mStatusTv != null) {
            mStatusTv.setAlpha(0.3f + 0.7f * scale);
        }
    }

    @Override
    public void changeToIdle() {
        show(mPullDownRefreshText, false);
    }

    @Override
    public void changeToPullDown() {
        show(mPullDownRefreshText, false);
    }

    @Override
    public void changeToReleaseRefresh() {
        show(mReleaseRefreshText, false);
    }

    @Override
    public void changeToRefreshing() {
        show(mRefreshingText, true);
    }

    @Override
    public void onEndRefreshing() {
        show(mPullDownRefreshText, false);
    }

    private void show(String text, boolean spinning) {
        getRefreshHeaderView();
        mStatusTv.setText(text);
        mStatusTv.setAlpha(1f);
        mProgressBar.setVisibility(spinning ? View.VISIBLE : View.GONE);
    }
}
