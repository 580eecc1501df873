/*
 * Contract for an exam report: the presenter loads one report by id, and the view receives it as
 * QuestionContentEntity.
 */
package com.talrivel.shenzhouedu.exam.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.exam.entity.QuestionContentEntity;

public interface ExamReportContract {

    interface View extends BaseViewI<QuestionContentEntity> {
    }

    interface Presenter {
        void getExamReport(String id);
    }
}
