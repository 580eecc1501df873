/*
 * Builds image URIs from a network path or a local resource id, keeping the last path, id and
 * result in static fields that UriTool reads.
 */
package com.talrivel.shenzhouedu.util;

import android.net.Uri;
import android.text.TextUtils;

import com.talrivel.shenzhouedu.app.DemoApplication;

/**
 * Uri工具类
 */
public class UriUtils {

    private static Uri uri;
    private static String path = Constant.STRINGDEFAULT;
    private static int resId = Constant.INTDEFAULT;

    /**
     * An empty or null path returns null without calling UriTool.
     */
    public static Uri getUri(int type, String path) {
        UriUtils.path = path;
        return !TextUtils.isEmpty(UriUtils.path) ? UriTool(type) : null;
    }

    public static Uri getUri(int type, int resourceId) {
        UriUtils.resId = resourceId;
        return UriTool(type);
    }

    /**
     * When neither branch matches, the previous result is returned, or null if none was built yet.
     */
    public static Uri UriTool(int type) {
        if (type == Constant.ONLINEPIC && path != Constant.STRINGDEFAULT) {
            uri = Uri.parse(path);
        } else if (type == Constant.LOCALRESOURCE && resId != Constant.INTDEFAULT) {
            uri = Uri.parse("res://" + DemoApplication.getAppContext().getPackageName() + "/" + resId);
        }
        return uri;
    }
}
