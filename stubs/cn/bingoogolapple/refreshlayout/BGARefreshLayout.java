// Stand-in for BGARefreshLayout (cn.bingoogolapple.refreshlayout), written for this project from its callers.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Vertical layout around one content view (the child given in XML). Pulling the content down when
 * it is at its top shows the holder's header; releasing past the header's height starts a refresh
 * (delegate.onBGARefreshLayoutBeginRefreshing). Scrolling the content (RecyclerView, ListView,
 * ScrollView, found as the child or inside it) to its bottom, or dragging up there, starts a
 * load-more (delegate.onBGARefreshLayoutBeginLoadingMore; the footer shows while it returns true
 * until endLoadingMore). beginRefreshing() / beginLoadingMore() start them from code.
 */
public class BGARefreshLayout extends LinearLayout {

    public enum RefreshStatus {
        IDLE, PULL_DOWN, RELEASE_REFRESH, REFRESHING
    }

    public interface BGARefreshLayoutDelegate {
        /** A refresh starts; call endRefreshing() when the data is in. */
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** Load-more is asked for; return true when loading started (then call endLoadingMore()). */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private BGARefreshViewHolder mRefreshViewHolder;
    private BGARefreshLayoutDelegate mDelegate;
    private View mRefreshHeaderView;
    private int mRefreshHeaderViewHeight;
    private int mHeaderBasePaddingTop;
    private View mLoadMoreFooterView;
    private View mContentView;
    private View mScrollTarget;

    private RefreshStatus mCurrentRefreshStatus = RefreshStatus.IDLE;
    private boolean mIsLoadingMore = false;
    private boolean mPullDownRefreshEnable = true;

    private final int mTouchSlop;
    private float mDispatchDownY = -1;
    private float mDownY = -1;
    private float mPullStartY = -1;
    private boolean mPulling = false;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---------------------------------------------------------------- setup

