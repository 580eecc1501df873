// Stand-in for the 96k download SDK (com.koo96.sdk) DownloadManager, written for this project from its callers.
package com.koo96.sdk;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

/** The 96k downloader. init prepares its download folder and reports back on the main thread. */
public class DownloadManager {

    /** Result of init. */
    public interface OnDownloaderInitCompleteListener {
        void onComplete();

        void onError(Exception e);
    }

    private static String downloadPath;

    /** Creates the folder `path` (with parents) and calls onComplete, or onError if it cannot. */
    public static void init(final String path, final OnDownloaderInitCompleteListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        File dir = path == null ? null : new File(path);
        final Exception error;
        if (dir == null) {
            error = new IllegalArgumentException("download path is null");
        } else if (!dir.isDirectory() && !dir.mkdirs()) {
            error = new IOException("cannot create " + dir.getAbsolutePath());
        } else {
            error = null;
            downloadPath = dir.getAbsolutePath();
        }
        if (listener == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    listener.onComplete();
                } else {
                    listener.onError(error);
                }
            }
        });
    }

    /** The folder given to the last successful init (null before). */
    public static String getDownloadPath() {
        return downloadPath;
    }
}
