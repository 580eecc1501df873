/*
 * Bean with a getter and setter for each of seven fields: answer time, exam id, exam time, id,
 * mode, question count and type. Every field is a double, ids and counts included, so a whole
 * number reads back as a value such as 12.0.
 */
package com.talrivel.shenzhouedu.exam.entity;

/**
 * @description:错题集
 */
public class ExamRecordEntity {

    /**
     * All seven fields default to 0.0 until their setter is called.
     */
    private double answerTime;
    private double examId;
    private double examTime;
    private double id;
    private double mode;
    private double questionCount;
    private double type;

    public double getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(double answerTime) {
        this.answerTime = answerTime;
    }

    public double getExamId() {
        return examId;
    }

    public void setExamId(double examId) {
        this.examId = examId;
    }

    public double getExamTime() {
        return examTime;
    }

    public void setExamTime(double examTime) {
        this.examTime = examTime;
    }

    public double getId() {
        return id;
    }

    public void setId(double id) {
        this.id = id;
    }

    public double getMode() {
        return mode;
    }

    public void setMode(double mode) {
        this.mode = mode;
    }

    public double getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(double questionCount) {
        this.questionCount = questionCount;
    }

    public double getType() {
        return type;
    }

    public void setType(double type) {
        this.type = type;
    }
}
