/*
 * Binds the views of a topic-details screen onto fields of the activity and later clears them
 * again. The constructor looks up every view in `source` by its resource id and stores it on
 * `target`. `unbind` sets those same fields back to null. Each instance binds once and can be
 * unbound once.
 */
package com.talrivel.shenzhouedu.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shenzhouedu.R;

public class TopicDetailsActivity_ViewBinding<T extends TopicDetailsActivity> implements Unbinder {
    /**
     * Holds the activity whose fields were filled in. A null value means `unbind` has already run.
     */
    protected T target;

    @UiThread
    public TopicDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each required lookup throws an IllegalStateException if the id is missing from `source`
        // or the view has the wrong type. The quoted field name is part of that error, so a layout
        // change that drops a view fails here and not later with a null field.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.report = Utils.findRequiredViewAsType(source, R.id.report, "field 'report'", ImageView.class);
        target.classIcon = Utils.findRequiredViewAsType(source, R.id.class_icon, "field 'classIcon'", SimpleDraweeView.class);
        target.className = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'className'", TextView.class);
        target.topicCommentNum = Utils.findRequiredViewAsType(source, R.id.topic_comment_num, "field 'topicCommentNum'", TextView.class);
        target.topicLikeNum = Utils.findRequiredViewAsType(source, R.id.topic_like_num, "field 'topicLikeNum'", TextView.class);
        target.topicShareNum = Utils.findRequiredViewAsType(source, R.id.topic_share_num, "field 'topicShareNum'", TextView.class);
        target.commentListView = Utils.findRequiredViewAsType(source, R.id.topic_comment_list_view, "field 'commentListView'", RecyclerView.class);
        target.commentListRefresh = Utils.findRequiredViewAsType(source, R.id.comment_list_refresh, "field 'commentListRefresh'", BGARefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second `unbind` on the same binding throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back = null;
        target.report = null;
        target.classIcon = null;
        target.className = null;
        target.topicCommentNum = null;
        target.topicLikeNum = null;
        target.topicShareNum = null;
        target.commentListView = null;
        target.commentListRefresh = null;

        // Clearing the reference is what makes a later `unbind` call hit the guard above.
        this.target = null;
    }
}
