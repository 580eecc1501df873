/*
 * Connects the main layout to a MainActivity by storing its content FrameLayout and
 * FragmentTabHost in the activity's fields, and clears both on unbind.
 */
package com.talrivel.shenzhouedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.widget.FragmentTabHost;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MainActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.mainFragment = Utils.findRequiredViewAsType(source, R.id.main_fragment, "field 'mainFragment'", FrameLayout.class);
        target.tabhost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'tabhost'", FragmentTabHost.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws here, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mainFragment = null;
        target.tabhost = null;

        this.target = null;
    }
}
