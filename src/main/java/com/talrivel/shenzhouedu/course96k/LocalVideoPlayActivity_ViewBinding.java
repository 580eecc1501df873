/*
 * Binds the single SampleControlVideo in the layout to the activity's videoView field. The
 * constructor throws if that view is missing or has the wrong type, and unbind nulls the field and
 * then the target, so a second unbind throws.
 */
package com.talrivel.shenzhouedu.course96k;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.widget.SampleControlVideo;

public class LocalVideoPlayActivity_ViewBinding<T extends LocalVideoPlayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LocalVideoPlayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.local_video_player, "field 'videoView'", SampleControlVideo.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoView = null;

    this.target = null;
  }
}
