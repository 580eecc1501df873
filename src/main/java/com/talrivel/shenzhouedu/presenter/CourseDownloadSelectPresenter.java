/*
 * Lists downloadable course items and queues a single item for download. download asks the model
 * whether the user may download the video. On success, it rejects an empty URL and looks in the
 * local database for an existing record keyed by the URL plus a type suffix. Only then does it
 * initialise the download manager, whose completion callback starts the download service with the
 * file type, URL, combined name and image as intent extras. Each failure along the way is reported
 * to the view as a status message, not as an error view.
 */
package com.talrivel.shenzhouedu.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.koo96.sdk.DownloadManager;
import com.talrivel.shenzhouedu.base.BasePresenter;
import com.talrivel.shenzhouedu.contract.CourseDownloadSelectContract;
import com.talrivel.shenzhouedu.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.shenzhouedu.course96k.download.greendao.GreenDaoManager;
import com.talrivel.shenzhouedu.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.shenzhouedu.course96k.service.MyDownLoadService;
import com.talrivel.shenzhouedu.course96k.video.Const96k;
import com.talrivel.shenzhouedu.entity.CourserDownListEntity;
import com.talrivel.shenzhouedu.entity.DownloadInfo;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.model.CourseDownloadSelectModel;

import io.reactivex.functions.Consumer;

public class CourseDownloadSelectPresenter extends BasePresenter<CourseDownloadSelectContract.View> implements CourseDownloadSelectContract.Presenter {

    /**
     * These are intent extra keys used when the listener starts the download service.
     */
    private String FILETYPE = "fileType";
    private String VIDEOURL = "videoUrl";
    private String COURSENAME = "courseName";
    private String COURSEIMG = "courseImg";
    private PublicEntity testEntity;
    private CourseDownloadSelectModel courseDownloadSelectModel;

    public CourseDownloadSelectPresenter() {
        courseDownloadSelectModel = new CourseDownloadSelectModel();
    }

    @Override
    public void findDownloadCourse(int pageNumber, int pageSize, int resourceType) {
        // The loading view is shown before the request. On success it is replaced by the content
        // view, and on error only showDataError is called.
        mView.showLoadingView();
        addSubscription(courseDownloadSelectModel.findDownloadCourse(pageNumber, pageSize, resourceType).subscribe(new Consumer<CourserDownListEntity>() {
            @Override
            public void accept(CourserDownListEntity courserDownListEntity) throws Exception {
                mView.showContentView();
                mView.showDataSuccess(courserDownListEntity);

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showDataError(throwable.getMessage());
            }
        }));
    }

    @Override
    public void download(int userId, int videoId, boolean hasPermission, final String kpointName, final String courseName,
                         String packCourseId, final String courseImg) {

        addSubscription(courseDownloadSelectModel.downloadCheck(userId, videoId).subscribe(new Consumer<DownloadInfo>() {
            @Override
            public void accept(DownloadInfo downloadInfo) throws Exception {
                // When the check fails, the message depends on the caller's state. With
                // permission, the item cannot be downloaded. Without permission, a userId of 0
                // asks the user to log in and buy, and any other id asks the user to buy.
                if (downloadInfo.isSuccess()) {
                    DownloadInfo.DownLoadInfoEntity entity = downloadInfo.getEntity();
                    String videoUrl = entity.getVideoUrl();
                    String fileType = entity.getFileType();
                    // A null or empty URL stops the download before any database lookup or manager
                    // init.
                    if (TextUtils.isEmpty(videoUrl)) {
                        mView.showDownloadStatuesInfo("无视频路径");
                        return;
                    }

                    if ("VIDEO".equals(fileType)) {
                        // The record id joins the URL with ".1.10" for video (".3.10" for audio
                        // below). For example, "a.mp4" is looked up as "a.mp4.1.10". unique()
                        // yields null when no record matches.
                        OwnDownloadInfo unique = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().queryBuilder().where(
                                OwnDownloadInfoDao.Properties.DownloadId.eq(videoUrl + "." + "1" + "." + "10")).build().unique();
                        if (unique != null) {
                            mView.showDownloadStatuesInfo("该视频已下载");
                            return;
                        } else {
                            // When no video record exists, this status is shown and the flow
                            // continues to manager init.
                            mView.showDownloadStatuesInfo("查询是否下载");
                        }
                    }
                    // Any file type other than VIDEO or AUDIO skips the lookup and goes straight
                    // to init.
                    if ("AUDIO".equals(fileType)) {
                        OwnDownloadInfo unique = GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().queryBuilder().where(
                                OwnDownloadInfoDao.Properties.DownloadId.eq(videoUrl + "." + "3" + "." + "10")).build().unique();
                        if (unique != null) {
                            mView.showDownloadStatuesInfo("该音频已下载");
                            return;
                        }
                    }
                    // The service is not started here. It starts only once the manager reports
                    // init complete through the listener, which carries the values it needs.
                    DownloadManager.init(Const96k.DOWNLOAD_PATH, new MyOnDownloaderInitCompleteListener(fileType, videoUrl, kpointName, courseName, courseImg));
                } else {
                    if (hasPermission) mView.showDownloadStatuesInfo("该视频无法下载");
                    else {
                        if (userId == 0) mView.showDownloadStatuesInfo("请登录购买后下载");
                        else mView.showDownloadStatuesInfo("请购买后下载");
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showDownloadStatuesInfo("onError" + throwable.toString());
            }
        }));

    }

    /**
     * The listener is an inner class, so it uses the presenter's context, view and extra keys when
     * init completes.
     */
    private class MyOnDownloaderInitCompleteListener implements DownloadManager.OnDownloaderInitCompleteListener {
        private String fileType;
        private String videoUrl;
        private String kpointName;
        private String courseName;
        private String courseImg;

        public MyOnDownloaderInitCompleteListener(String fileType, String videoUrl, String kpointName, String courseName, String courseImg) {
            this.videoUrl = videoUrl;
            this.kpointName = kpointName;
            this.fileType = fileType;
            this.courseImg = courseImg;
            this.courseName = courseName;
        }

        @Override
        public void onComplete() {
            // Course and point names are joined with "&", so "Math" and "Lesson 1" become
            // "Math&Lesson 1".
            String allCourseName = courseName + "&" + kpointName;
            Intent intent = new Intent(context, MyDownLoadService.class);
            intent.putExtra(FILETYPE, fileType);
            intent.putExtra(VIDEOURL, videoUrl);
            intent.putExtra(COURSENAME, allCourseName);
            intent.putExtra(COURSEIMG, courseImg);

            context.startService(intent);
            // Success is reported as soon as the service is asked to start, before any download
            // progress is known.
            mView.showDownloadStatuesInfo("加入下载成功");
        }

        @Override
        public void onError(Exception e) {
            // An init failure is reported with the exception's text, and no service is started.
            mView.showDownloadStatuesInfo("onError" + e.toString());
        }
    }

}
