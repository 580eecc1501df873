package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.CourseDetailEntity;
import com.talrivel.shenzhouedu.entity.PlayInfoEntity;

/**
 * Download selection: the course directory to choose from, and the download code of one item.
 */
public interface DownloadSelectContract {
    interface Presenter {
        void getDownloadCourseList(String courseId, String orderNo);

        void getResDownloadCode(String courseId, String resourcedId, String orderNo, String packCourseId);
    }

    interface View extends BaseViewI<CourseDetailEntity> {
        /** The directory came back without any course. */
        void showCommentEmptyView();

        /** The download code of the item asked for (getResDownloadCode). */
        void onCodeSuccess(PlayInfoEntity playInfoEntity);
    }
}
