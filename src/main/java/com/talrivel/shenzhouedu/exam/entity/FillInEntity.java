/*
 * Models one blank of a fill-in question: the blank's number and the text the user typed. Both are
 * set in the constructor and kept as Strings.
 */
package com.talrivel.shenzhouedu.exam.entity;

/**
 * @description: 填空题的一个空(序号 + 用户填写的内容)
 */
public class FillInEntity {

    /**
     * Kept as text, so sorting blanks by this field compares strings: "10" comes before "2".
     */
    private String questionNum;
    private String questionContent;

    public FillInEntity(String questionNum, String questionContent) {
        this.questionNum = questionNum;
        this.questionContent = questionContent;
    }

    public String getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(String questionNum) {
        this.questionNum = questionNum;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }
}
