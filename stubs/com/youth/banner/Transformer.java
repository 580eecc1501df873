// Stand-in for youth banner (com.youth.banner), written for this project from its callers.
package com.youth.banner;

import android.support.v4.view.ViewPager.PageTransformer;

import com.youth.banner.transformer.DefaultTransformer;

/** Page animations for Banner.setBannerAnimation. */
public class Transformer {
    public static Class<? extends PageTransformer> Default = DefaultTransformer.class;
}
