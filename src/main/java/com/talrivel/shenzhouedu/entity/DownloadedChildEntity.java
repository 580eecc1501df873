package com.talrivel.shenzhouedu.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A downloaded section of a chapter (item type 1).
 */
public class DownloadedChildEntity implements MultiItemEntity {
    public static final int TYPE = 1;

    /** Record key of the download (null for a chapter row that only groups its sections). */
    private String downloadId;
    private String catalogName;
    /** Name of the chapter. */
    private String parentName;
    /** Local file of the download ("" for a grouping row). */
    private String url;
    private boolean video;
    /** The item can be played as audio. */
    private boolean hasAudio;
    /** Course cover. */
    private String img;
    /** bytes */
    private long size;
    /**
     * Position of the item in the play order of the course's downloads (0, 1, 2 ... over chapters
     * and sections as listed); -1 for a grouping row, which has nothing to play.
     */
    private int parentIndex = -1;
    /** The item is the one being played. */
    private boolean click;
    /** Selected in edit mode. */
    private boolean check;

    public String getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public boolean isHasAudio() {
        return hasAudio;
    }

    public void setHasAudio(boolean hasAudio) {
        this.hasAudio = hasAudio;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getParentIndex() {
        return parentIndex;
    }

    public void setParentIndex(int parentIndex) {
        this.parentIndex = parentIndex;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public int getItemType() {
        return TYPE;
    }
}
