package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.AllSubjectEntity;
import com.talrivel.shenzhouedu.entity.VocationalEntity;

public interface CLClassificationFragmentContract {

    interface Presenter {
        /** All majors with their subjects. */
        void getVocationData();

        /** The majors a user can add. */
        void querySubjectList();
    }

    interface View extends BaseViewI<VocationalEntity> {
        void showAllData(AllSubjectEntity allSubjectEntity);
    }
}
