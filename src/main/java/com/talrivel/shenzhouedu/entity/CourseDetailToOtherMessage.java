/*
 * Serializable carrier of public fields: a what code plus share, image, name, order and
 * description strings. It has no behaviour of its own.
 */
package com.talrivel.shenzhouedu.entity;

import java.io.Serializable;

/**
 * func 从课程详情页传递到其他页面的消息
 */
public class CourseDetailToOtherMessage implements Serializable {
    public int what; //消息标识
    public String shareUrl;
    public String courseImageUrl;
    public String courseName;
    public String orderNo;
    public String courseDes;
}
