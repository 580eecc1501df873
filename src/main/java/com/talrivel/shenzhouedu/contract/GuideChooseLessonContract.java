/*
 * Loads the child subjects under a parent id and saves a user's subject choice under that parent.
 * Child data comes back as AllChildSubjectEntity, while the base view type is PublicEntity.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.AllChildSubjectEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;

public interface GuideChooseLessonContract {

    interface Presenter {
        void querySubjectByParentIds(String parentId);

        void setUserSubjectData(String userId, String parentId);
    }

    interface View extends BaseViewI<PublicEntity> {
        void showAllChildData(AllChildSubjectEntity data);
    }
}
