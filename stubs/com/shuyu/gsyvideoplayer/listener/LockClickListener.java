// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer) LockClickListener, written for this project from its callers.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

/** Tap on the fullscreen lock button; lock = the screen is now locked. */
public interface LockClickListener {
    void onClick(View view, boolean lock);
}
