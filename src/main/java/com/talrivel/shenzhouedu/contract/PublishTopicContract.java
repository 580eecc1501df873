/*
 * Publishes a topic with a title, content, categroyId, user id, postxt and postUrl, and uploads
 * image files. The upload result reaches the view's updateImg as ImgEntity.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.ImgEntity;
import com.talrivel.shenzhouedu.entity.PublishTopicEntity;

import java.io.File;
import java.util.ArrayList;

public interface PublishTopicContract {
    interface Presenter {
        /**
         * The images go in as one imgUrls string, not a list.
         */
        void publishTopic(String title, String content, String categroyId, String userId, String imgUrls, String postxt, String postUrl);

        void updateImg(ArrayList<File> files);
    }

    interface View extends BaseViewI<PublishTopicEntity> {
        void updateImg(ImgEntity data);
    }
}
