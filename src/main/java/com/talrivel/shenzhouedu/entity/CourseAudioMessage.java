/*
 * Holds two plain int values for a course audio track, a total length and a current position, read
 * and written through getters and setters with no checks.
 */
package com.talrivel.shenzhouedu.entity;

/**
 * func 课程音频信息 （音频的总长度  音频当前进度）
 */
public class CourseAudioMessage {
    private int allDuration;
    private int currentDuration;

    public int getAllDuration() {
        return allDuration;
    }

    public void setAllDuration(int allDuration) {
        this.allDuration = allDuration;
    }

    public int getCurrentDuration() {
        return currentDuration;
    }

    public void setCurrentDuration(int currentDuration) {
        this.currentDuration = currentDuration;
    }
}
