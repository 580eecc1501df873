/*
 * Declares four separate loads for the home screen: banners, subjects, courses and teachers. None
 * of them takes an argument. Each has its own view callback with a different entity type, so they
 * can finish in any order.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BasePresenterI;
import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.HomeBean;
import com.talrivel.shenzhouedu.entity.RecommendEntity;
import com.talrivel.shenzhouedu.entity.VocationalEntity;

/**
 * Only the outer contract extends BasePresenterI. The nested Presenter and View don't inherit from
 * it.
 */
public interface HomeContract extends BasePresenterI{
    interface Presenter {
        void getBannerList();

        void getSubjectList();

        void getHomeCourseList();

        void getHomeTeacherList();
    }

    interface View extends BaseViewI<HomeBean> {
        void showBanner(RecommendEntity.BannerEntity bannerEntity);

        void showSubjectList(VocationalEntity subjectList);

        void showCourseList(HomeBean.HomeCourseBean courseList);

        void showTeacherList(HomeBean.HomeTeacherBean teacherBean);
    }
}
