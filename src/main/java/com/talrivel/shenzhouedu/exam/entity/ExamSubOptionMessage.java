/*
 * Public-field message carrying a question's id, number, text content and msgFlag.
 */
package com.talrivel.shenzhouedu.exam.entity;

/**
 * @action 填空题竖屏 消息
 */


public class ExamSubOptionMessage {

    public int msgFlag;//填空
    public int questionId;
    public String questionContent;
    public int questionNum;
}
