/*
 * Public-field holder grouping a FillInEntity list with the question id, number, msgFlag and
 * answer-card data.
 */
package com.talrivel.shenzhouedu.exam.entity;

import java.util.List;

/**
 * @action 填空题竖屏 消息
 */

public class ExamFillInMessage {

    public List<FillInEntity> fillInEntityList;
    public int questionId;
    public int questionNum;
    public int msgFlag;
    public ExamCardSection examCardData;
    public ExamCardEntity examCardEntity;
}
