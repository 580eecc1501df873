/*
 * Loads a topic and pages of its comments, and likes, comments on or reports the topic. Likes,
 * comments and reports answer with message strings. The loaded topic goes to onDetailsSuccess as
 * TopicEntity, and onEmpty covers the case with no data.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.TopicDetailsEntity;
import com.talrivel.shenzhouedu.entity.TopicEntity;

public interface TopicDetailsContract {
    interface Presenter {
        void getTopicDetails(String topicId);

        /**
         * Pages by an int index and needs the user id as well as the topic id.
         */
        void getTopicDetailsComment(String topicId, String userId, int pageIndex);

        void likeTopic(String topicId);

        void commentTopic(String topicId, String orderPostId, String replayUid, String content);

        void topicReport(String topicId, String reason, String userId);
    }

    interface View extends BaseViewI<TopicDetailsEntity> {
        void onCommentSuccess(String msg);

        void onReportSuccess(String msg);

        void onLikeSuccess(String msg);

        void onDetailsSuccess(TopicEntity topic);
        void onEmpty();
    }


}
