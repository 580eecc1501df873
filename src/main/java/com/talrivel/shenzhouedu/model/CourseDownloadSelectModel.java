/*
 * Wraps two requests for the download screen around the RetrofitUtil API. Each method turns its
 * int ids into strings, runs the request on the RxJava io scheduler and delivers the result on the
 * Android main thread.
 */
package com.talrivel.shenzhouedu.model;

import com.talrivel.shenzhouedu.entity.CourserDownListEntity;
import com.talrivel.shenzhouedu.entity.DownloadInfo;
import com.talrivel.shenzhouedu.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 课程下载界面
 */
public class CourseDownloadSelectModel {

    /**
     * 获取课程下载目录
     *
     * @param userId
     * @param siteId
     * @param courseId
     * @return
     */
    public Observable<CourserDownListEntity> findDownloadCourse(int userId,int siteId, int courseId){

        // String concatenation turns each int into its decimal text, so userId 42 is sent as "42".
        // There is no range check, so a negative id is sent as written.
        return RetrofitUtil.getDemoApi().findDownloadMenue(userId+"",siteId+"", courseId+"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 检验课程是否可以下载
     * @param siteId
     * @param courseId
     * @return
     */
    public Observable<DownloadInfo> downloadCheck(int siteId, int courseId){

        // Uses the same int-to-text conversion as above, but only the site and course ids are
        // sent.
        return RetrofitUtil.getDemoApi().downCheck(siteId + "", courseId+ "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
