/*
 * Builds a full-size white layer with a spinner and a text once, on the first state call, and
 * reuses it after that. Each state method sets up that one layer, while content() only hides it.
 * Only the retry and network-error states run the callback on a tap.
 */
package com.talrivel.shenzhouedu.base;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading / empty / retry / no-network state drawn over a screen's state container
 * (the view that {@code injectTarget()} names). A tap on the retry and no-network states retries.
 */
class StateLayer {

    private final ViewGroup target;
    private final Runnable retry;
    private LinearLayout layer;
    private ProgressBar progressBar;
    private TextView textView;

    StateLayer(View target, Runnable retry) {
        // A null or non-ViewGroup target leaves target null, and then every state call does
        // nothing.
        this.target = target instanceof ViewGroup ? (ViewGroup) target : null;
        this.retry = retry;
    }

    private void ensure() {
        if (layer != null || target == null) {
            return;
        }
        Context context = target.getContext();
        layer = new LinearLayout(context);
        layer.setOrientation(LinearLayout.VERTICAL);
        layer.setGravity(Gravity.CENTER);
        layer.setBackgroundColor(Color.WHITE);
        layer.setClickable(true);
        progressBar = new ProgressBar(context);
        textView = new TextView(context);
        textView.setTextColor(Color.DKGRAY);
        textView.setGravity(Gravity.CENTER);
        layer.addView(progressBar);
        layer.addView(textView);
        // Match-parent on both axes, so the layer covers the whole container.
        target.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void show(boolean loading, String text, int drawableRes, boolean retryOnTap) {
        ensure();
        if (layer == null) {
            return;
        }
        layer.bringToFront();
        layer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        textView.setText(text);
        // Resource 0 clears any top drawable that an earlier diy call set, so only diy shows one.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        // A null listener drops a retry listener left from an earlier state, while the clickable
        // layer still keeps taps from the views beneath.
        layer.setOnClickListener(retryOnTap ? v -> retry.run() : null);
        layer.setClickable(true);
    }

    void loading() {
        show(true, "", 0, false);
    }

    /**
     * Hides rather than removes the layer, so the next state call reuses it; before any state call
     * there is nothing to hide.
     */
    void content() {
        if (layer != null) {
            layer.setVisibility(View.GONE);
        }
    }

    void empty(String msg) {
        show(false, msg, 0, false);
    }

    void retry() {
        show(false, "加载失败,点击重试", 0, true);
    }

    void netError() {
        show(false, "网络连接失败,点击重试", 0, true);
    }

    void diy(int drawableRes, String text) {
        show(false, text, drawableRes, false);
    }

}
