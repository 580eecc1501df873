/*
 * Contract for retrying wrong exam questions: the presenter takes one string, and the view
 * receives QuestionContentEntity data.
 */
package com.talrivel.shenzhouedu.exam.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.exam.entity.QuestionContentEntity;

/**
 * 考试错题重练
 */

public interface ExamErrorTestContract {
    interface View extends BaseViewI<QuestionContentEntity> {
    }

    interface Presenter {

        void putExamType(String examContent);
    }
}
