/*
 * Queries the list of memberships and whether a given user holds one. The list uses the base view
 * type, and the membership check answers through showIsMember.
 */
package com.talrivel.shenzhouedu.contract;

import com.talrivel.shenzhouedu.base.BaseViewI;
import com.talrivel.shenzhouedu.entity.UserMemberEntity;
import com.talrivel.shenzhouedu.entity.UserMemberListEntity;

public interface MyMemberContract {
    interface Presenter{
        void queryUserMemberList();
        void queryMyMember(String userId);
    }
    interface View extends BaseViewI<UserMemberListEntity> {
        void showIsMember(UserMemberEntity data);
    }



}
