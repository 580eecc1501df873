/*
 * Contract for the user's exam history: the presenter pages history by search key, page number and
 * page size, all passed as strings. It also loads one report by id, which reaches the view through
 * showExamAnalysisData.
 */
package com.talrivel.shenzhouedu.exam.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.exam.entity.ExamMyHistoryEntity;
import com.talrivel.shenzhouedu.exam.entity.QuestionContentEntity;

public interface ExamMyHistoryContract {

    interface View extends BaseViewI<ExamMyHistoryEntity> {

        void showExamAnalysisData(QuestionContentEntity data);
    }

    interface Presenter {

        void getExamHistory(String searchKey, String pageNum, String pageSize);

        void getExamReport(String id);
    }
}
