package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.ClassAllEntity;
import com.talrivel.shenzhouedu.entity.TopicCommentEntity;

/**
 * The paged list of all classes, and joining a class from it.
 */
public interface ClassAllListContract {
    interface Presenter {
        /**
         * A null or empty className lists every class.
         */
        void getClassAllList(String className, int currentPage);

        void addClass(String classId);
    }

    interface View extends BaseViewI<ClassAllEntity> {
        void onAddClassSuccess(TopicCommentEntity data);

        /**
         * Reloads the first page, as a pull-to-refresh does.
         */
        void updateEvent();
    }
}
