package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.CourserDownListEntity;

/**
 * The older course download screen: the downloadable items and the download of one of them.
 */
public interface CourseDownloadSelectContract {
    interface Presenter {
        void findDownloadCourse(int pageNumber, int pageSize, int resourceType);

        void download(int userId, int videoId, boolean hasPermission, String kpointName, String courseName,
                      String packCourseId, String courseImg);
    }

    interface View extends BaseViewI<CourserDownListEntity> {
        /** A text telling how the download request went. */
        void showDownloadStatuesInfo(String info);
    }
}
