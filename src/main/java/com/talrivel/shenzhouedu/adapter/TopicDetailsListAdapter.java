/*
 * Binds each top-level reply of a topic to a row with the replier's avatar, name, date and
 * HTML-rendered body, plus a nested list of its sub-replies. The nested list is built into the
 * shared mCommentInfos buffer, which is emptied at the start of every bind. Taps leave the adapter
 * only through the optional OnReplyClickListener: the row's reply button reports the reply id, and
 * a tap on the nested list outside any name or comment reports the row's position. Set the
 * listener with setOnReplyClickListener before the rows are bound; each tap checks it for null.
 */
package com.talrivel.shenzhouedu.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.TopicDetailsEntity;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.UriUtils;
import com.talrivel.shenzhouedu.widget.CommentListTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题详情回复列表
 */
public class TopicDetailsListAdapter extends BaseQuickAdapter<TopicDetailsEntity.EntityBean, BaseViewHolder> {

    /**
     * One buffer, reused by every row; each bind clears it and refills it with that row's
     * sub-replies.
     */
    private final List<CommentListTextView.CommentInfo> mCommentInfos;
    private OnReplyClickListener onReplyClickListener;


    public TopicDetailsListAdapter(int layoutResId, @Nullable List<TopicDetailsEntity.EntityBean> data, Context mContext) {
        super(layoutResId, data);
        // Assigns the base adapter's context, which convert uses for every string and color lookup
        // when it styles the nested list.
        this.mContext = mContext;
        mCommentInfos = new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicDetailsEntity.EntityBean item) {
        if (mCommentInfos != null) {
            // Clearing first stops sub-replies from the previously bound row from showing up under
            // this one.
            mCommentInfos.clear();
        }

        List<TopicDetailsEntity.EntityBean.SubReplyListBean> subReplyList = item.getSubReplyList();

        SimpleDraweeView userAvatar = helper.getView(R.id.topic_comment_userAvatar);
        userAvatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC,item.getReplyUser().getAvatar()));

        helper.setText(R.id.topic_comment_userName,item.getReplyUser().getName());
        helper.setText(R.id.topic_comment_date,item.getReplyTime());
        // The reply body is parsed as HTML, so markup sent by the server shows as formatted text
        // and not as raw tags.
        helper.setText(R.id.topic_comment_content,Html.fromHtml(item.getContext()));

        // The listener gets the top-level reply's id as a String, for example 42 becomes "42".
        helper.getView(R.id.reply_comment).setOnClickListener(v -> {
            if (onReplyClickListener != null) {
                onReplyClickListener.onReplyClick(String.valueOf(item.getId()));
            }
        });

        // The nested list is shown only when there is at least one sub-reply; when the list is
        // null or empty it is hidden and none of the styling below runs.
        if (subReplyList != null && subReplyList.size() > 0) {
            helper.setVisible(R.id.item_topic_comment_list_view,true);
            CommentListTextView view = helper.getView(R.id.item_topic_comment_list_view);
            view.setMaxlines(2);
            view.setMoreStr(mContext.getResources().getString(R.string.look_more));
            view.setNameColor(mContext.getResources().getColor(R.color.col_999999));
            view.setCommentColor(mContext.getResources().getColor(R.color.black));
            view.setTalkStr(mContext.getResources().getString(R.string.replay));
            view.setTalkColor(mContext.getResources().getColor(R.color.black));
            String nickName = null;
            String tonickName = null;
            int id = 0;
            int ids = 0;
            for (int i = 0; i < item.getSubReplyList().size(); i++) {
                // All four values are reset on each pass, so a sub-reply with no reply user or no
                // target user gets a null name and id 0 instead of the previous entry's values.
                nickName = null;
                id = 0;
                tonickName = null;
                ids = 0;
                if(item.getSubReplyList().get(i).getReplyUser() != null){
                    id = item.getSubReplyList().get(i).getReplyUser().getId();
                    // The display name is chosen in order: nickname, then mobile if the nickname
                    // is empty, then email if the mobile is also empty.
                    if(TextUtils.isEmpty(item.getSubReplyList().get(i).getReplyUser().getNickname())){
                        nickName = item.getSubReplyList().get(i).getReplyUser().getMobile();
                        if(TextUtils.isEmpty(nickName)){
                            nickName = item.getSubReplyList().get(i).getReplyUser().getEmail();
                        }
                    }else{
                        nickName = item.getSubReplyList().get(i).getReplyUser().getNickname();
                    }
                }

                // Same fallback for the user being replied to, whose name fills the tonickname
                // slot.
                if(item.getSubReplyList().get(i).getTargetReplyUser() != null){
                    ids = item.getSubReplyList().get(i).getTargetReplyUser().getId();
                    if(TextUtils.isEmpty(item.getSubReplyList().get(i).getTargetReplyUser().getNickname())){
                        tonickName = item.getSubReplyList().get(i).getTargetReplyUser().getMobile();
                        if(TextUtils.isEmpty(tonickName)){
                            tonickName = item.getSubReplyList().get(i).getTargetReplyUser().getEmail();
                        }
                    }else{
                        tonickName = item.getSubReplyList().get(i).getTargetReplyUser().getNickname();
                    }
                }
                CommentListTextView.CommentInfo info = new CommentListTextView.CommentInfo();
                info.setComment(item.getSubReplyList().get(i).getContext())
                        .setNickname(nickName)
                        .setTonickname(tonickName);
                info.setNickNameId(id);
                info.setTonickNameId(ids);
                mCommentInfos.add(info);
            }
            view.setData(mCommentInfos);

            view.setonCommentListener(new CommentListTextView.onCommentListener() {
                @Override
                public void onCommentItemClick(int position, CommentListTextView.CommentInfo info) {

                }

                @Override
                public void onCheckAllClick() {

                }

                @Override
                public void onNickNameClick(int position, CommentListTextView.CommentInfo info) {


                }

                @Override
                public void onToNickNameClick(int position, CommentListTextView.CommentInfo info) {


                }

                // Of the list callbacks, only a tap outside names and comments does anything; it
                // passes the row's current layout position to onCommentClick.
                @Override
                public void onOtherClick() {
                    if(onReplyClickListener != null){
                        onReplyClickListener.onCommentClick(helper.getLayoutPosition());
                    }
                }
            });

        }else{
            helper.setVisible(R.id.item_topic_comment_list_view,false);
        }
    }


    public void setOnReplyClickListener(OnReplyClickListener onReplyClickListener) {
        this.onReplyClickListener = onReplyClickListener;
    }

    /**
     * 回复点击事件
     */
    public interface OnReplyClickListener {
        /**
         * Receives the top-level reply's id as a String.
         */
        void onReplyClick(String id);
        /**
         * Receives the adapter layout position of the row whose nested list was tapped.
         */
        void onCommentClick(int position);
    }
}
