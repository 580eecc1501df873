package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.CourseDetailEntity;

/**
 * Loads a course's directory by course id and order number.
 */
public interface DownloadedNewContract {
    interface Presenter{
        void getCourseDirectory(String courseId, String orderNo);
    }
    /**
     * The view receives CourseDetailEntity.DirectoryEntity, not the whole course detail.
     */
    interface View extends BaseViewI<CourseDetailEntity.DirectoryEntity> {}



}
