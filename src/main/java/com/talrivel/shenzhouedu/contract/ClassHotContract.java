package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.ClassTopicListEntity;

/**
 * Topic lists: the topics of the user's classes, and the user's own topics by kind.
 */
public interface ClassHotContract {
    interface Presenter {
        void getHotClassList(int currentPage);

        void getMyTopic(int which, int currentPage);
    }

    interface View extends BaseViewI<ClassTopicListEntity> {
        void onDataEmpty(String msg);

        /**
         * Reloads the first page on an outside event; lists that have none keep this no-op.
         */
        default void updateEvent() {
        }
    }
}
