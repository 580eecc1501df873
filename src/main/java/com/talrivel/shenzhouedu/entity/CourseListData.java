/*
 * Public name and URL pair for one course list entry.
 */
package com.talrivel.shenzhouedu.entity;

public class CourseListData {
    public String courseUrl;
    public String courseName;
}
