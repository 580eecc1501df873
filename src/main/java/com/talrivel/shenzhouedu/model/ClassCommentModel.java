/*
 * Fetches one page of comments for a course through the shared API client, passing pageNumber as
 * an int unchanged. The request runs on the IO scheduler, and its AllCommentEntity result is
 * delivered on the Android main thread.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.AllCommentEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ClassCommentModel {
   public Observable<AllCommentEntity> getAllComment(String siteId, String version, String sessionId,
                                                               String partnerId, String courseId,int pageNumber){
        return RetrofitUtil.getDemoApi().getAllComment(siteId,version,sessionId,partnerId,courseId,pageNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

}
