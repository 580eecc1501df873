package com.talrivel.shenzhouedu.entity;

/**
 * func fragment消息传递给Activity
 */
public class CourseFrgToAcMessage {
    public String orderNo;
    /**
     * Which other fields matter depends on what; unset ones stay null or 0.
     */
    public int what; //消息标识
    public int teacherId;//教师id
}
