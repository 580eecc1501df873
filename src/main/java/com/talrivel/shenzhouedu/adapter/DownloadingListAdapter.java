/*
 * Renders the in-progress download screen as a sectioned list. Header rows show a course title.
 * Item rows unwrap the DownloadingSection's entity (item.t) to show its name, type icon, progress
 * bar, percent text, downloaded and total size, and a status flag. When the entity's isShowDel is
 * set, a checkbox appears; tapping it toggles the check and reports the new state and the entity's
 * downloadId to OnDownloadingClickListener. Progress is read on a 0–10000 scale, so 4567 is shown
 * as "45.67%".
 */
package com.talrivel.shenzhouedu.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.DownloadingNewEntity;
import com.talrivel.shenzhouedu.entity.DownloadingSection;

import java.util.List;

//下载中页面

public class DownloadingListAdapter extends BaseSectionQuickAdapter<DownloadingSection, BaseViewHolder> {

    /**
     * Called on checkbox taps without a null check, so it must be set before any checkbox can be
     * tapped.
     */
    private OnDownloadingClickListener listener;

    /**
     * @param sectionHeadResId The section head layout id for each item
     * @param layoutResId      The layout resource id of each item.
     * @param data             The section data
     */
    public DownloadingListAdapter(int sectionHeadResId, int layoutResId, List<DownloadingSection> data) {
        super(sectionHeadResId, layoutResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, DownloadingSection item) {
        // Also removes any click handler from the header container.
        helper.setText(R.id.course_title, item.header)
                .getView(R.id.head_downloading).setOnClickListener(null);
    }


    @Override
    protected void convert(BaseViewHolder helper, DownloadingSection item) {
        //设置标题
        helper.setText(R.id.downloading_courseName, item.t.getCatalogName());//课程名称
        //设置图标
        if (item.t.isVideo()) {
            helper.setBackgroundRes(R.id.downloading_type, R.drawable.small_video);
        } else {
            helper.setBackgroundRes(R.id.downloading_type, R.drawable.small_audio);
        }
        //显示checkbox
        if (item.t.isShowDel()) {
            // setGone(true) makes the checkbox container VISIBLE, and false makes it GONE.
            helper.setGone(R.id.item_downloading_btn, true);
        } else {
            helper.setGone(R.id.item_downloading_btn, false);
        }
        //选中checkbox
        if (item.t.isCheck()) {
            helper.setChecked(R.id.item_downloading_ckb, true);
        } else {
            helper.setChecked(R.id.item_downloading_ckb, false);
        }
        //监听checkbox
        RelativeLayout checkBtn = helper.getView(R.id.item_downloading_btn);
        // The tag records the adapter position at bind time. The tap only acts while that position
        // still equals the holder's current position, so a row that moved without being rebound
        // ignores the tap.
        checkBtn.setTag(helper.getAdapterPosition());
        helper.getView(R.id.item_downloading_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((int) checkBtn.getTag() == helper.getAdapterPosition()) {
                    CheckBox checkBox = helper.getView(R.id.item_downloading_ckb);
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                        // The cast requires every item's t to be a DownloadingNewEntity.
                        listener.checkEvent(false, ((DownloadingNewEntity) item.t).getDownloadId());
                    } else {
                        checkBox.setChecked(true);
                        listener.checkEvent(true, ((DownloadingNewEntity) item.t).getDownloadId());
                    }

                }
            }
        });

        // Downloaded bytes are size*progress/10000, computed in integer arithmetic before the
        // division by 1024 to KB. For example, size 2097152 and progress 5000 gives 1048576 bytes,
        // which is 1024 KB and shows as "1.00MB / 2.00MB".
        helper.setProgress(R.id.downloading_progressBar, item.t.getProgress())//进度
                .setText(R.id.downloading_percent, String.format("%.2f%%", (double) item.t.getProgress() / 100.0))//进度百分比
                .setBackgroundRes(R.id.downloading_flag, R.drawable.download_ing)
                .setText(R.id.downloading_size, String.format("%s %S %s", formatBytes((double) (item.t.getSize() * item.t.getProgress() / 10000L) / 1024.0), "/", formatBytes((double) item.t.getSize() / 1024.0)));//已下载大小/总大小
        // Overrides the defaults just set: 2 shows the waiting text, 3 keeps the percent, 5 shows
        // the failure text and error icon, and 6 or 8 show the pause text and icon. Any other
        // status keeps the defaults.
        switch (item.t.getStatus()) {
            case 2:
                helper.setText(R.id.downloading_percent, "等待")//进度百分比
                        .setBackgroundRes(R.id.downloading_flag, R.drawable.download_ing);
                break;
            case 3:
                helper.setText(R.id.downloading_percent, String.format("%.2f%%", (double) item.t.getProgress() / 100.0))//进度百分比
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
    }

    public interface OnDownloadingClickListener {
        void checkEvent(boolean checked, String downloadId);
    }

    public void setOnDownloadingClickListener(OnDownloadingClickListener listener) {
        this.listener = listener;
    }

    //格式化大小
    public String formatBytes(double data) {
        // Input is in KB. The thresholds are decimal but the divisors are 1024, so 1010 KB prints
        // "0.99MB" and 1500000 KB prints "1.43GB".
        if (data > 1000000) {
            return String.format("%.2fGB", data / 1024 / 1024);
        } else if (data > 1000) {
            return String.format("%.2fMB", data / 1024);
        } else {
            return String.format("%.2fKB", data);
        }
    }
}
