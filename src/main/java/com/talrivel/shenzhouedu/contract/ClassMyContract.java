package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.ClassAllEntity;

/**
 * The classes the user joined, page by page.
 */
public interface ClassMyContract {
    interface Presenter {
        void getMyClassList(int currentPage);
    }

    interface View extends BaseViewI<ClassAllEntity> {
        /**
         * The first page is empty; name is the user's name, or "用户" when logged out.
         */
        void onDataEmpty(String name);
    }
}
