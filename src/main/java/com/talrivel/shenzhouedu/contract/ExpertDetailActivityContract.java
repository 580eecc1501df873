/*
 * Pairs a request for detail data, keyed by a teacher id and a user id, with a view. The view gets
 * the loaded ExpertDetailsEntity through showExperData, or is told of an empty amount through
 * showExperAmmountEmpty.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.ExpertDetailsEntity;

public interface ExpertDetailActivityContract {
    interface Presenter {
        void getExperDetailData(String teacherId, String userId);
    }

    interface View extends BaseViewI<ExpertDetailsEntity> {
        void showExperData(ExpertDetailsEntity data);

        void showExperAmmountEmpty();
    }
}
