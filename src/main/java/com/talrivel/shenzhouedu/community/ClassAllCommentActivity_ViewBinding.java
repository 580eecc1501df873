/*
 * Butter Knife binding for ClassAllCommentActivity: the constructor looks up each of the six bound
 * view ids inside source and stores the view in the activity's matching field, and unbind sets
 * those fields back to null.
 */
package com.talrivel.shenzhouedu.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.widget.CommentListTextView;

public class ClassAllCommentActivity_ViewBinding<T extends ClassAllCommentActivity> implements Unbinder {
    /**
     * Activity whose fields are filled; it is set to null by unbind, which marks the binding as
     * used.
     */
    protected T target;

    @UiThread
    public ClassAllCommentActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or has the wrong type; the quoted
        // field name goes into that error message.
        target.topicCommentUserAvatar = Utils.findRequiredViewAsType(source, R.id.topic_comment_userAvatar, "field 'topicCommentUserAvatar'", SimpleDraweeView.class);
        target.topicCommentUserName = Utils.findRequiredViewAsType(source, R.id.topic_comment_userName, "field 'topicCommentUserName'", TextView.class);
        target.topicCommentDate = Utils.findRequiredViewAsType(source, R.id.topic_comment_date, "field 'topicCommentDate'", TextView.class);
        target.topicCommentContent = Utils.findRequiredViewAsType(source, R.id.topic_comment_content, "field 'topicCommentContent'", TextView.class);
        target.itemTopicCommentListView = Utils.findRequiredViewAsType(source, R.id.item_topic_comment_list_view, "field 'itemTopicCommentListView'", CommentListTextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws, so each binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.topicCommentUserAvatar = null;
        target.topicCommentUserName = null;
        target.topicCommentDate = null;
        target.topicCommentContent = null;
        target.itemTopicCommentListView = null;
        target.back = null;

        this.target = null;
    }
}
