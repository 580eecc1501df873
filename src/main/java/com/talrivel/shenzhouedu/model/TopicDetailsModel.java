/*
 * Serves a topic's detail page: loading the topic, paging through its comments, commenting, liking
 * and reporting. Every method forwards its arguments to RetrofitUtil.getDemoApi() and returns an
 * Observable subscribed on the IO scheduler and observed on the Android main thread.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.TopicCommentEntity;
import com.talrivel.shenzhouedu.entity.TopicDetailsEntity;
import com.talrivel.shenzhouedu.entity.TopicEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TopicDetailsModel {

    /**
     * currentPage is passed as an int here, unlike the string page values in the other models.
     */
    public Observable<TopicDetailsEntity> getTopicDetailsComment(String userId, String sign, String timestamp, String token, String topicId, int currentPage) {
        return RetrofitUtil.getDemoApi().getTopicDetailsComment(userId, sign, timestamp, token, topicId, currentPage).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<TopicEntity> getTopicDetails(String userId, String sign, String timestamp, String token, String id) {
        return RetrofitUtil.getDemoApi().getTopicDetails(userId, sign, timestamp, token, id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * first and second are forwarded after content as plain strings.
     */
    public Observable<TopicCommentEntity> commentTopic(String userId, String sign, String timestamp, String token, String topicId, String content, String first, String second) {
        return RetrofitUtil.getDemoApi().commentTopic(userId, sign, timestamp, token, topicId, content, first, second).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The like, comment and report requests all emit a TopicCommentEntity.
     */
    public Observable<TopicCommentEntity> likeTopic(String userId, String sign, String timestamp, String token, String topicId) {
        return RetrofitUtil.getDemoApi().likeTopic(userId, sign, timestamp, token, topicId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * subject and content follow topicId, in that order.
     */
    public Observable<TopicCommentEntity> topicReport(String userId, String sign, String timestamp, String token, String topicId, String subject, String content) {
        return RetrofitUtil.getDemoApi().topicReport(userId, sign, timestamp, token, topicId, subject, content).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
