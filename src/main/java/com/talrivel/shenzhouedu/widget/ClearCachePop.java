/*
 * A confirmation popup from pop_clear_cache whose clear button reports to a listener. onClick
 * calls the listener for clear and closes the popup for anything else.
 */
package com.talrivel.shenzhouedu.widget;

import android.app.Activity;
import android.view.View;

import com.talrivel.shenzhouedu.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 清除缓存确认弹窗: "clear" tells the listener, which dismisses it; "cancel" only closes it.
 */
public class ClearCachePop extends BasePopupWindow implements View.OnClickListener {

    private OnClearCacheListener onClearCacheListener;

    public ClearCachePop(Activity context) {
        super(context);
        findViewById(R.id.pop_clear_cache_sure).setOnClickListener(this);
        findViewById(R.id.pop_clear_cache_cancel).setOnClickListener(this);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_clear_cache);
    }

    public void setOnClearCacheListener(OnClearCacheListener listener) {
        this.onClearCacheListener = listener;
    }

    @Override
    public void onClick(View v) {
        // This branch leaves the popup open, so the listener has to close it; with no listener
        // set, clear behaves like cancel and only closes the popup.
        if (v.getId() == R.id.pop_clear_cache_sure && onClearCacheListener != null) {
            onClearCacheListener.onClearClick();
        } else {
            dismiss();
        }
    }

    public interface OnClearCacheListener {
        void onClearClick();
    }
}
