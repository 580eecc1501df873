/*
 * A vertical LinearLayout that rebuilds all its children on each setUrlList call. It copies the
 * urls into its own list and starts a new horizontal row for every third image. Each image is a
 * square a quarter of the screen width wide. Subclasses load the pictures through displayImage and
 * handle taps through onClickImage. setIsShowAll does not relayout, so it takes effect at the next
 * setUrlList.
 */
package com.talrivel.shenzhouedu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片: lays the images of a topic out in rows of three. Unless {@link #setIsShowAll(boolean)}
 * is true, at most nine are shown. Subclasses load each image and handle taps.
 */
public abstract class NineGridLayout extends LinearLayout {

    private static final int COLUMNS = 3;
    private static final int MAX_SHOWN = 9;
    private boolean showAll;
    /**
     * The grid's own list: setUrlList refills it, and each tap handler reads from it.
     */
    private final List<String> urlList = new ArrayList<>();

    public NineGridLayout(Context context) {
        this(context, null);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setIsShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    /**
     * A null list is treated as empty, which hides the grid.
     */
    public void setUrlList(List<String> urls) {
        urlList.clear();
        if (urls != null) {
            urlList.addAll(urls);
        }
        layoutImages();
    }

    private void layoutImages() {
        removeAllViews();
        // Example: 11 urls show 9 images in three rows; with showAll set, all 11 show in four
        // rows, the last holding 2.
        int count = showAll ? urlList.size() : Math.min(urlList.size(), MAX_SHOWN);
        setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        // The cell size comes from the screen width, not the grid's width: on a 1080 px wide
        // screen each image is 270 px square, plus 4 px margins on every side.
        int size = getResources().getDisplayMetrics().widthPixels / 4;
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            // Rows start at indexes 0, 3, 6 and so on; i = 0 always starts one, so row is never
            // null when an image is added.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The lambda needs an effectively final copy of the loop index.
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(4, 4, 4, 4);
            row.addView(imageView, params);
            // The tap handler reads urlList when tapped, passing the position, its url and the
            // whole list.
            imageView.setOnClickListener(v -> onClickImage(position, urlList.get(position), urlList));
            displayImage(imageView, urlList.get(i));
        }
    }

    protected abstract void displayImage(ImageView imageView, String url);

    protected abstract void onClickImage(int position, String url, List<String> urlList);
}
