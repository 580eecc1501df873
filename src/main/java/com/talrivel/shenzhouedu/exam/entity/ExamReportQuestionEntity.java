/*
 * One cell of a practice report's answer card, holding only whether that question was answered
 * correctly. The value is fixed at construction but can be changed later through setRight.
 */
package com.talrivel.shenzhouedu.exam.entity;

/**
 * @description: 练习报告答题卡中的一题(对/错)
 */
public class ExamReportQuestionEntity {

    private boolean right;

    public ExamReportQuestionEntity(boolean right) {
        this.right = right;
    }

    public boolean isRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }
}
