/*
 * Binds a two-level list of finished downloads: chapter rows built from DownloadLv0ItemInfo and
 * section rows built from DownloadLv1ItemInfo. Each row shows a title, an audio or video icon, and
 * a delete control that is visible only while the shared isEdit flag is on. setEdit flips that
 * flag and rebinds every row. Tapping a row passes a URL and name to the OnPlayClickListener set
 * from outside. Before a chapter tap is passed on, the adapter looks up the local greenDAO
 * download records whose course name equals the chapter name.
 */
package com.talrivel.shenzhouedu.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.course96k.download.entity.DownloadLv0ItemInfo;
import com.talrivel.shenzhouedu.course96k.download.entity.DownloadLv1ItemInfo;
import com.talrivel.shenzhouedu.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.shenzhouedu.course96k.download.greendao.GreenDaoManager;
import com.talrivel.shenzhouedu.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.shenzhouedu.util.ToastUtil;

import java.util.List;

//已下载 完成列表

public class DownloadedPlayerListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View-type keys that the entities' item types must return; the constructor maps each key to a
     * layout, so a type without a mapping has no row layout.
     */
    public static final int TYPE_CHAPTER = 0;
    public static final int TYPE_SECTION = 1;
    private boolean isEdit;


    public DownloadedPlayerListAdapter(List data) {
        super(data);
        addItemType(TYPE_CHAPTER, R.layout.item_downloaded_list_group);
        addItemType(TYPE_SECTION, R.layout.item_downlaoded_list_child);
    }

    /**
     * 设置编辑模式
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        // Rebinds every row so the delete controls appear or disappear at once.
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_CHAPTER:
                DownloadLv0ItemInfo lv0 = (DownloadLv0ItemInfo) item;
                helper.setText(R.id.item_group_title, lv0.getName());
                // Only the exact string "audio" gets the audio icon; every other type falls
                // through to the video icon.
                if (lv0.getType().equals("audio")) {
                    helper.setImageResource(R.id.item_group_type, R.drawable.download_detail_audio);
                } else {
                    helper.setImageResource(R.id.item_group_type, R.drawable.download_detail_video);
                }
                if (isEdit) {
                    helper.setVisible(R.id.download_group_delete, true);
                } else {
                    // setGone(false) sets the control to GONE, so in normal mode it takes no space
                    // in the row.
                    helper.setGone(R.id.download_group_delete, false);
                }
                // The listener is replaced on each bind, so it always captures the lv0 currently
                // shown in this recycled row.
                helper.itemView.setOnClickListener(v -> {
                    if (onPlayClickListener != null) {
                        // Each pass runs a fresh query by chapter name. The callback fires once
                        // for each record that is audio while the chapter status is 4, and the
                        // toast shows once for each record that is not. If there are no records,
                        // nothing happens.
                        int size = getNameList(lv0.getName()).size();
                        for (int j = 0; j < size; j++) {
                            if (getNameList(lv0.getName()).get(j).getType().equals("audio") && lv0.getStatus() == 4) {
                                onPlayClickListener.onPlayClick(lv0.getUrl(), lv0.getName());
                                Log.e("wtf", helper.getLayoutPosition() + "---章节下标");
                            } else {
                                ToastUtil.showShort("该章节没有音频");
                            }
                        }
                    }
                });

                break;

            case TYPE_SECTION:

                DownloadLv1ItemInfo lv1 = (DownloadLv1ItemInfo) item;

                helper.setText(R.id.item_child_title, lv1.getName());
                if (lv1.getType().equals("audio")) {
                    helper.setImageResource(R.id.item_child_type, R.drawable.download_detail_audio);
                } else {
                    helper.setImageResource(R.id.item_child_type, R.drawable.download_detail_video);
                }
                if (isEdit) {
                    helper.setVisible(R.id.download_child_delete, true);
                } else {
                    helper.setGone(R.id.download_child_delete, false);
                }
                // Section taps need no database lookup: only an "audio" section is forwarded, and
                // any other type shows the no-audio toast.
                helper.itemView.setOnClickListener(v -> {
                    if (onPlayClickListener != null) {
                        if (lv1.getType().equals("audio")) {
                            onPlayClickListener.onPlayClick(lv1.getUrl(), lv1.getName());
                            Log.e("wtf", helper.getLayoutPosition() + "---小节下标");
                        } else {
                            ToastUtil.showShort("该章节没有音频");
                        }
                    }
                });
                break;
        }
    }

    public interface OnPlayClickListener {
        //播放音频
        void onPlayClick(String mUrl, String name);
    }

    /**
     * While this is null, row taps do nothing.
     */
    private OnPlayClickListener onPlayClickListener;

    public void setOnPlayClickListener(OnPlayClickListener onPlayClickListener) {
        this.onPlayClickListener = onPlayClickListener;
    }


    //根据课程名称查询下载记录
    private List<OwnDownloadInfo> getNameList(String name) {
        // Opens a new session on each call and returns every record whose CourseName equals name,
        // or an empty list if none match.
        return GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().queryBuilder()
                .where(OwnDownloadInfoDao.Properties.CourseName.eq(name))
                .build().list();
    }
}
