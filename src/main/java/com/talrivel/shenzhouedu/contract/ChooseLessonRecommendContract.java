/*
 * Pairs a presenter that fetches recommended courses, with no arguments, with a view that receives
 * them as RecommendCourseEntity.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.RecommendEntity;

public interface ChooseLessonRecommendContract {

    interface Presenter {
        void getRecommendData();
    }

    interface View extends BaseViewI<RecommendEntity.RecommendCourseEntity> {
    }
}
