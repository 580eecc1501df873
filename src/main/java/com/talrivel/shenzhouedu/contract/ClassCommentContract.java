package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.AllCommentEntity;

/**
 * All replies under one comment of a class topic, page by page.
 */
public interface ClassCommentContract {
    interface Presenter {
        void getAllComment(String topicId, String mainReplyId, int currentPage);
    }

    interface View extends BaseViewI<AllCommentEntity> {
    }
}
