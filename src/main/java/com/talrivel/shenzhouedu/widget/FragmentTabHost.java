package com.talrivel.shenzhouedu.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The bottom tab host of the main screen: the support library's fragment tab host, which shows
 * one fragment per tab in the content container given to {@code setup}.
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
