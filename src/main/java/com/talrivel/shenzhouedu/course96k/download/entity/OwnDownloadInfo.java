package com.talrivel.shenzhouedu.course96k.download.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;
import org.greenrobot.greendao.annotation.Unique;

/**
 * One offline download (video or audio of a chapter or section), kept by greenDAO in the table
 * OWN_DOWNLOAD_INFO. Written and updated by MyDownLoadService; read by the download screens.
 */
@Entity
public class OwnDownloadInfo {

    /** Row key. */
    @Id(autoincrement = true)
    private Long id;

    /** Record key: the play code plus ".1.10" (video) or ".3.10" (audio). */
    @Unique
    private String downloadId;

    /** The play code (or address) the file is fetched from; resolved through NSKUtils.resolve. */
    private String url;

    /** Id of the course the item belongs to. */
    private String courseId;

    /** Name of the course (the title the downloads are grouped under). */
    private String courseName;

    /** Position of the course in the directory it was chosen from (COURSE_DIR_INDEX). */
    private int courseIndex;

    /** Cover of the course. */
    private String courseImg;

    /** Id of the chapter or section. */
    private String catalogId;

    /** Name of the chapter or section. */
    private String catalogName;

    /** Position of the chapter in the course. */
    private int catalogIndex;

    /** Position of the section in its chapter, -1 when the item is the chapter itself. */
    private int subCatalogIndex;

    /** Name of the chapter the item belongs to. */
    private String parentName;

    /** "audio" or "video". */
    private String type;

    /** true for a video. */
    private boolean video;

    /** 2 waiting, 3 downloading, 4 finished, 5 failed, 6 paused by the user, 8 stopped with the app (resumed on the next start). */
    private int status;

    /** Progress in hundredths of a percent, 0..10000. */
    private int progress;

    /** Total size in bytes (0 while unknown). */
    private long size;

    /** Bytes already written. */
    private long completedSize;

    /** Local file of the finished download. */
    private String path;

    /** Selected in the edit mode of the downloading list. */
    private boolean checked;

    /** When the download was added (ms). */
    private long createTime;

    @Generated(hash = 1573226413)
    public OwnDownloadInfo(Long id, String downloadId, String url, String courseId, String courseName, int courseIndex, String courseImg, String catalogId, String catalogName, int catalogIndex, int subCatalogIndex, String parentName, String type, boolean video, int status, int progress, long size, long completedSize, String path, boolean checked, long createTime) {
        this.id = id;
        this.downloadId = downloadId;
        this.url = url;
        this.courseId = courseId;
        this.courseName = courseName;
        this.courseIndex = courseIndex;
        this.courseImg = courseImg;
        this.catalogId = catalogId;
        this.catalogName = catalogName;
        this.catalogIndex = catalogIndex;
        this.subCatalogIndex = subCatalogIndex;
        this.parentName = parentName;
        this.type = type;
        this.video = video;
        this.status = status;
        this.progress = progress;
        this.size = size;
        this.completedSize = completedSize;
        this.path = path;
        this.checked = checked;
        this.createTime = createTime;
    }

    @Generated(hash = 1310298396)
    public OwnDownloadInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDownloadId() {
        return this.downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCourseId() {
        return this.courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return this.courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getCourseIndex() {
        return this.courseIndex;
    }

    public void setCourseIndex(int courseIndex) {
        this.courseIndex = courseIndex;
    }

    public String getCourseImg() {
        return this.courseImg;
    }

    public void setCourseImg(String courseImg) {
        this.courseImg = courseImg;
    }

    public String getCatalogId() {
        return this.catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getCatalogName() {
        return this.catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public int getCatalogIndex() {
        return this.catalogIndex;
    }

    public void setCatalogIndex(int catalogIndex) {
        this.catalogIndex = catalogIndex;
    }

    public int getSubCatalogIndex() {
        return this.subCatalogIndex;
    }

    public void setSubCatalogIndex(int subCatalogIndex) {
        this.subCatalogIndex = subCatalogIndex;
    }

    public String getParentName() {
        return this.parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean getVideo() {
        return this.video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return this.progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getSize() {
        return this.size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getCompletedSize() {
        return this.completedSize;
    }

    public void setCompletedSize(long completedSize) {
        this.completedSize = completedSize;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean getChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /** Same as {@link #getVideo()}. */
    @Keep
    public boolean isVideo() {
        return this.video;
    }

    /** Same as {@link #getChecked()}. */
    @Keep
    public boolean isChecked() {
        return this.checked;
    }
}
