package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.CourseDetailEntity;
import com.talrivel.shenzhouedu.entity.PlayInfoEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 课程目录及视频播放界面
 */
public class CourseDirPlayModel {

    /**
     * 获取课程目录
     *
     * @param userId
     * @param siteId
     * @param courseId
     * @param classId
     * @param token
     * @param siteCode
     * @return
     */
    public Observable<CourseDetailEntity.DirectoryEntity> getCourseDirectory(String userId, String siteId, String courseId, String classId, String token, String siteCode){

        // The request runs on the io scheduler and the result, including any error, is delivered
        // on the Android main thread, so subscribers may update views directly.
        return RetrofitUtil.getDemoApi().getCourseDirectory(userId,siteId,courseId,classId,token,siteCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取课程播放码
     *
     * @param lessonId
     * @param siteCode
     * @param courseId
     * @param videoId
     * @param userId
     * @param token
     * @param version
     * @param cwId
     * @param deviceId
     * @return
     */
    public Observable<PlayInfoEntity> getVideoPlayCode(String lessonId, String siteCode, String courseId, String videoId, String userId, String token, String version,String cwId,String deviceId){

        // Every parameter is a String, so swapping two arguments still compiles but sends wrong
        // values; keep this order in step with the API call.
        return RetrofitUtil.getDemoApi().getVideoPlayCode(lessonId, siteCode, courseId, videoId, userId, token, version,cwId,deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 检验报名课程播放的规则是否符合
     *
     * @param classId
     * @param userId
     * @param siteId
     * @param courseId
     * @param token
     * @param cwId
     * @param checkClassIdFlag
     * @return
     */
    public Observable<PublicEntity> checkPlayRule(String classId, String userId, String siteId, String courseId, String token, String cwId,String checkClassIdFlag){

        // checkClassIdFlag is forwarded as given; this method neither checks nor converts it.
        // Delivery is on the main thread, as above.
        return RetrofitUtil.getDemoApi().checkPlayRule(classId, userId, siteId, courseId, token, cwId,checkClassIdFlag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
