/*
 * Sends error-correction data to the server through the shared Retrofit API. updateImg uploads
 * images as multipart parts. errorCurrection submits the report text with an image string and the
 * user, site, log and password values. Each call runs its request on the IO scheduler and delivers
 * its result on the Android main thread.
 */
package com.talrivel.shenzhouedu.exam.model;

import com.talrivel.shenzhouedu.entity.ImgEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

public class ErrorCorrectionModel {
    /**
     * The parts list goes to the API unchanged, and no check for an empty list is made here.
     */
    public Observable<ImgEntity> updateImg(List<MultipartBody.Part> multipartBodies) {
        return RetrofitUtil.getDemoApi()
                .updateImg(multipartBodies)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PublicEntity> errorCurrection(String userId,String siteId,String siteQuestionStr, String image, String logId,
                                                    String password, String errorContent) {
        return RetrofitUtil.getDemoApi()
                .errorCurrection(userId,siteId,siteQuestionStr,image,logId,password,errorContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
