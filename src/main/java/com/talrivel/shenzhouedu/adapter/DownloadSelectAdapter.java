/*
 * Binds each Item row of the download-selection list: the name, the state text, a checkbox and a
 * video or audio icon, indented by level. Whether a row may be chosen is worked out in Item from
 * materialId, materialTypeKey and stateText. A row already in the download records keeps its label
 * but loses its checkbox.
 */
package com.talrivel.shenzhouedu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.util.Constant;

import java.util.List;

//选择下载: 课程的章节与小节, 可下载的 (视频/音频) 行可以选中
public class DownloadSelectAdapter extends BaseQuickAdapter<DownloadSelectAdapter.Item, BaseViewHolder> {

    public DownloadSelectAdapter(int layoutResId, List<Item> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Item item) {
        // setGone shows a view when its flag is true, so the checkbox appears only for selectable
        // rows and the type icon only for downloadable ones; a null stateText is shown as empty
        // text.
        helper.setText(R.id.d_select_name, item.name)
                .setText(R.id.d_select_state, item.stateText == null ? "" : item.stateText)
                .setGone(R.id.d_select_ckb, item.isSelectable())
                .setChecked(R.id.d_select_ckb, item.checked)
                .setGone(R.id.d_select_type, item.isDownloadable());
        if (item.isDownloadable()) {
            helper.setImageResource(R.id.d_select_type, item.isVideo() ? R.drawable.download_detail_video : R.drawable.download_detail_audio);
        }
        // Left indent is 15 dp for chapters and 35 dp for sections, scaled by density: at density
        // 3.0 a section gets 105 px; the other three paddings keep the layout's values.
        int padding = (int) (helper.itemView.getResources().getDisplayMetrics().density * (item.isChapter ? 15 : 35));
        helper.itemView.setPadding(padding, helper.itemView.getPaddingTop(), helper.itemView.getPaddingRight(), helper.itemView.getPaddingBottom());
    }

    /**
     * One chapter (subCatalogIndex -1) or section of the directory.
     */
    public static class Item {
        public int catalogId;
        public String name;
        public String materialTypeKey;
        public int materialId;
        public boolean isChapter;
        public int catalogIndex;
        public int subCatalogIndex;
        public String parentName;
        /** "已下载" / "下载中" when the item is already in the download records. */
        public String stateText;
        public boolean checked;

        /** A video or an audio with its material. */
        public boolean isDownloadable() {
            // Both a positive materialId and a VIDEO or AUDIO type are needed, so an item with
            // materialId 0 is not downloadable whatever its type.
            return materialId > 0 && (Constant.VIDEO.equals(materialTypeKey) || Constant.AUDIO.equals(materialTypeKey));
        }

        public boolean isSelectable() {
            // A recorded download carries a non-null stateText, which blocks picking it a second
            // time.
            return isDownloadable() && stateText == null;
        }

        public boolean isVideo() {
            return Constant.VIDEO.equals(materialTypeKey);
        }
    }
}
