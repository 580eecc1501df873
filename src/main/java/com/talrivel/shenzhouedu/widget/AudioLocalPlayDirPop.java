/*
 * Builds a downloaded course's directory as one TextView per row inside a LinearLayout. setDirData
 * walks the top-level entities and adds a parent row for each DownloadedParentEntity, then a child
 * row for each of its sub items. addRow wires the tap. A tap closes the popup, then passes the
 * row's data to the listener. The listener is read at tap time, so it can be set after
 * construction. Calling setDirData again rebuilds the list from scratch.
 */
package com.talrivel.shenzhouedu.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.DownloadedChildEntity;
import com.talrivel.shenzhouedu.entity.DownloadedParentEntity;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

/**
 * 本地音频播放界面的目录弹窗: 列出一个课程已下载的章节与小节. 点一个可播放的行, 把它的信息
 * (是否章节, 是否视频, 播放序号 parentIndex, 名称, 章节名, 本地文件, 封面, 有无音频) 交给监听者并关闭.
 * 只用来分组的章节行 (没有自己的下载) 不能点. 正在播放的行 (isClick) 以 col_3e83e5 标出.
 */
public class AudioLocalPlayDirPop extends BasePopupWindow {

    private final LinearLayout dirList;
    private OnDirItemClickLister listener;

    public AudioLocalPlayDirPop(Context context, ArrayList<MultiItemEntity> dirData) {
        super(context);
        dirList = (LinearLayout) findViewById(R.id.d_local_dir_list);
        findViewById(R.id.d_local_dir_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setDirData(dirData);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.d_pop_audio_local_dir);
    }

    public void setOnDirItemClickLister(OnDirItemClickLister listener) {
        this.listener = listener;
    }

    /**
     * Shows this list (chapters with their sections) in place of the former one.
     */
    public void setDirData(ArrayList<MultiItemEntity> dirData) {
        // Clearing first lets setDirData be called again without duplicating rows; a null list
        // leaves the popup empty.
        dirList.removeAllViews();
        if (dirData == null) {
            return;
        }
        for (MultiItemEntity entity : dirData) {
            // Entities of any other type in the top-level list are skipped, so children appear
            // only through their parent's getSubItems.
            if (entity.getItemType() != DownloadedParentEntity.TYPE) {
                continue;
            }
            final DownloadedParentEntity parent = (DownloadedParentEntity) entity;
            // A parent row is playable only when it has a download id of its own; a chapter that
            // only groups its sections has none and is shown disabled.
            addRow(true, parent.getDownloadId() != null, parent.isVideo(), parent.getParentIndex(), parent.getCatalogName(),
                    parent.getParentName(), parent.getUrl(), parent.getImg(), parent.isHasAudio(), parent.isClick());
            if (parent.getSubItems() == null) {
                continue;
            }
            for (DownloadedChildEntity child : parent.getSubItems()) {
                // Child rows are always passed as playable.
                addRow(false, true, child.isVideo(), child.getParentIndex(), child.getCatalogName(),
                        child.getParentName(), child.getUrl(), child.getImg(), child.isHasAudio(), child.isClick());
            }
        }
    }

    private void addRow(final boolean isParent, boolean playable, final boolean isVideo, final int index, final String catName,
                        final String parentName, final String url, final String simg, final boolean hasAudio, boolean click) {
        // Each row is inflated from its own layout, and the cast means that layout's root must be
        // a TextView; parent and child rows differ only in layout.
        TextView row = (TextView) createPopupById(isParent ? R.layout.d_item_local_dir_parent : R.layout.d_item_local_dir_child);
        row.setText(catName);
        row.setSelected(click);
        // The selected state and the highlight colour come from isClick when the row is built and
        // are not changed afterwards; moving the highlight means calling setDirData with updated
        // flags.
        row.setTextColor(getContext().getResources().getColor(click ? R.color.col_3e83e5 : R.color.col_2b333b));
        if (playable) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The values passed on are the ones captured when the row was built, not read
                    // again at tap time.
                    dismiss();
                    if (listener != null) {
                        listener.onDirItemClick(isParent, isVideo, index, catName, parentName, url, simg, hasAudio);
                    }
                }
            });
        } else {
            // A disabled row gets no click listener, so tapping a grouping-only chapter does
            // nothing.
            row.setEnabled(false);
        }
        dirList.addView(row);
    }

    public interface OnDirItemClickLister {
        void onDirItemClick(boolean isParent, boolean isVideo, int index, String catName, String parentName,
                            String url, String simg, boolean hasAudio);
    }
}
