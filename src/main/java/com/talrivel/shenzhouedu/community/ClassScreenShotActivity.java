/*
 * Builds a share card for one topic, using only the launching Intent's extras. Fresco loads the
 * class image from a URI that UriUtils.getUri builds out of Constant.ONLINEPIC and the image path.
 * The share link goes into a text view. The serialized TopicEntity fills in title, author, time
 * and body. Nothing is fetched, so apart from the error toast the data callbacks do nothing.
 */
package com.talrivel.shenzhouedu.community;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.entity.TopicEntity;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.UriUtils;

/**
 * 话题截图分享: a card of the topic it is given ("topicData": title, author, time, text) with the
 * class image ("shareImageUrl") and the topic's share link ("shareUrl").
 */
public class ClassScreenShotActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_screen_shot;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        findViewById(R.id.screen_shot_back).setOnClickListener(v -> finish());
        Bundle bundle = getIntent().getExtras();
        // The back button is wired before this return, so the user can still leave a card that has
        // no extras and keeps its layout text.
        if (bundle == null) {
            return;
        }
        SimpleDraweeView image = (SimpleDraweeView) findViewById(R.id.screen_shot_image);
        image.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, bundle.getString("shareImageUrl")));
        ((TextView) findViewById(R.id.screen_shot_url)).setText(bundle.getString("shareUrl"));
        TopicEntity topicData = (TopicEntity) bundle.getSerializable("topicData");
        // Any level of the nested entity may be absent. If one is, the four topic views keep their
        // layout text while image and link are already set.
        if (topicData != null && topicData.getEntity() != null && topicData.getEntity().getTopic() != null) {
            // The author falls back to "" when the topic has no user. The body is stored as HTML,
            // so Html.fromHtml turns it into plain text and trim removes the trailing breaks:
            // "<p>Hi</p>" shows as "Hi".
            TopicEntity.EntityBean.TopicBean topic = topicData.getEntity().getTopic();
            ((TextView) findViewById(R.id.screen_shot_title)).setText(topic.getTitle());
            ((TextView) findViewById(R.id.screen_shot_user)).setText(topic.getUser() == null ? "" : topic.getUser().getNickname());
            ((TextView) findViewById(R.id.screen_shot_time)).setText(topic.getCreateTime());
            ((TextView) findViewById(R.id.screen_shot_content)).setText(topic.getContext() == null ? "" : Html.fromHtml(topic.getContext()).toString().trim());
        }
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showDataSuccess(Object o) {

    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }
}
