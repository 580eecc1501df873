// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), written for this project from its callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Lets the caller wire up the picker's custom layout (buttons etc.) once it is inflated. */
public interface CustomListener {
    void customLayout(View v);
}
