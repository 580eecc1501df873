package com.talrivel.shenzhouedu.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A course title row of the expandable downloading list (DownloadingReAdapter); its sub items are
 * the course's unfinished downloads.
 */
public class DownloadingEntity extends AbstractExpandableItem<SubDownloadingEntity> implements MultiItemEntity {
    private String courseName;

    public DownloadingEntity(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
