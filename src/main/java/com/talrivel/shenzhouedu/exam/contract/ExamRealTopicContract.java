/*
 * Contract for the exam list: the presenter pages exams by type and search key using string page
 * values, and separately loads vocational data. Each result reaches its own view callback.
 */
package com.talrivel.shenzhouedu.exam.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.VocationalEntity;
import com.talrivel.shenzhouedu.exam.entity.ExamListEntity;

/**
 * 考试列表
 */

public interface ExamRealTopicContract {

    interface View extends BaseViewI<ExamListEntity> {

        void showVocationData(VocationalEntity data);
    }

    interface Presenter {

        void getExamListData(String type, String searchKey, String pageNum, String pageSize);

        void getVocationData();
    }
}
