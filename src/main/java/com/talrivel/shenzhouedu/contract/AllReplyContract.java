package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.AllReplyEntity;
import com.talrivel.shenzhouedu.entity.PublicEntity;

/**
 * All replies under one comment of a question: the paged child replies and answering one of them.
 */
public interface AllReplyContract {
    interface Presenter {
        void getChildReplyListByReplyId(String replyId, String currentPage);

        void comment(String qaId, String content, String parentId, String toUserId);
    }

    interface View extends BaseViewI<AllReplyEntity> {
        void showCommentSuccess(PublicEntity data);
    }
}
