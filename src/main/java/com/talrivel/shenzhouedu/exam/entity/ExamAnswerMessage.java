/*
 * Plain holder of public fields for one question's typed answer text, finish state and number.
 */
package com.talrivel.shenzhouedu.exam.entity;

/**
 * @action简答题消息
 */


public class ExamAnswerMessage {
    public int msgFlag;
    public int questionId;
    public boolean isFinish;
    public String answerContent;
    public int questionNum;
}
