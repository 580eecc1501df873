/*
 * Message bundling a what code, course id, teacher name, course type and one directory entry.
 */
package com.talrivel.shenzhouedu.entity;

public class DirectoryMessage {
    public int what; //消息标识
    public int courseId;
    public String teacherName;
    public String courseType; //课程的类型
    public CourseDetailEntity.DirectoryEntity directoryEntity;


}
