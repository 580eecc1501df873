/*
 * Renders one flat list that mixes chapter rows and section rows: it registers a layout per item
 * type and branches on the type in convert. One edit flag, shared by every row, decides whether
 * checkboxes show. setEdit stores that flag and rebinds all rows. A chapter row counts as a
 * playable download only when it has a downloadId, while section rows are always bound as
 * downloads.
 */
package com.talrivel.shenzhouedu.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.DownloadedChildEntity;
import com.talrivel.shenzhouedu.entity.DownloadedParentEntity;
import com.talrivel.shenzhouedu.util.StorageUtils;

import java.util.List;

//已下载课程的章节列表 (章节行, 其下是小节行)
public class DownloadedNewAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Read by convert for every row; change it only through setEdit so that rows already on screen
     * are rebound.
     */
    private boolean isEdit;

    public DownloadedNewAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(DownloadedParentEntity.TYPE, R.layout.d_item_downloaded_parent);
        addItemType(DownloadedChildEntity.TYPE, R.layout.d_item_downloaded_child);
    }

    /** Edit mode: downloads show their checkbox. */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        // A full refresh is needed because every visible row's checkbox depends on this flag.
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return isEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == DownloadedParentEntity.TYPE) {
            DownloadedParentEntity parent = (DownloadedParentEntity) item;
            // A chapter without a downloadId is only a heading, with an empty size, no icon and no
            // checkbox even in edit mode.
            boolean playable = parent.getDownloadId() != null;
            helper.setText(R.id.d_downloaded_name, parent.getCatalogName())
                    .setText(R.id.d_downloaded_size, playable ? StorageUtils.convertFileSize(parent.getSize()) : "")
                    .setGone(R.id.d_downloaded_type, playable)
                    .setGone(R.id.d_downloaded_ckb, isEdit && playable)
                    .setChecked(R.id.d_downloaded_ckb, parent.isCheck());
            if (playable) {
                helper.setImageResource(R.id.d_downloaded_type, parent.isVideo() ? R.drawable.download_detail_video : R.drawable.download_detail_audio);
            }
        } else {
            // Any type other than the parent TYPE is cast to the child entity, so only these two
            // entity types may be put in the data list.
            DownloadedChildEntity child = (DownloadedChildEntity) item;
            helper.setText(R.id.d_downloaded_name, child.getCatalogName())
                    .setText(R.id.d_downloaded_size, StorageUtils.convertFileSize(child.getSize()))
                    .setImageResource(R.id.d_downloaded_type, child.isVideo() ? R.drawable.download_detail_video : R.drawable.download_detail_audio)
                    .setGone(R.id.d_downloaded_ckb, isEdit)
                    .setChecked(R.id.d_downloaded_ckb, child.isCheck());
        }
    }
}
