/*
 * Contract for choosing a free-question record: the view receives grouped exam records through
 * BaseViewI and custom subjects through showUserCustomSubject, and the presenter has one
 * argument-free call for each.
 */
package com.talrivel.shenzhouedu.exam.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.exam.entity.FreeCustomSubjectEntity;
import com.talrivel.shenzhouedu.exam.entity.GroupExamRecordEntity;

/**
 * 自由出题分组记录选择
 */

public interface ExamFreeRecordContract {

    interface View extends BaseViewI<GroupExamRecordEntity> {
        void showUserCustomSubject(FreeCustomSubjectEntity entity);
    }

    interface Presenter {
        void getGroupExamRecord();

        void getExamFreeCustomSubject();
    }
}
