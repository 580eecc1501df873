/*
 * Contract for exam sessions: one argument-free presenter call, with ExamSitesEntity delivered to
 * the view.
 */
package com.talrivel.shenzhouedu.exam.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.exam.entity.ExamSitesEntity;

/**
 * 考试场次
 */

public interface ExamSitesContract {

    interface View extends BaseViewI<ExamSitesEntity> {
    }

    interface Presenter {
        void getExamSites();
    }
}
