// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), written for this project from its callers.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Touch listener added with RecyclerView.addOnItemTouchListener: a tap on a data row of a
 * BaseQuickAdapter calls onSimpleItemClick with that row's data position (header row not counted).
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        ensureDetector(rv);
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        ensureDetector(rv);
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void ensureDetector(RecyclerView rv) {
        if (gestureDetector != null && recyclerView == rv) {
            return;
        }
        recyclerView = rv;
        gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The tap reaches the callback with no pressed-state feedback on the row, which
                // the library's listener gives.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
                    return false;
                }
                BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                int position = holder.getLayoutPosition();
                int type = holder.getItemViewType();
                // Only header and footer rows are skipped here; the library's listener also
                // ignores taps on its empty and load-more rows.
                if (position == RecyclerView.NO_POSITION
                        || type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.FOOTER_VIEW) {
                    return false;
                }
                onSimpleItemClick(adapter, child, position - adapter.getHeaderLayoutCount());
                return false;
            }
        });
    }
}
