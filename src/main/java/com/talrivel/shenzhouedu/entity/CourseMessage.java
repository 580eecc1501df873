package com.talrivel.shenzhouedu.entity;

/**
 * func 传递消息的实体类
 */
public class CourseMessage {
    public int flag;//消息标识
    public String courseName; //目录标题名
    public int courseIndex;//音频目录的值
    public boolean isCatalog;//判断该值是否是二级目录
    public int parentIndex;//父目录值
    public int subIndex; //最终播放章节的id

    /**
     * id is separate from subIndex; every int here defaults to 0.
     */
    public int id; //所传的id
}
