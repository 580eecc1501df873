/*
 * Backs the course list and search screens. It loads courses by page, two sort orders, name,
 * subject, year and type key, loads vocational categories, searches classes by name and page, and
 * joins a class. Every result except the course list has its own view callback; the course list
 * arrives through BaseViewI.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.ClassAllEntity;
import com.talrivel.shenzhouedu.entity.CourseListEntity;
import com.talrivel.shenzhouedu.entity.TopicCommentEntity;
import com.talrivel.shenzhouedu.entity.VocationalEntity;

/**
 * The course list / course search / class search contract.
 */
public interface CourseListContract {
    interface Presenter {
        /**
         * Every argument here is a String, the page included, while getClassAllList takes its page
         * as an int.
         */
        void getCourseListData(String currentPage, String priceOrderBy, String updateTimeOrderBy, String courseName,
                               String subjectId, String year, String courseTypeKey);

        void getVocationData();

        void getClassAllList(String className, int currentPage);

        void addClass(String classId);
    }

    interface View extends BaseViewI<CourseListEntity> {
        void showVocationData(VocationalEntity vocationalEntity);

        void showClassListData(ClassAllEntity classAllEntity);

        void onAddClassSuccess(TopicCommentEntity topicCommentEntity);
    }
}
