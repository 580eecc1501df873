/*
 * Shows the user's messages, each with a type label, an unread marker, HTML content in an
 * expandable text view and an optional selection checkbox. Selection lives in ids as message ids
 * in string form. setIsAll fills or clears it, each checkbox listener adds or removes its own id,
 * and getCheckedItem joins it for the caller. setCkVisable and setPosRead only change fields that
 * convert reads, so they affect rows bound after the call.
 */
package com.talrivel.shenzhouedu.adapter;

import android.animation.Animator;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.MsgEntity;

import java.util.ArrayList;
import java.util.List;

import me.chensir.expandabletextview.ExpandableTextView;

public class MyMsgAdapter extends BaseQuickAdapter<MsgEntity.EntityBean, BaseViewHolder> {


    /**
     * Whether rows show the selection checkbox; only convert reads it.
     */
    private boolean isVisible;
    private boolean isAll;

    /**
     * Together with pos, this marks the single row whose unread marker convert hides.
     */
    private boolean isRead;
    private int pos;
    /**
     * Holds each selected id at most once, in the order it was selected. The listener checks
     * contains before adding, so checking a box again adds no duplicate.
     */
    private final ArrayList<String> ids = new ArrayList<>();

    public MyMsgAdapter(@LayoutRes int layoutResId, @Nullable List<MsgEntity.EntityBean> data) {
        super(layoutResId, data);
    }


    public void setCkVisable(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public void setIsAll(boolean isAll) {
        this.isAll = isAll;
        // Select all takes every loaded message, also the rows not bound yet; clearing it drops
        // the selection.
        ids.clear();
        if (isAll) {
            for (MsgEntity.EntityBean item : getData()) {
                ids.add(String.valueOf(item.getId()));
            }
        }
    }

    /**
     * Only one position is kept, and a later call replaces it. While isRead stays true, every
     * rebind of the row at that adapter position hides its marker.
     */
    public void setPosRead(int pos, boolean isRead) {
        this.pos = pos;
        this.isRead = isRead;
    }


    @Override
    protected void startAnim(Animator anim, int index) {
        super.startAnim(anim, index);
        // Each of the first ten rows waits 150 ms more than the one before it. Index 0 starts at
        // once, index 3 waits 450 ms and index 9 waits 1350 ms, and index 10 and later get no
        // delay here.
        if (index < 10) {
            anim.setStartDelay(index * 150);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgEntity.EntityBean item) {

        if (item.getMsgType() == 1) {
            helper.setText(R.id.msg_type, "管理员消息");
        } else {
            helper.setText(R.id.msg_type, "系统消息");
        }
        // With setGone, true shows the view, so status 1 shows the marker and any other status
        // removes it from the layout.
        if (item.getStatus() == 1) {
            helper.setGone(R.id.msg_is_read, true);
        } else {
            helper.setGone(R.id.msg_is_read, false);
        }
        if (isRead) {
            // This hides the marker with setVisible, so the row keeps the marker's space instead
            // of collapsing it as the status branch does.
            if (helper.getAdapterPosition() == pos) {
                helper.setVisible(R.id.msg_is_read, false);
            }
        }
        if (isVisible) {
            helper.setGone(R.id.item_msg_ckb, true);
        } else {
            helper.setGone(R.id.item_msg_ckb, false);
        }
        // The box shows whether this message is selected. The recycled view's old listener is
        // dropped first so setting the box does not change another message's selection.
        helper.setOnCheckedChangeListener(R.id.item_msg_ckb, null);
        helper.setChecked(R.id.item_msg_ckb, ids.contains(String.valueOf(item.getId())));
        ExpandableTextView expandableTextView = (ExpandableTextView) helper.getView(R.id.expand_text_view);
        // The message body is parsed as HTML before it is displayed.
        expandableTextView.setText(Html.fromHtml(item.getContext()));
        // Registering the text view as a child click passes taps on it to the adapter's item-child
        // click listener.
        helper.addOnClickListener(R.id.expand_text_view)
                .setText(R.id.msg_date, item.getCreateTime())
                .setOnCheckedChangeListener(R.id.item_msg_ckb, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                        if (isCheck) {
                            if (!ids.contains(String.valueOf(item.getId()))) {
                                ids.add(String.valueOf(item.getId()));
                            }
                        } else {
                            if (ids.contains(String.valueOf(item.getId()))) {
                                ids.remove(String.valueOf(item.getId()));
                            }
                        }
                    }
                });


    }

    /**
     * Joins the selected ids with commas and no trailing comma. For example, ids 3 and 7 give
     * "3,7", and an empty selection gives an empty string.
     */
    public String getCheckedItem() {
        StringBuilder sb = new StringBuilder(new String());
        for (int i = 0; i < ids.size(); i++) {
            if (i != ids.size() - 1) {
                sb.append(ids.get(i) + ",");
            } else {
                sb.append(ids.get(i));
            }
        }
        return sb.toString();
    }


}
