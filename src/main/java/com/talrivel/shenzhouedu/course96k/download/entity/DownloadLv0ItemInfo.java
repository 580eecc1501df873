package com.talrivel.shenzhouedu.course96k.download.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A chapter row of the downloaded play list (item type 0); its sub items are its sections.
 * {@link #getName()} is the course name the chapter's records are stored under.
 */
public class DownloadLv0ItemInfo extends AbstractExpandableItem<DownloadLv1ItemInfo> implements MultiItemEntity {
    private String name;
    /** "audio" or "video" */
    private String type;
    /** status of the chapter's own download (4 = finished, playable) */
    private int status;
    /** local file */
    private String url;

    public DownloadLv0ItemInfo(String name, String type, int status, String url) {
        this.name = name;
        this.type = type;
        this.status = status;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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
