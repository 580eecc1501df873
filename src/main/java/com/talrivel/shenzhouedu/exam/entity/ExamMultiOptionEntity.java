/*
 * Public-field holder for one question's options from either of two source models,
 * QuestionContentEntity or CourseExamEntity, each in its own list, plus id, number and finish
 * state.
 */
package com.talrivel.shenzhouedu.exam.entity;

import com.talrivel.shenzhouedu.entity.CourseExamEntity;

import java.util.List;

/**
 * @action 多选题消息
 */


public class ExamMultiOptionEntity {
    public int msgFlag;
    public List<QuestionContentEntity.EntityBean.QuestionsBeanX.QuestionsBean.OptionsBean> optionsBeanList;
    public List<CourseExamEntity.EntityBean.QuestionMapListBean.SubTrunksBean.OptionsBean> optionsBeanCList;
    public int questionId;
    public int questionNum;
    public boolean isFinish;
}
