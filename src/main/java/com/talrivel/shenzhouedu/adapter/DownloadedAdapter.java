/*
 * Binds each downloaded course to one row with its name and a count and size summary.
 */
package com.talrivel.shenzhouedu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.entity.DownloadedEntity;
import com.talrivel.shenzhouedu.util.StorageUtils;

import java.util.List;

//已下载的课程
public class DownloadedAdapter extends BaseQuickAdapter<DownloadedEntity, BaseViewHolder> {

    public DownloadedAdapter(int layoutResId, List<DownloadedEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadedEntity item) {
        // The count and size come straight from the entity, joined with two spaces: three items of
        // a given total read 已下载3个 followed by the size that convertFileSize formats.
        helper.setText(R.id.downloaded_course_name, item.getCourseName())
                .setText(R.id.downloaded_course_info, "已下载" + item.getDownloadedNum() + "个  "
                        + StorageUtils.convertFileSize(item.getTotalSize()));
    }
}
