/*
 * Binds each reply to a question: avatar, display name, date and text, plus a collapsible list of
 * child replies drawn by CommentListTextView. Child replies become CommentInfo entries that carry
 * sender and recipient names and ids. Taps on those names, and on the see-more link, are forwarded
 * to the CommentClickListener registered through setOnCommentClickListener. That listener is
 * called without a null check, so it must be set before such a tap. The context passed in supplies
 * the strings and colours.
 */
package com.talrivel.shenzhouedu.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.QuestionListEntity;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.UriUtils;
import com.talrivel.shenzhouedu.widget.CommentListTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题详情页面
 */
public class QuestionDetailAdapter extends BaseQuickAdapter<QuestionListEntity.EntityBean.ReplyListBean, BaseViewHolder> {

    /**
     * Receives name taps and see-all taps. It is set through setOnCommentClickListener and called
     * from the listener that convert builds for each row.
     */
    private QuestionDetailAdapter.CommentClickListener commentClickListener;

    public QuestionDetailAdapter(@LayoutRes int layoutResId, @Nullable List<QuestionListEntity.EntityBean.ReplyListBean> data, Context mContext) {
        super(layoutResId, data);
        // mContext is the field inherited from BaseQuickAdapter, and convert reads its string and
        // colour resources from it.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionListEntity.EntityBean.ReplyListBean item) {

        //回复列表
        final List<CommentListTextView.CommentInfo> commentInfoList = new ArrayList<>();
        // These hold the sender and recipient of the current child reply and are reset at the
        // start of every loop pass.
        String nickname = null;
        String tonickname = null;
        int nickNameId = 0;
        int tonickNameId = 0;
        SimpleDraweeView mUserAvatar = (SimpleDraweeView) helper.getView(R.id.question_list_userAvatar);
        QuestionListEntity.EntityBean.ReplyListBean.UserMapBean userMap = item.getUserMap();
        List<QuestionListEntity.EntityBean.ReplyListBean.ChildListBean> childList = item.getChildList();
        // A non-empty avatar URL is loaded online, and an empty one loads the bundled default
        // image. With no user map, neither branch runs and the image is left as it was.
        if (userMap != null && !TextUtils.isEmpty(item.getUserMap().getAvatar())) {
            mUserAvatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getUserMap().getAvatar()));
        } else if (userMap != null && TextUtils.isEmpty(item.getUserMap().getAvatar())) {
            mUserAvatar.setImageURI(UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.me_default_avatar));
        }
        // The display name falls back in order: nickname, then mobile, then email, then the
        // anonymous label. For example, an empty nickname and mobile with an email present shows
        // the email. A null user map goes straight to the anonymous label.
        final String finalUserName;
        if (userMap == null) {
            finalUserName = "匿名学员";
        } else if (!TextUtils.isEmpty(item.getUserMap().getNickname())) {
            finalUserName = item.getUserMap().getNickname();
        } else if (TextUtils.isEmpty(item.getUserMap().getNickname()) && !TextUtils.isEmpty(item.getUserMap().getMobile())) {
            finalUserName = item.getUserMap().getMobile();
        } else if (TextUtils.isEmpty(item.getUserMap().getNickname()) && TextUtils.isEmpty(item.getUserMap().getMobile()) && !TextUtils.isEmpty(item.getUserMap().getEmail())) {
            finalUserName = item.getUserMap().getEmail();
        } else {
            finalUserName = "匿名学员";
        }
        helper.setText(R.id.question_list_userName, finalUserName)
                .setText(R.id.question_list_commnet_date, item.getCreateTime())
                .setText(R.id.question_list_commnet_content, item.getContext());
        // A non-null child list shows the view, even when the list is empty. A null list hides it.
        if (childList != null) {
            helper.setGone(R.id.question_detail_child_list, true);
            CommentListTextView commentListTextView = helper.getView(R.id.question_detail_child_list);
            // The adapter position is stored as the view's tag, so the view can be matched back to
            // its row.
            commentListTextView.setTag(helper.getAdapterPosition());
            // Collapses the list to two lines with a see-more link. It also sets the name, comment
            // and reply-word colours, and the reply word placed between sender and recipient.
            commentListTextView.setMaxlines(2);
            commentListTextView.setMoreStr(mContext.getResources().getString(R.string.look_more));
            commentListTextView.setNameColor(mContext.getResources().getColor(R.color.col_999999));
            commentListTextView.setCommentColor(mContext.getResources().getColor(R.color.black));
            commentListTextView.setTalkStr(mContext.getResources().getString(R.string.replay));
            commentListTextView.setTalkColor(mContext.getResources().getColor(R.color.black));
            // Each child reply is turned into one CommentInfo, in list order, so the position
            // passed back in the name callbacks follows the child list.
            for (int i = 0; i < item.getChildList().size(); i++) {
                // Resetting here stops a child without a user map from inheriting the previous
                // child's name and id. In that case the name stays null and the id stays 0.
                nickname = null;
                tonickname = null;
                nickNameId = 0;
                tonickNameId = 0;
                // The sender name falls back from nickname to mobile to email, and may end as null
                // or empty when all three are empty.
                if (item.getChildList().get(i).getUserMap() != null) {
                    nickNameId = item.getChildList().get(i).getUserMap().getId();
                    if (TextUtils.isEmpty(item.getChildList().get(i).getUserMap().getNickname())) {
                        nickname = item.getChildList().get(i).getUserMap().getMobile();
                        if (TextUtils.isEmpty(nickname)) {
                            nickname = item.getChildList().get(i).getUserMap().getEmail();
                        }
                    } else {
                        nickname = item.getChildList().get(i).getUserMap().getNickname();
                    }
                }
                // The recipient is resolved the same way from the to-user map. When there is no
                // to-user map, tonickname stays null and its id stays 0.
                if (item.getChildList().get(i).getToUserMap() != null) {
                    tonickNameId = item.getChildList().get(i).getToUserMap().getId();
                    if (TextUtils.isEmpty(item.getChildList().get(i).getToUserMap().getNickname())) {
                        tonickname = item.getChildList().get(i).getToUserMap().getMobile();
                        if (TextUtils.isEmpty(tonickname)) {
                            tonickname = item.getChildList().get(i).getToUserMap().getEmail();
                        }
                    } else {
                        tonickname = item.getChildList().get(i).getToUserMap().getNickname();
                    }

                }
                CommentListTextView.CommentInfo commentInfo = new CommentListTextView.CommentInfo();
                commentInfo.setComment(item.getChildList().get(i).getContext()).setNickname(nickname).setTonickname(tonickname);
                commentInfo.setNickNameId(nickNameId);
                commentInfo.setTonickNameId(tonickNameId);
                commentInfoList.add(commentInfo);
            }
            commentListTextView.setData(commentInfoList);
            // A final copy of the display name is made so that the anonymous listener below can
            // capture it.
            final String name = finalUserName;
            commentListTextView.setonCommentListener(new CommentListTextView.onCommentListener() {
                @Override
                public void onCommentItemClick(int num, CommentListTextView.CommentInfo commentInfo) {

                }

                @Override
                public void onCheckAllClick() {
                    // See-all passes the reply's name, time, avatar (or "" when the avatar is
                    // empty), content, reply id and user id. When the user map is null, nothing is
                    // forwarded.
                    if (userMap != null && !TextUtils.isEmpty(item.getUserMap().getAvatar())) {
                        commentClickListener.onCheckAllCommentClick(name, item.getCreateTime(), item.getUserMap().getAvatar(),
                                item.getContext(), item.getId(), item.getUserMap().getId());
                    } else if (userMap != null && TextUtils.isEmpty(item.getUserMap().getAvatar())) {
                        commentClickListener.onCheckAllCommentClick(name, item.getCreateTime(), "",
                                item.getContext(), item.getId(), item.getUserMap().getId());
                    }
                }

                @Override
                public void onNickNameClick(int position, CommentListTextView.CommentInfo commentInfo) {
                    // A name tap reports the tapped entry's name and user id together with the id
                    // of this top-level reply, not the child's id.
                    commentClickListener.onNickNameClick(commentInfo.getNickname(), item.getId(), commentInfo.getNickNameId());
                }

                @Override
                public void onToNickNameClick(int position, CommentListTextView.CommentInfo commentInfo) {
                    commentClickListener.onToNickNameClick(commentInfo.getTonickname(), item.getId(), commentInfo.getTonickNameId());
                }

                @Override
                public void onOtherClick() {

                }
            });
        } else {
            helper.setGone(R.id.question_detail_child_list, false);
        }
        // Taps on the reply button go to the adapter's child-click listener with this row's
        // position.
        helper.addOnClickListener(R.id.replay_level_1);
    }

    /**
     * Stores the receiver for name and see-all taps. It is needed before any row with a child list
     * can be tapped.
     */
    public void setOnCommentClickListener(CommentClickListener onCommentItemClickListener) {
        this.commentClickListener = onCommentItemClickListener;
    }

    /**
     * In all three callbacks, commentId is the id of the top-level reply. userId is the id of the
     * user whose name or entry was tapped.
     */
    public interface CommentClickListener {
        void onNickNameClick(String nickname, int commentId, int userId);

        void onToNickNameClick(String tonickname, int commentId, int userId);

        void onCheckAllCommentClick(String nickname, String createTime, String imgUrl, String content, int commentId, int userId);
    }
}
