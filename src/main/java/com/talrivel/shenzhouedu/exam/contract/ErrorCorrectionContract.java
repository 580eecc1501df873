/*
 * Pairs a view that receives PublicEntity results and an ImgEntity image result with a presenter
 * that submits a correction for a question and uploads image files.
 */
package com.talrivel.shenzhouedu.exam.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.ImgEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;

import java.io.File;
import java.util.ArrayList;

/**
 * 纠错
 */

public interface ErrorCorrectionContract {

    interface View extends BaseViewI<PublicEntity> {

        void updateImg(ImgEntity imgEntity);
    }

    interface Presenter {

        void errorCurrection(String questionId, String examDscSupport, String fileIds);

        void updateImg(ArrayList<File> imgFiles);
    }
}
