/*
 * Loads question classifications for a category, uploads image files and posts a question.
 * Classifications use the base view type. Posting and uploading each answer through their own
 * callback, with PutQuestionEntity and ImgEntity.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.ImgEntity;
import com.talrivel.shenzhouedu.entity.PutQuestionEntity;
import com.talrivel.shenzhouedu.entity.QuestionClassificationEntity;

import java.io.File;
import java.util.ArrayList;

public interface PutQuestionContract {
    interface Presenter {
        void getQuestionClassification(String categoryId);

        /**
         * The images are passed as one imgs string, not as the File list that updateImg takes.
         */
        void putQuestion(String categoryId, String content, String title, String userId, String imgs);

        void updateImg(ArrayList<File> files);
    }

    interface View extends BaseViewI<QuestionClassificationEntity> {
        void showPutQuestionSuccess(PutQuestionEntity data);

        void updateImg(ImgEntity data);
    }
}
