/*
 * Groups the requests behind a question's detail view: loading the question, its comments and the
 * attendee list, asking a follow-up, commenting and liking. Every method passes its arguments to
 * RetrofitUtil.getDemoApi() unchanged and returns an Observable scheduled on the IO thread and
 * observed on the Android main thread.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.entity.QuestionAttendEntity;
import com.talrivel.shenzhouedu.entity.QuestionListEntity;
import com.talrivel.shenzhouedu.entity.QuestionTeacherDetailEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class QuestionDetailModel {

    public Observable<QuestionTeacherDetailEntity> getQuestionDetailData(String userId, String sign, String timestamp, String token, String questionId) {
        return RetrofitUtil.getDemoApi().getQuestionDetailData(userId, sign, timestamp, token, questionId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<QuestionListEntity> getCommentListByQuestionId(String userId, String sign, String timestamp, String token, String questionId) {
        return RetrofitUtil.getDemoApi().getCommentListByQuestionId(userId, sign, timestamp, token, questionId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the two loaders above, this takes no questionId, so the request carries only the user
     * id, sign, timestamp and token.
     */
    public Observable<QuestionAttendEntity> getLookListByQuestionId(String userId, String sign, String timestamp, String token) {
        return RetrofitUtil.getDemoApi().getLookListByQuestionId(userId, sign, timestamp, token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * questionId and the follow-up content come after the token, in that order.
     */
    public Observable<PublicEntity> againAsk(String userId, String sign, String timestamp, String token, String questionId, String content) {
        return RetrofitUtil.getDemoApi().againAsk(userId, sign, timestamp, token, questionId, content).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * askId, content, reply and questionId follow the token in this order. reply is forwarded as a
     * string with no handling here.
     */
    public Observable<PublicEntity> comment(String userId, String sign, String timestamp, String token, String askId, String content, String reply, String questionId) {
        return RetrofitUtil.getDemoApi().comment(userId, sign, timestamp, token, askId, content, reply, questionId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This also carries no questionId, only the four common request values.
     */
    public Observable<PublicEntity> questionLike(String userId, String sign, String timestamp, String token) {
        return RetrofitUtil.getDemoApi().questionLike(userId, sign, timestamp, token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
