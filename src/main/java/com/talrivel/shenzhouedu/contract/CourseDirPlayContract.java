package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.CourseDetailEntity;
import com.talrivel.shenzhouedu.entity.PlayInfoEntity;

/**
 * The course directory and play-code contract of the playing screens (video detail and audio).
 */
public interface CourseDirPlayContract {
    interface Presenter {
        void getCourseDirectory(String courseId, String orderNo);

        void getVideoPlayCode(String courseId, String catalogId, String orderNo, String packCourseId);
    }

    interface View extends BaseViewI<CourseDetailEntity> {
        void showCourseDirData(CourseDetailEntity.DirectoryEntity directoryEntity);

        void onPlayCodeSuccess(PlayInfoEntity playInfoEntity);

        /**
         * A successful reply without data: shown as the empty view.
         */
        default void showCommentEmptyView() {
            showEmptyView("暂无数据");
        }
    }
}
