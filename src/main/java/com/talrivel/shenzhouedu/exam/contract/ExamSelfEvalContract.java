/*
 * Contract for self-evaluation marking: the presenter sends an exam type, content and an isSign
 * string, and the view receives PublicEntity.
 */
package com.talrivel.shenzhouedu.exam.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.PublicEntity;

public interface ExamSelfEvalContract {
    interface View extends BaseViewI<PublicEntity> {
    }

    interface Presenter {
        void
        examMark(String examType, String content, String isSign);

    }
}
