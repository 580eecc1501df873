/*
 * Backs a class detail screen with three API calls: the class details, a page of the class's topic
 * list, and joining the class. Each returns a cold Observable that makes its request on the IO
 * scheduler and delivers on the Android main thread. The calls therefore run independently, in
 * whatever order callers subscribe.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.ClassDetailsEntity;
import com.talrivel.shenzhouedu.entity.ClassTopicListEntity;
import com.talrivel.shenzhouedu.entity.TopicCommentEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ClassDetailsModel {
    public Observable<ClassDetailsEntity> getClassDetails(String siteId, String version, String sessionId, String classId, String partnerId){
        return RetrofitUtil.getDemoApi().getClassDetails(siteId,version,sessionId,classId,partnerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
    /**
     * Here the page value is named number and no partnerId is sent, unlike getMyTopic in
     * ClassHotModel.
     */
    public Observable<ClassTopicListEntity> getClassTopicList(String siteId, String version, String sessionId, String classId, int number){
        return RetrofitUtil.getDemoApi().getClassTopicList(siteId,version,sessionId,classId,number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
    public Observable<TopicCommentEntity> addClass(String siteId, String version,String sessionId,
                                                   String classId,String partnerId){
        return RetrofitUtil.getDemoApi().addClass(siteId,version,sessionId,classId,partnerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
}
