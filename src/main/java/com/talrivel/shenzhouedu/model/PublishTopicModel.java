/*
 * Posts a new topic and uploads image parts, each as an Observable run on the IO scheduler and
 * observed on the Android main thread.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.ImgEntity;
import com.talrivel.shenzhouedu.entity.PublishTopicEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

public class PublishTopicModel {

    /**
     * All eleven string arguments are forwarded in the same order. imageUrl is a plain string,
     * separate from the multipart upload that updateImg performs.
     */
    public Observable<PublishTopicEntity> publishTopic(String userId, String sign, String timeStamp, String token, String title, String content, String categoryId,
                                                       String imageUrl, String tagName, String courseId, String topicId) {
        return RetrofitUtil.getDemoApi().publishTopic(userId, sign, timeStamp, token, title, content, categoryId, imageUrl, tagName, courseId, topicId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The same upload call as in the other models: the multipart parts are passed through
     * unchanged and the ImgEntity is emitted on the main thread.
     */
    public Observable<ImgEntity> updateImg(List<MultipartBody.Part> body) {
        return RetrofitUtil.getDemoApi().updateImg(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
