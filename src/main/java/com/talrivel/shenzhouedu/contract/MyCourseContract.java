/*
 * Loads a user's own course list by user id and a recommended list with no arguments. The own list
 * uses the base view type, and the recommendations have their own callback.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.MyCourseEntity;
import com.talrivel.shenzhouedu.entity.RecommendEntity;

public interface MyCourseContract {
    interface Presenter{
        void getMyCourseList(String userId);
        void getRecommendCourseList();
    }
    interface View extends BaseViewI<MyCourseEntity> {
        void recommendCourseEntity(RecommendEntity.RecommendCourseEntity data);
    }



}
