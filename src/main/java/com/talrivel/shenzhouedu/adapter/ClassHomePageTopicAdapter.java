/*
 * Binds each hot topic to a row with a circular avatar, the author's nickname, creation time,
 * title, content with HTML tags removed by HtmlUtils, and a grid of the topic's image URLs. Clicks
 * on the join button and on the comment-count and like-count layouts are registered with the base
 * adapter, which passes them to its child-click listener.
 */
package com.talrivel.shenzhouedu.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.constant.Address;
import com.talrivel.shenzhouedu.entity.ClassHomePageTopic;
import com.talrivel.shenzhouedu.util.GlideUtil;
import com.talrivel.shenzhouedu.util.HtmlUtils;
import com.talrivel.shenzhouedu.widget.NineGridLayout;
import com.talrivel.shenzhouedu.widget.NineGridTestLayout;

import java.util.List;

/**
 * 圈子热门话题adapter
 */

public class ClassHomePageTopicAdapter extends BaseQuickAdapter<ClassHomePageTopic.Entity.Topics, BaseViewHolder> {


    public ClassHomePageTopicAdapter(int layoutResId, @Nullable List<ClassHomePageTopic.Entity.Topics> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ClassHomePageTopic.Entity.Topics item) {
        helper.addOnClickListener(R.id.join_class);
        helper.addOnClickListener(R.id.pinlun_count_layout);
        helper.addOnClickListener(R.id.liked_count_layout);
        // The view must be a NineGridTestLayout, or the cast throws ClassCastException.
        NineGridLayout nineGridTestLayout = (NineGridTestLayout) helper.getView(R.id.layout_nine_grid);
        nineGridTestLayout.setIsShowAll(false);

        nineGridTestLayout.setUrlList(item.getHtmlImagesList());

        // The avatar path is appended to Address.IMAGE as-is.
        GlideUtil.loadCircleHeadImage(Address.IMAGE + item.getAvatar(), (ImageView) helper.getView(R.id.group_detail_topic_avatar));
        helper.setText(R.id.group_detail_topic_author_name, item.getNickName());
        helper.setText(R.id.group_detail_topic_createTime, item.getCreateTime());
        helper.setText(R.id.group_detail_topic_title, item.getTitle());
        helper.setText(R.id.group_detail_topic_content, HtmlUtils.delHTMLTag(item.getContent()));
    }
}
