/*
 * Pairs a presenter that loads hot class groups for a given number with a view that receives the
 * resulting list of HotGroupList rows.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.HotClassList;

import java.util.List;

/**
 * The older hot classes list.
 */
public interface ClassListviewContract {
    interface Presenter {
        void findClassListviewData(int number);
    }

    interface View extends BaseViewI<List<HotClassList.Entity.HotGroupList>> {
    }
}
