package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.ExperListEntity;

public interface ChooseLessonExperFragmentContract {

    interface Presenter {
        /** One page of teachers; page numbers start at 1. */
        void getExperListData(String currentPage);
    }

    interface View extends BaseViewI<ExperListEntity> {
    }
}
