/*
 * Supports posting a question: loading the question categories, submitting a question and
 * uploading image parts. Each method forwards its arguments to RetrofitUtil.getDemoApi() and
 * returns an Observable that performs the request on the IO scheduler and emits on the Android
 * main thread.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.ImgEntity;
import com.talrivel.shenzhouedu.entity.PutQuestionEntity;
import com.talrivel.shenzhouedu.entity.QuestionClassificationEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

public class PutQuestionModel {

    /**
     * Despite its name, this calls getQuestionClassification and emits a
     * QuestionClassificationEntity, not a question's details.
     */
    public Observable<QuestionClassificationEntity> getQuestionDetailData(String userId, String sign, String timestamp, String token) {
        return RetrofitUtil.getDemoApi().getQuestionClassification(userId, sign, timestamp, token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The nine strings go to the API in this order. imageUrl is a string, separate from the
     * multipart upload in updateImg.
     */
    public Observable<PutQuestionEntity> putQuestion(String userId, String sign, String timestamp, String token, String title, String desc, String categoryId,
                                                     String imageUrl, String courseId) {
        return RetrofitUtil.getDemoApi().putQuestion(userId, sign, timestamp, token, title, desc, categoryId, imageUrl, courseId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    
    public Observable<ImgEntity> updateImg(List<MultipartBody.Part> body) {
        return RetrofitUtil.getDemoApi().updateImg(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
