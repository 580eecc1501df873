/*
 * Immutable bundle of an account summary, an account list page and its page number. All three are
 * set once in the constructor and only read afterwards.
 */
package com.talrivel.shenzhouedu.entity;

public class MyAccountDataEntity {
    private MyAccountEntity myAccountEntity;
    private MyAccountListEntity myAccountListEntity;
    private int currentPage;

    /**
     * No null checks: either entity may be null and is returned exactly as given.
     */
    public MyAccountDataEntity(MyAccountEntity myAccountEntity, MyAccountListEntity myAccountListEntity,int currentPage) {
        this.myAccountEntity = myAccountEntity;
        this.myAccountListEntity = myAccountListEntity;
        this.currentPage = currentPage;
    }

    public MyAccountEntity getMyAccountEntity() {
        return myAccountEntity;
    }

    public MyAccountListEntity getMyAccountListEntity() {
        return myAccountListEntity;
    }

    public int getCurrentPage() {
        return currentPage;
    }
}
