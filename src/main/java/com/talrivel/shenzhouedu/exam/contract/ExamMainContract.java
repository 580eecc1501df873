/*
 * Contract for the exam module's main screen: one argument-free presenter call, with
 * ExamMainEntity delivered to the view.
 */
package com.talrivel.shenzhouedu.exam.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.exam.entity.ExamMainEntity;

/**
 * 考试模块
 */

public interface ExamMainContract {
    interface View extends BaseViewI<ExamMainEntity> {

    }

    interface Presenter {
        void getExamData();
    }
}
