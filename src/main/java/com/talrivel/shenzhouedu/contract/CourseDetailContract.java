package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.CourseDetailEntity;
import com.talrivel.shenzhouedu.entity.PlayInfoEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;

/**
 * The contract of the three course detail tabs (detail, directory, feedback).
 */
public interface CourseDetailContract {
    interface Presenter {
        void getCourseDetail(String orderNo, String courseId);

        void getCourseDirectory(String courseId, String orderNo);

        void getCourseComment(String courseId, String catalogId, String page);

        void getVideoPlayCode(String courseId, String catalogId, String orderNo, String packCourseId);

        void checkPlayRule(String courseId, String catalogId, String orderNo, String userId, boolean isShowResult);
    }

    interface View extends BaseViewI<CourseDetailEntity> {
        void showCourseDetailData(CourseDetailEntity.DetailEntity detailEntity);

        void showCourseDirData(CourseDetailEntity.DirectoryEntity directoryEntity);

        void showCourseFeedBackData(CourseDetailEntity.FeedBackEntity feedBackEntity);

        void onPlayCodeSuccess(PlayInfoEntity playInfoEntity);

        /**
         * The reply of checkPlayRule; isShowResult tells which button asked.
         */
        void showCheckResult(PublicEntity publicEntity, boolean isShowResult);

        /**
         * A successful reply without data (no comments yet): shown as the empty view.
         */
        default void showCommentEmptyView() {
            showEmptyView("暂无评论");
        }
    }
}
