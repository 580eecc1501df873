/*
 * Loose message: an int code, an Object payload and a course id.
 */
package com.talrivel.shenzhouedu.entity;

public class CourseMsg {
    public int msg;
    public Object obj;
    public int courseId;
}
