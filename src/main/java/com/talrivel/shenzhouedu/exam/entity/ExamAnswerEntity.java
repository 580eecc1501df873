/*
 * A plain answer message with public fields plus an answers holder for one answer string.
 */
package com.talrivel.shenzhouedu.exam.entity;

/**
 * @action 单选/判断题答题消息(msgFlag 102)
 */
public class ExamAnswerEntity {

    public int msgFlag;
    public int index;//题目在试卷中的位置(从0开始)
    public int questionId;
    /**
     * answers starts as a new Answers, so it is null only if setAnswers(null) is called.
     */
    public Answers answers = new Answers();

    public Answers getAnswers() {
        return answers;
    }

    public void setAnswers(Answers answers) {
        this.answers = answers;
    }

    public static class Answers {
        public String answer;
    }
}
