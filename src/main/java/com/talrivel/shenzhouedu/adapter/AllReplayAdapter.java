/*
 * Binds reply rows that show who replied to whom, the avatar, the date and the text. Each of the
 * two names falls back from nickname to mobile to email, and then to "匿名学员" when all three are
 * empty. Tapping either name passes that displayed name and the user's id to the listener set
 * through setOnNickNameClickListener. That listener must be set before a name is tapped.
 */
package com.talrivel.shenzhouedu.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.AllReplyEntity;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.UriUtils;

import java.util.List;

public class AllReplayAdapter extends BaseQuickAdapter<AllReplyEntity.EntityBean, BaseViewHolder> {

    private OnNickNameClickListener listener;

    public AllReplayAdapter(@LayoutRes int layoutResId, @Nullable List<AllReplyEntity.EntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AllReplyEntity.EntityBean item) {
        SimpleDraweeView avatar = helper.getView(R.id.user_avatar);
        // When getUserMap() is null, neither branch runs and the avatar view keeps whatever image
        // it already had.
        if (item.getUserMap()!=null && !TextUtils.isEmpty(item.getUserMap().getAvatar())) {
            avatar.setImageURI(UriUtils.getUri(Constant.ONLINEPIC, item.getUserMap().getAvatar()));
        }else if (item.getUserMap()!=null && TextUtils.isEmpty(item.getUserMap().getAvatar())){
            avatar.setImageURI(UriUtils.getUri(Constant.LOCALRESOURCE, R.drawable.me_default_avatar));
        }
        // The sender's map may be null, and then all three fields are null. Example: nickname
        // null, mobile "", email "a@x" ends up showing "a@x".
        String nameOne = item.getUserMap() != null ? item.getUserMap().getNickname() : null;
        String phoneOne = item.getUserMap() != null ? item.getUserMap().getMobile() : null;
        String emailOne = item.getUserMap() != null ? item.getUserMap().getEmail() : null;
        if (TextUtils.isEmpty(nameOne)) {
            if (TextUtils.isEmpty(nameOne) && !TextUtils.isEmpty(phoneOne)) {
                nameOne = phoneOne;
            } else if (TextUtils.isEmpty(nameOne) && TextUtils.isEmpty(phoneOne) && !TextUtils.isEmpty(emailOne)) {
                nameOne = emailOne;
            } else {
                nameOne = "匿名学员";
            }
        }
        // Unlike the sender, the recipient map is read without a null check, so every item must
        // carry a toUserMap.
        String nameTwo = item.getToUserMap().getNickname();
        String phoneTwo = item.getToUserMap().getMobile();
        String emailTwo = item.getToUserMap().getEmail();
        if (TextUtils.isEmpty(nameTwo)) {
            if (TextUtils.isEmpty(nameTwo) && !TextUtils.isEmpty(phoneTwo)) {
                nameTwo = phoneTwo;
            } else if (TextUtils.isEmpty(nameTwo) && TextUtils.isEmpty(phoneTwo) && !TextUtils.isEmpty(emailTwo)) {
                nameTwo = emailTwo;
            } else {
                nameTwo = "匿名学员";
            }
        }
        helper.setText(R.id.all_reply_name, nameOne)
                .setText(R.id.all_reply_to_name, nameTwo)
                .setText(R.id.all_reply_date, item.getCreateTime())
                .setText(R.id.all_reply_content, item.getContext())
                .addOnClickListener(R.id.all_reply_name)
                .addOnClickListener(R.id.all_reply_to_name);

        // A final copy of the resolved name, so the click handler reports the same text the row
        // displays.
        final String finalNameOne = nameOne;
        ((TextView) helper.getView(R.id.all_reply_name)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("zq", "点击第一个人名");
                // The sender's id comes from the map, so a tap on a row with no sender does
                // nothing.
                if (item.getUserMap() == null) return;
                listener.onNickNameClick(finalNameOne,item.getUserMap().getId());
            }
        });
        final String finalNameTwo = nameTwo;
        ((TextView) helper.getView(R.id.all_reply_to_name)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("zq", "点击第2个人名");
                listener.onToNickNameClick(finalNameTwo,item.getToUserMap().getId());
            }
        });

    }

    /**
     * The int passed to both methods is the id from the user map of the tapped name.
     */
    public interface OnNickNameClickListener {
        void onNickNameClick(String nickName,int imid);
        void onToNickNameClick(String nickName,int imid);
    }

    public void setOnNickNameClickListener(OnNickNameClickListener listener) {
        this.listener = listener;
    }
}
