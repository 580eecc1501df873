// Stand-in for youth banner (com.youth.banner), written for this project from its callers.
package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Plain sliding pages: every page is shown unchanged. */
public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1f);
        page.setTranslationX(0f);
        page.setScaleX(1f);
        page.setScaleY(1f);
    }
}
