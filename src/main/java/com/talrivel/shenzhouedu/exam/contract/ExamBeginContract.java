/*
 * Defines the exam-taking screen. The view gets QuestionContentEntity question data through
 * BaseViewI, plus a saved-record result and a separate error-question payload. The presenter
 * offers several calls to load, start, resume or restart an exam, each keyed by an exam type
 * string, and one to save a record.
 */
package com.talrivel.shenzhouedu.exam.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.exam.entity.QuestionContentEntity;

/**
 * 开始考试
 */

public interface ExamBeginContract {
    interface View extends BaseViewI<QuestionContentEntity> {

        void saveExamRecordSuccess(PublicEntity data);

        void showExamErrorData(QuestionContentEntity data);
    }

    interface Presenter {
        void getExamContent(String examType);

        void startExam(String examType);

        void startExamAgain(String examType);

        void startExamFreeCustom(String examType);

        void continueExam(String examType);//继续考试

        void startExamNumAgain(String examType);//重新考试

        void startTrueExam(String examType);

        void saveExamRecord(String examType, String content, String isSign, String errorRate);//保存考试记录

        void putExamType(String examType);
    }
}