    public void setRefreshViewHolder(BGARefreshViewHolder refreshViewHolder) {
        if (mRefreshHeaderView != null) {
            removeView(mRefreshHeaderView);
        }
        if (mLoadMoreFooterView != null) {
            removeView(mLoadMoreFooterView);
        }
        mRefreshViewHolder = refreshViewHolder;
        mRefreshHeaderView = null;
        mLoadMoreFooterView = null;
        if (refreshViewHolder == null) {
            return;
        }
        mRefreshHeaderView = refreshViewHolder.getRefreshHeaderView();
        if (mRefreshHeaderView != null) {
            detach(mRefreshHeaderView);
            mHeaderBasePaddingTop = mRefreshHeaderView.getPaddingTop();
            mRefreshHeaderView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mRefreshHeaderViewHeight = mRefreshHeaderView.getMeasuredHeight();
            if (mRefreshHeaderViewHeight <= 0) {
                mRefreshHeaderViewHeight = (int) (60 * getResources().getDisplayMetrics().density);
            }
            addView(mRefreshHeaderView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setHeaderPaddingTop(mCurrentRefreshStatus == RefreshStatus.REFRESHING ? 0 : -mRefreshHeaderViewHeight);
        }
        if (refreshViewHolder.isLoadingMoreEnabled()) {
            mLoadMoreFooterView = refreshViewHolder.getLoadMoreFooterView();
            if (mLoadMoreFooterView != null) {
                detach(mLoadMoreFooterView);
                mLoadMoreFooterView.setVisibility(mIsLoadingMore ? VISIBLE : GONE);
                addView(mLoadMoreFooterView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        ensureContent();
    }

    public BGARefreshViewHolder getRefreshViewHolder() {
        return mRefreshViewHolder;
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
        ensureContent();
    }

    public void setPullDownRefreshEnable(boolean pullDownRefreshEnable) {
        mPullDownRefreshEnable = pullDownRefreshEnable;
    }

    public RefreshStatus getCurrentRefreshStatus() {
        return mCurrentRefreshStatus;
    }

    public boolean isLoadingMore() {
        return mIsLoadingMore;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureContent();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        ensureContent();
        super.onLayout(changed, l, t, r, b);
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Finds the content child and the scrollable view in it, and listens to its scrolling. */
    private void ensureContent() {
        // Extra children are ignored here and the first one that is neither header nor footer
        // becomes the content, whereas the library throws when the layout does not hold exactly
        // one content child.
        View content = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mRefreshHeaderView && child != mLoadMoreFooterView) {
                content = child;
                break;
            }
        }
        if (content == null || content == mContentView) {
            return;
        }
        mContentView = content;
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        if (lp instanceof LayoutParams && lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            // The content takes what the header and footer leave.
            lp.height = 0;
            ((LayoutParams) lp).weight = 1;
            content.setLayoutParams(lp);
        }
        mScrollTarget = findScrollTarget(content);
        if (mScrollTarget instanceof RecyclerView) {
            ((RecyclerView) mScrollTarget).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        checkLoadMoreAtBottom();
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING) {
                        checkLoadMoreAtBottom();
                    }
                }
            });
        } else if (mScrollTarget != null) {
            mScrollTarget.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Only content longer than the view counts here; short content loads more on a drag up.
                    if (v.canScrollVertically(-1)) {
                        checkLoadMoreAtBottom();
                    }
                }
            });
        }
    }

    private static View findScrollTarget(View view) {
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof NestedScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollTarget(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- refresh

    /** Shows the header in its refreshing state and calls the delegate's onBGARefreshLayoutBeginRefreshing. */
    public void beginRefreshing() {
        if (mCurrentRefreshStatus == RefreshStatus.REFRESHING) {
            return;
        }
        mCurrentRefreshStatus = RefreshStatus.REFRESHING;
        setHeaderPaddingTop(0);
        if (mRefreshViewHolder != null) {
            mRefreshViewHolder.handleScale(1f, mRefreshHeaderViewHeight);
            mRefreshViewHolder.changeToRefreshing();
        }
        if (mDelegate != null) {
            mDelegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    /** Ends a refresh: the header is hidden again. */
    public void endRefreshing() {
        if (mCurrentRefreshStatus == RefreshStatus.IDLE) {
            return;
        }
        boolean wasRefreshing = mCurrentRefreshStatus == RefreshStatus.REFRESHING;
        mCurrentRefreshStatus = RefreshStatus.IDLE;
        setHeaderPaddingTop(-mRefreshHeaderViewHeight);
        if (mRefreshViewHolder != null) {
            if (wasRefreshing) {
                mRefreshViewHolder.onEndRefreshing();
            }
            mRefreshViewHolder.changeToIdle();
        }
    }

    // ---------------------------------------------------------------- load more

    /**
     * Asks the delegate to load more; when it returns true the footer shows until endLoadingMore().
     * Nothing happens while a refresh or a load-more is running.
     */
    public void beginLoadingMore() {
        if (mIsLoadingMore || mCurrentRefreshStatus == RefreshStatus.REFRESHING || mDelegate == null) {
            return;
        }
        mIsLoadingMore = true;
        boolean started = mDelegate.onBGARefreshLayoutBeginLoadingMore(this);
        if (!started) {
            mIsLoadingMore = false;
            return;
        }
        if (!mIsLoadingMore) {
            // endLoadingMore() already ran inside the delegate.
            return;
        }
        if (mLoadMoreFooterView != null) {
            mLoadMoreFooterView.setVisibility(VISIBLE);
        }
        if (mRefreshViewHolder != null) {
            mRefreshViewHolder.changeToLoadingMore();
        }
    }

    /** Ends a load-more: the footer is hidden. */
    public void endLoadingMore() {
        if (!mIsLoadingMore) {
            return;
        }
        mIsLoadingMore = false;
        if (mLoadMoreFooterView != null) {
            mLoadMoreFooterView.setVisibility(GONE);
        }
        if (mRefreshViewHolder != null) {
            mRefreshViewHolder.onEndLoadingMore();
        }
    }

    private void checkLoadMoreAtBottom() {
        if (mRefreshViewHolder == null || !mRefreshViewHolder.isLoadingMoreEnabled() || mDelegate == null
                || mIsLoadingMore || mCurrentRefreshStatus != RefreshStatus.IDLE) {
            return;
        }
        if (isContentAtBottom()) {
            beginLoadingMore();
        }
    }

    private boolean isContentAtBottom() {
        View target = mScrollTarget;
        if (target == null) {
            return false;
        }
        if (target instanceof RecyclerView) {
            RecyclerView.Adapter adapter = ((RecyclerView) target).getAdapter();
            if (adapter == null || adapter.getItemCount() == 0) {
                return false;
            }
        } else if (target instanceof AbsListView) {
            Adapter adapter = ((AbsListView) target).getAdapter();
            if (adapter == null || adapter.getCount() == 0) {
                return false;
            }
        }
        return !target.canScrollVertically(1);
    }

    private boolean isContentAtTop() {
        View target = mScrollTarget != null ? mScrollTarget : mContentView;
        return target == null || !target.canScrollVertically(-1);
    }

    // ---------------------------------------------------------------- touch

    private boolean canPullDown() {
        return mPullDownRefreshEnable && mRefreshViewHolder != null && mRefreshHeaderView != null
                && mCurrentRefreshStatus != RefreshStatus.REFRESHING && !mIsLoadingMore && isContentAtTop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDispatchDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (mDispatchDownY >= 0 && mDispatchDownY - ev.getY() > mTouchSlop) {
                    // A drag up: load more when the content is at its bottom.
                    checkLoadMoreAtBottom();
                }
                mDispatchDownY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                mDispatchDownY = -1;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                mPullStartY = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDownY >= 0 && ev.getY() - mDownY > mTouchSlop && canPullDown()) {
                    mPulling = true;
                    mPullStartY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                mPullStartY = -1;
                // Keep the gesture when nothing below takes it, so a pull can follow.
                return canPullDown();
            case MotionEvent.ACTION_MOVE:
                if (!mPulling) {
                    if (mDownY >= 0 && ev.getY() - mDownY > mTouchSlop && canPullDown()) {
                        mPulling = true;
                        mPullStartY = ev.getY();
                    } else {
                        break;
                    }
                }
                handlePull(ev.getY() - mPullStartY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    mDownY = -1;
                    if (mCurrentRefreshStatus == RefreshStatus.RELEASE_REFRESH) {
                        beginRefreshing();
                    } else if (mCurrentRefreshStatus == RefreshStatus.PULL_DOWN) {
                        mCurrentRefreshStatus = RefreshStatus.IDLE;
                        setHeaderPaddingTop(-mRefreshHeaderViewHeight);
                        mRefreshViewHolder.changeToIdle();
                    }
                    return true;
                }
                mDownY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void handlePull(float distance) {
        float scaleRatio = mRefreshViewHolder.getPaddingTopScale() <= 0 ? 1f : mRefreshViewHolder.getPaddingTopScale();
        int moved = (int) Math.max(0, distance / scaleRatio);
        int paddingTop = Math.min(-mRefreshHeaderViewHeight + moved, mRefreshHeaderViewHeight);
        setHeaderPaddingTop(paddingTop);
        float scale = Math.min(1f, moved / (float) mRefreshHeaderViewHeight);
        mRefreshViewHolder.handleScale(scale, moved);
        RefreshStatus next = paddingTop >= 0 ? RefreshStatus.RELEASE_REFRESH : RefreshStatus.PULL_DOWN;
        if (next != mCurrentRefreshStatus) {
            mCurrentRefreshStatus = next;
            if (next == RefreshStatus.RELEASE_REFRESH) {
                mRefreshViewHolder.changeToReleaseRefresh();
            } else {
                mRefreshViewHolder.changeToPullDown();
            }
        }
    }

    /** offset 0 shows the whole header, -height hides it. */
    private void setHeaderPaddingTop(int offset) {
        // The header jumps to each offset at once in this stub, whereas the library animates it
        // open on beginRefreshing and closed after a short release or endRefreshing.
        if (mRefreshHeaderView != null) {
            mRefreshHeaderView.setPadding(mRefreshHeaderView.getPaddingLeft(), mHeaderBasePaddingTop + offset,
                    mRefreshHeaderView.getPaddingRight(), mRefreshHeaderView.getPaddingBottom());
        }
    }
}
