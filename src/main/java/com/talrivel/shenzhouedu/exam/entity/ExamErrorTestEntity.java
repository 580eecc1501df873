package com.talrivel.shenzhouedu.exam.entity;

/**
 * @description:错题集列表数据
 */
public class ExamErrorTestEntity {
}
