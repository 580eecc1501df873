package com.talrivel.shenzhouedu.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.Locale;

/**
 * Sizes of the download folder and of the free storage, for the bottom bar of the download
 * screens.
 */
public class StorageUtils {

    /**
     * Bytes of every file under {@code file} (0 when it does not exist).
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Free bytes of the external storage.
     */
    public static long checkStorage() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return statFs.getAvailableBytes();
    }

    /**
     * A byte count as text: "512B", "1.5KB", "12.3MB", "1.2GB".
     */
    public static String convertFileSize(long size) {
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;
        if (size >= gb) {
            return String.format(Locale.getDefault(), "%.1fGB", (float) size / gb);
        } else if (size >= mb) {
            return String.format(Locale.getDefault(), "%.1fMB", (float) size / mb);
        } else if (size >= kb) {
            return String.format(Locale.getDefault(), "%.1fKB", (float) size / kb);
        } else {
            return String.format(Locale.getDefault(), "%dB", size);
        }
    }
}
