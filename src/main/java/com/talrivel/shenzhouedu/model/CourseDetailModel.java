package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.CourseDetailEntity;
import com.talrivel.shenzhouedu.entity.PlayInfoEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Each method returns a cold Observable that sends a new request per subscription. Operators a
 * caller adds afterwards run on the main thread, so heavy work there needs its own scheduler.
 */
public class CourseDetailModel {
    /**
     * 获取服务器端的课程详情数据
     * @param siteId
     * @param version
     * @param SessionID
     * @param courseid
     * @param Pageno
     * @param partnerId
     * @return
     */
    public Observable<CourseDetailEntity.DetailEntity> getCourseDetail(String siteId, String version, String SessionID,
                                                                       String courseid,String Pageno,String partnerId){
        // Pageno is a String here, unlike the int page numbers in the class models.
        return RetrofitUtil.getDemoApi().getCourseDetail(siteId,version,SessionID,courseid,Pageno,partnerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取服务器端的章目录数据
     * @param siteId
     * @param version
     * @param SessionID
     * @param courseid
     * @param packageType
     * @param partnerId
     * @return
     */
    public Observable<CourseDetailEntity.DirectoryEntity> getCourseDirectory(String siteId, String version, String SessionID,
                                                                             String courseid,String packageType, String partnerId){
        // Detail and directory are separate requests with different result types. They load
        // independently and may complete in either order.
        return RetrofitUtil.getDemoApi().getCourseDirectory(siteId,version,SessionID,courseid,packageType,partnerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 校验播放规则
     * @param siteId
     * @param version
     * @param SessionID
     * @param courseid
     * @param lessonId
     * @param packageId
     * @param partnerId
     * @return
     */
    public Observable<PublicEntity> checkPlayRule(String siteId, String version, String SessionID,
                                                                             String courseid,String lessonId,
                                                                             String packageId, String partnerId){
        // lessonId and packageId are both Strings in adjacent positions, so swapping them still
        // compiles.
        return RetrofitUtil.getDemoApi().checkPlayRule(siteId,version,SessionID,courseid,lessonId,packageId,partnerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 获取课程评论数据
     * @param siteId
     * @param version
     * @param SessionId
     * @param courseId
     * @param studyMemberId
     * @param partnerId
     * @return
     */
    public Observable<CourseDetailEntity.FeedBackEntity> getCourseComment(String siteId, String version, String SessionId,
                                                                          String courseId,String studyMemberId, String partnerId){
        // studyMemberId sits between courseId and partnerId and must stay in that position.
        return RetrofitUtil.getDemoApi().getCourseComment(siteId,version,SessionId,courseId,studyMemberId,partnerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取播放地址
     * @param siteId
     * @param version
     * @param SessionId
     * @param packageId
     * @param packageSubId
     * @param courseId
     * @param packageType
     * @param chapterId
     * @param partnerId
     * @return
     */
    public Observable<PlayInfoEntity> getVideoPlayCode(String siteId, String version, String SessionId,
                                                       String packageId,String packageSubId,String courseId,
                                                       String packageType,String chapterId,String partnerId){
        // Takes nine String parameters. packageId, packageSubId, courseId, packageType and
        // chapterId must keep exactly this order, because the compiler cannot catch a swap.
        return RetrofitUtil.getDemoApi().getVideoPlayCode(siteId,version,SessionId,packageId,packageSubId,courseId,packageType,chapterId,partnerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
