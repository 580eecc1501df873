/*
 * Holds one unfinished download for display: its key, source, labels, transfer numbers and a
 * status, plus two edit-mode flags that belong to the list row rather than to the download. It
 * implements Serializable, and every field is a String or a primitive, so a whole row can pass
 * through Java serialization with no extra code.
 */
package com.talrivel.shenzhouedu.entity;

import java.io.Serializable;

/**
 * One unfinished download as the downloading list shows it (built by DownloadModel from an
 * OwnDownloadInfo record).
 */
public class DownloadingNewEntity implements Serializable {
    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape; adding,
     * removing or retyping a field makes rows serialized earlier unreadable.
     */
    private String downloadId;
    private String url;
    private String courseName;
    private String catalogName;
    private boolean video;
    /** 0..10000 */
    private int progress;
    /** bytes */
    private long size;
    /**
     * Raw int: nothing in this class names its values or limits their range.
     */
    private int status;
    /** The row shows its checkbox (edit mode). */
    private boolean showDel;
    /** The row is selected in edit mode. */
    private boolean check;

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

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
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

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isShowDel() {
        return showDel;
    }

    /**
     * showDel and check are independent booleans; turning showDel off does not clear check, so a
     * row can stay checked while its checkbox is hidden.
     */
    public void setShowDel(boolean showDel) {
        this.showDel = showDel;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
