/*
 * Loads a page of a user's child agent users, by a page index string, into a view based on
 * SubordinatePromoterEntity.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.SubordinatePromoterEntity;

/**
 * Describe ：下级推广员契约类
 */

public interface SubordinatePromoterContract {
    interface Presenter {
        void queryChildAgentUserList(String userId,String pageIndex);
    }

    interface View extends BaseViewI<SubordinatePromoterEntity> {


    }



}
