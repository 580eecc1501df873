package com.talrivel.shenzhouedu.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's version and a number for comparing versions.
 */
public class VersionUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    /**
     * "1.2.10" → 1002010: each dotted part takes three digits, so versions order as numbers. Missing
     * parts count as 0 and parts that are not numbers as 0.
     */
    public static long getVersionNum(String versionName) {
        long number = 0;
        String[] parts = versionName == null ? new String[0] : versionName.trim().split("\\.");
        for (int i = 0; i < 3; i++) {
            long part = 0;
            if (i < parts.length) {
                try {
                    part = Long.parseLong(parts[i].replaceAll("[^0-9]", ""));
                } catch (NumberFormatException e) {
                    part = 0;
                }
            }
            number = number * 1000 + Math.min(part, 999);
        }
        return number;
    }
}
