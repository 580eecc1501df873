/*
 * Sends a comment on a course, with the course's id and name, a score, text, the user id and a
 * branch id. Results go to a view whose base type is the shared PublicEntity response.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.PublicEntity;

public interface FeedBackContract {
    interface Presenter{
        void commentCourse(String courseId, String courseName, String score, String content, String userId, String branchId);
    }
    interface View extends BaseViewI<PublicEntity> {
    }




}
