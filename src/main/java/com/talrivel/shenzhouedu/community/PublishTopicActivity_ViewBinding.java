/*
 * The constructor finds each of the seven views by id in the source view and stores it in the
 * activity's field of the same name. findRequiredViewAsType throws when a view is missing or of
 * another class, naming the field in its message, so the layout ids and field types must match the
 * activity. unbind sets every field back to null and drops the target. It may run only once, since
 * a second call throws IllegalStateException.
 */
package com.talrivel.shenzhouedu.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.talrivel.shenzhouedu.R;

/**
 * Binds the views of a PublishTopicActivity from its layout and clears them on unbind.
 */
public class PublishTopicActivity_ViewBinding<T extends PublishTopicActivity> implements Unbinder {
  /**
   * Null after unbind, which is how unbind detects that the bindings are already cleared.
   */
  protected T target;

  @UiThread
  public PublishTopicActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.publishTopicBack = Utils.findRequiredViewAsType(source, R.id.publish_topic_back, "field 'publishTopicBack'", ImageView.class);
    target.publishTopicBtn = Utils.findRequiredViewAsType(source, R.id.publish_topic_btn, "field 'publishTopicBtn'", TextView.class);
    target.publishTopicTitle = Utils.findRequiredViewAsType(source, R.id.publish_topic_title, "field 'publishTopicTitle'", EditText.class);
    target.publishTopicContent = Utils.findRequiredViewAsType(source, R.id.publish_topic_content, "field 'publishTopicContent'", EditText.class);
    target.publishTopicLookCkb = Utils.findRequiredViewAsType(source, R.id.publish_topic_look_ckb, "field 'publishTopicLookCkb'", CheckBox.class);
    target.publishTopicReplyCkb = Utils.findRequiredViewAsType(source, R.id.publish_topic_reply_ckb, "field 'publishTopicReplyCkb'", CheckBox.class);
    target.publishTopicImgSet = Utils.findRequiredViewAsType(source, R.id.publish_topic_imgSet, "field 'publishTopicImgSet'", BGASortableNinePhotoLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.publishTopicBack = null;
    target.publishTopicBtn = null;
    target.publishTopicTitle = null;
    target.publishTopicContent = null;
    target.publishTopicLookCkb = null;
    target.publishTopicReplyCkb = null;
    target.publishTopicImgSet = null;

    // Dropping the target releases the activity and marks this binding as spent.
    this.target = null;
  }
}
