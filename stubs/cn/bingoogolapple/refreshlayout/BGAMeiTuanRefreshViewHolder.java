// Stand-in for BGARefreshLayout (cn.bingoogolapple.refreshlayout), written for this project from its callers.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ImageView;

/**
 * Picture header: while pulling, the pull-down image grows with the pull; past the release point
 * the "change to release" animation plays, and while refreshing the refreshing animation plays.
 */
public class BGAMeiTuanRefreshViewHolder extends BGARefreshViewHolder {

    private LinearLayout mHeaderView;
    private ImageView mImageView;
    private int mPullDownImageResId;
    private int mChangeToReleaseRefreshAnimResId;
    private int mRefreshingAnimResId;

    public BGAMeiTuanRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    public void setPullDownImageResource(int resId) {
        mPullDownImageResId = resId;
    }

    public void setChangeToReleaseRefreshAnimResId(int resId) {
        mChangeToReleaseRefreshAnimResId = resId;
    }

    public void setRefreshingAnimResId(int resId) {
        mRefreshingAnimResId = resId;
    }

    @Override
    public View getRefreshHeaderView() {
        // Resource ids left at 0 fall back here to the pull-down image, or to an empty image when
        // that is 0 too, whereas the library throws at this point when the pull-down,
        // change-to-release or refreshing resource has not been set.
        if (mHeaderView == null) {
            // A LinearLayout: it honours the negative top padding that hides the header.
            mHeaderView = new LinearLayout(mContext);
            mHeaderView.setGravity(Gravity.CENTER);
            mImageView = new ImageView(mContext);
            mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(50), dp(50));
            int padding = dp(5);
            mImageView.setPadding(padding, padding, padding, padding);
            mHeaderView.addView(mImageView, lp);
            showImage(mPullDownImageResId);
        }
        return mHeaderView;
    }

    @Override
    public void handleScale(float scale, int moveYDistance) {
        if (mImageView != null) {
            float s = Math.max(0.1f, Math.min(1f, scale));
            mImageView.setScaleX(s);
            mImageView.setScaleY(s);
        }
    }

    @Override
    public void changeToIdle() {
        showImage(mPullDownImageResId);
    }

    @Override
    public void changeToPullDown() {
        showImage(mPullDownImageResId);
    }

    @Override
    public void changeToReleaseRefresh() {
        showImage(mChangeToReleaseRefreshAnimResId != 0 ? mChangeToReleaseRefreshAnimResId : mPullDownImageResId);
        resetScale();
    }

    @Override
    public void changeToRefreshing() {
        showImage(mRefreshingAnimResId != 0 ? mRefreshingAnimResId : mPullDownImageResId);
        resetScale();
    }

    @Override
    public void onEndRefreshing() {
        showImage(mPullDownImageResId);
    }

    private void resetScale() {
        if (mImageView != null) {
            mImageView.setScaleX(1f);
            mImageView.setScaleY(1f);
        }
    }

    private void showImage(int resId) {
        if (mImageView == null) {
            return;
        }
        Drawable old = mImageView.getDrawable();
        if (old instanceof AnimationDrawable) {
            ((AnimationDrawable) old).stop();
        }
        if (resId == 0) {
            mImageView.setImageDrawable(null);
            return;
        }
        mImageView.setImageResource(resId);
        Drawable drawable = mImageView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }
}
