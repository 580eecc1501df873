/*
 * Fetches a page of past live sessions, with the page index, size, category and user id passed as
 * ints rather than strings. Results go to a view based on HistoryLiveEntity.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BasePresenterI;
import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.HistoryLiveEntity;

/**
 * Only this outer interface extends BasePresenterI. The nested Presenter and View don't inherit
 * from it, since a nested interface doesn't pick up the enclosing interface's supertypes.
 */
public interface HistoryLiveListContract extends BasePresenterI{
    interface Presenter{
        void getHistoryList(int pageIndex,int pageSize,int categoryId,int userId);
    }

    interface View extends BaseViewI<HistoryLiveEntity> {
    }
}
