/*
 * Contract for the second step of free question setup: the presenter requests question types for a
 * subject id string, and the view receives ExamQuestionTypeEntity.
 */
package com.talrivel.shenzhouedu.exam.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.exam.entity.ExamQuestionTypeEntity;

/**
 * 自由出题第二步
 */

public interface ExamFreeNextContract {

    interface View extends BaseViewI<ExamQuestionTypeEntity> {

    }

    interface Presenter {

        void getExamQuestionType(String examSubjectIds);
    }
}
