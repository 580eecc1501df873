/*
 * Posted by ExamAnalysisFragment on an accepted score: question id plus self_score.
 */
package com.talrivel.shenzhouedu.exam.entity;

/**
 * @action点击"评"的回传消息
 */


public class ExamEvalMsg {
    public int questionId;
    public int self_score;
}
