package com.talrivel.shenzhouedu.util;

import android.content.Context;

/**
 * dp / px conversion.
 */
public class DimensUtils {

    public static int dipToPx(Context context, int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}
