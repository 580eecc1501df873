/*
 * Serves a question detail screen. It loads the question, its comments for a user and related
 * questions by category, and sends follow-up asks, likes and comments. Each call has its own view
 * callback with its own entity type, while the base view type is PublicEntity.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.PublicEntity;
import com.talrivel.shenzhouedu.entity.QuestionAttendEntity;
import com.talrivel.shenzhouedu.entity.QuestionListEntity;
import com.talrivel.shenzhouedu.entity.QuestionTeacherDetailEntity;

public interface QuestionDetailContract {
    interface Presenter {
        void getQuestionDetailData(String questionId);

        void getCommentListByQuestionId(String questionId,String userId);

        /**
         * Takes a category id rather than the question id, unlike the other loads here.
         */
        void getLookListByQuestionId(String categoryId);

        /**
         * Takes only the content and question id; no user id is passed.
         */
        void againAsk(String content, String questionId);

        void questionLike(String questionId);

        void comment(String questionId,String userId,String starId,String content);
    }

    interface View extends BaseViewI<PublicEntity> {
        void showQuestionTeacherData(QuestionTeacherDetailEntity data);

        void showQuestionListData(QuestionListEntity data);

        void showAttendData(QuestionAttendEntity data);

        void showAgainAskSuccess(PublicEntity data);

        void showLikeSuccess(PublicEntity data);

        void showCommentSuccess(PublicEntity data);
    }


}
