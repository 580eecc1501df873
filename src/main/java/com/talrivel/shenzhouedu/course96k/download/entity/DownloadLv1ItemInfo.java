/*
 * Holds one section row of the downloaded play list: its name, its type ("audio" or "video") and
 * its local file, all set through the constructor. LocalAudioPlayActivity.buildList makes one for
 * every finished record of the course.
 */
package com.talrivel.shenzhouedu.course96k.download.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A section row of the downloaded play list (item type 1).
 */
public class DownloadLv1ItemInfo implements MultiItemEntity {
    private String name;
    /** "audio" or "video" */
    private String type;
    /** local file */
    private String url;

    public DownloadLv1ItemInfo(String name, String type, String url) {
        this.name = name;
        this.type = type;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Item type 1 makes the multi-type adapter lay this row out as a section, apart from the
     * chapter rows of type 0.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
