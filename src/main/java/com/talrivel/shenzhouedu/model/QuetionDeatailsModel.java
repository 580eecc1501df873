/*
 * Declares the question-details Model and the AddLikedCallback interface, which reports a like
 * result either as success text or as a failure message with its exception.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.contract.QuetionDeatailsContract;

/**
 * <p>问题详情 Model</p>
 */

public class QuetionDeatailsModel implements QuetionDeatailsContract.Model{



    @Override
    public void addLiked(int like, int id, AddLikedCallback qualityCallback) {

    }

    public interface AddLikedCallback{
        void onSuccess(String text);
        void onFailure(String message, Exception e);
    }
}
