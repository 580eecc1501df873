/*
 * Describes one download row for a multi-type list adapter. The fields hold the download's id,
 * address, catalog name, video flag, progress, size and status, each with a getter and setter.
 * getItemType tells the adapter which row layout to use.
 */
package com.talrivel.shenzhouedu.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * An unfinished download row of the expandable downloading list (DownloadingReAdapter).
 */
public class SubDownloadingEntity implements MultiItemEntity {
    private String downloadId;
    private String url;
    private String catalogName;
    private boolean video;
    /** 0..10000 */
    private int progress;
    /** bytes */
    private long size;
    /**
     * An int code not interpreted in this class; it reads 0 until set.
     */
    private int status;

    public String getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Stores the value as given with no clamping, so callers keep it inside the documented range;
     * 2500, for example, is a quarter of 10000.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getSize() {
        return size;
    }

    /**
     * Takes a long, so sizes above 2 GiB fit without overflow.
     */
    public void setSize(long size) {
        this.size = size;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns 1 for every instance, so the adapter lays out all of these rows with the view
     * registered under type 1.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
