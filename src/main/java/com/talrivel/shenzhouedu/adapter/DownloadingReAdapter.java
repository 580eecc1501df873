/*
 * Shows downloads in progress as a flat list of course title rows and download rows. Title rows
 * show the course name and a "-" or "+" expand mark that follows isExpanded. Download rows show
 * the catalog name, type icon, progress bar, percent, downloaded and total size, and a status text
 * and icon, with progress read on a 0–10000 scale. Tapping a download row sends its downloadId,
 * status, URL and video flag to the OnDownloadingClickListener.
 */
package com.talrivel.shenzhouedu.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.DownloadingEntity;
import com.talrivel.shenzhouedu.entity.SubDownloadingEntity;

import java.util.List;

//正在下载
public class DownloadingReAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Each key is mapped to its own layout in the constructor; the entities must report these
     * values as their item types.
     */
    public static final int TYPE_COURSE_TITLE = 0;
    public static final int TYPE_DOWNLOADING_DATA = 1;


    public DownloadingReAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_COURSE_TITLE, R.layout.item_downloading_title);
        addItemType(TYPE_DOWNLOADING_DATA, R.layout.item_downloading);

    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_COURSE_TITLE:

                DownloadingEntity lv0 = (DownloadingEntity) item;
                helper.setText(R.id.course_title, lv0.getCourseName());
                // The mark only reflects the entity's expanded state; changing that state is done
                // elsewhere.
                if (lv0.isExpanded()) {
                    helper.setText(R.id.downloading_expand_switch, "-");
                } else {
                    helper.setText(R.id.downloading_expand_switch, "+");
                }
                break;

            case TYPE_DOWNLOADING_DATA:
                SubDownloadingEntity lv1 = (SubDownloadingEntity) item;
                helper.setText(R.id.downloading_courseName, lv1.getCatalogName());//课程名称

                if (lv1.isVideo()) {
                    helper.setBackgroundRes(R.id.downloading_type, R.drawable.small_video);//img
                } else {
                    helper.setBackgroundRes(R.id.downloading_type, R.drawable.small_audio);//img
                }
                // Example: progress 2550 with size 4194304 bytes gives "25.50%", and the size text
                // is 1069547 bytes (1044.48 KB) over 4096 KB, shown as "1.02MB / 4.00MB".
                helper.setProgress(R.id.downloading_progressBar, lv1.getProgress())//进度
                        .setText(R.id.downloading_percent, String.format("%.2f%%", (double) lv1.getProgress() / 100.0))//进度百分比
                        .setBackgroundRes(R.id.downloading_flag, R.drawable.download_ing)
                        .setText(R.id.downloading_size, String.format("%s %S %s", formatBytes((double) (lv1.getSize() * lv1.getProgress() / 10000L) / 1024.0), "/", formatBytes((double) lv1.getSize() / 1024.0)));//已下载大小/总大小
                // 2 means waiting text, 5 means failure text and error icon, 6 and 8 mean pause
                // text and icon, and 3 keeps the percent. Any other status leaves the defaults set
                // above.
                switch (lv1.getStatus()) {
                    case 2:
                        helper.setText(R.id.downloading_percent, "等待")//进度百分比
                                .setBackgroundRes(R.id.downloading_flag, R.drawable.download_ing);
                        break;
                    case 3:
                        helper.setText(R.id.downloading_percent, String.format("%.2f%%", (double) lv1.getProgress() / 100.0))//进度百分比
                                .setBackgroundRes(R.id.downloading_flag, R.drawable.download_ing);
                        break;
                    case 5:
                        helper.setText(R.id.downloading_percent, "失败")//进度百分比
                                .setBackgroundRes(R.id.downloading_flag, R.drawable.download_error);
                        break;
                    case 6:
                    case 8:
                        helper.setText(R.id.downloading_percent, "暂停")//进度百分比
                                .setBackgroundRes(R.id.downloading_flag, R.drawable.download_pause);
                        break;
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is not null-checked, so it must be set before rows can be
                        // tapped. The status is read at tap time from the same entity object that
                        // was bound.
                        listener.onDownloadingClick(lv1.getDownloadId(), lv1.getStatus(), lv1.getUrl(), lv1.isVideo());
                    }
                });
                break;
        }
    }

    public interface OnDownloadingClickListener {
        void onDownloadingClick(String dowmloadId, int status, String liveUrl, boolean isVideo);
    }

    private OnDownloadingClickListener listener;

    public void setOnDownloadingClickListener(OnDownloadingClickListener listener) {
        this.listener = listener;
    }

    //格式化大小
    public String formatBytes(double data) {
        // Takes KB. Values over 1000 switch unit but divide by 1024, so 1000.5 KB shows as
        // "0.98MB".
        if (data > 1000000) {
            return String.format("%.2fGB", data / 1024 / 1024);
        } else if (data > 1000) {
            return String.format("%.2fMB", data / 1024);
        } else {
            return String.format("%.2fKB", data);
        }
    }
}
