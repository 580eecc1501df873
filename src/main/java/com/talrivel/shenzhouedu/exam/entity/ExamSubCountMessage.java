/*
 * Public-field message pairing a question id with subSize and msgFlag.
 */
package com.talrivel.shenzhouedu.exam.entity;

/**
 * @action 考试竖屏完全题目个数消息
 */


public class ExamSubCountMessage {
    public int msgFlag;
    public int subSize;
    public int questionId;
}
