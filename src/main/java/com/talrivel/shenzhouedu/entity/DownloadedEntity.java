package com.talrivel.shenzhouedu.entity;

import java.io.Serializable;

/**
 * One course with finished downloads, as the "my downloads" list shows it.
 */
public class DownloadedEntity implements Serializable {
    private String courseName;
    private String courseId;
    private int courseIndex;
    private String courseImg;
    /** Number of finished downloads of the course. */
    private int downloadedNum;
    /** Bytes of the finished downloads of the course. */
    private long totalSize;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public int getCourseIndex() {
        return courseIndex;
    }

    public void setCourseIndex(int courseIndex) {
        this.courseIndex = courseIndex;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public void setCourseImg(String courseImg) {
        this.courseImg = courseImg;
    }

    public int getDownloadedNum() {
        return downloadedNum;
    }

    public void setDownloadedNum(int downloadedNum) {
        this.downloadedNum = downloadedNum;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }
}
