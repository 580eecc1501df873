/*
 * A concrete image grid that loads each url into its cell with Glide; taps on images are left
 * without an action.
 */
package com.talrivel.shenzhouedu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The topic image grid: loads each picture with Glide; taps do nothing.
 */
public class NineGridTestLayout extends NineGridLayout {

    public NineGridTestLayout(Context context) {
        super(context);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void displayImage(ImageView imageView, String url) {
        // The load is tied to the grid's own context through Glide.with(getContext()).
        Glide.with(getContext()).load(url).into(imageView);
    }

    @Override
    protected void onClickImage(int position, String url, List<String> urlList) {
    }
}
