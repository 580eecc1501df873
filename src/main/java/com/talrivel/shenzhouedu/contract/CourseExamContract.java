/*
 * Loads the exercises of one lesson by course, pack course and catalog id, and submits all answers
 * as a single string. The submit reply reaches showExamFinishData.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.CourseExamEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;

/**
 * 课后习题(随堂练习)
 */
public interface CourseExamContract {
    interface View extends BaseViewI<CourseExamEntity> {
        /**
         * 交卷成功
         */
        void showExamFinishData(PublicEntity entity);

        /**
         * 该课时没有习题
         */
        default void showCommentEmptyView() {
            // With no exercises, the empty view is shown with an empty message, unlike the default
            // texts of the other course contracts.
            showEmptyView("");
        }
    }

    interface Presenter {
        void getCourseExam(String courseId, String packCourseId, String catalogId);

        void saveCourseExam(String courseId, String catalogId, String answers, String packCourseId);
    }
}
