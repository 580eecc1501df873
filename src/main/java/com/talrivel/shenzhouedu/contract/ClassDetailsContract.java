package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.ClassDetailsEntity;
import com.talrivel.shenzhouedu.entity.ClassTopicListEntity;
import com.talrivel.shenzhouedu.entity.TopicCommentEntity;

/**
 * A class page: its details, its paged topics and joining it.
 */
public interface ClassDetailsContract {
    interface Presenter {
        void getClassDetails(String classId);

        void getClassTopicList(String classId, int currentPage);

        void addClass(String classId);
    }

    interface View extends BaseViewI<ClassDetailsEntity> {
        void onTopicListResult(ClassTopicListEntity data);

        void onAddClassSuccess(TopicCommentEntity data);

        /**
         * The first page of topics is empty.
         */
        void onEmpty();
    }
}
