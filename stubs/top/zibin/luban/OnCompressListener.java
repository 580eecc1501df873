// Stand-in for Luban (top.zibin.luban) OnCompressListener, written for this project from its callers.
package top.zibin.luban;

import java.io.File;

/** Called on the main thread for each image: onStart, then onSuccess(file) or onError. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
