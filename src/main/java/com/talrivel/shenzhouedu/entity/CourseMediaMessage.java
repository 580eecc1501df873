/*
 * Public-field message: a video code, a course name, a what code and a catalog id.
 */
package com.talrivel.shenzhouedu.entity;

public class CourseMediaMessage {
    public String videoCode; //视频标识
    public String courseName;//课程名称
    public int what;
    public int catalogId;
}
