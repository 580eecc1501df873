// Stand-in for ViewAnimator (com.github.florent37.viewanimator), written for this project from its callers.
package com.github.florent37.viewanimator;

import android.view.View;

/** Callbacks of a ViewAnimator animation. */
public interface AnimationListener {

    interface Start {
        void onStart();
    }

    interface Stop {
        void onStop();
    }

    /** Gets each frame's value of a custom(...) animation. */
    interface Update<V extends View> {
        void update(V view, float value);
    }
}
