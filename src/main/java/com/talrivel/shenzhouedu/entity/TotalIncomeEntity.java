/*
 * Immutable bundle of two PublicEntity values, an income list page and a page number. All are
 * filled once in the constructor and only read afterwards.
 */
package com.talrivel.shenzhouedu.entity;

public class TotalIncomeEntity {
    private PublicEntity publicEntity_1;
    private PublicEntity publicEntity_2;
    private InComeListEntity inComeListEntity;
    private int currentPage;

    /**
     * Argument order matters: the first PublicEntity becomes publicEntity_1 and the second becomes
     * publicEntity_2. No null checks are done.
     */
    public TotalIncomeEntity(PublicEntity publicEntity_1, PublicEntity publicEntity_2, InComeListEntity inComeListEntity, int currentPage) {
        this.publicEntity_1 = publicEntity_1;
        this.publicEntity_2 = publicEntity_2;
        this.inComeListEntity = inComeListEntity;
        this.currentPage = currentPage;
    }

    public PublicEntity getPublicEntity_1() {
        return publicEntity_1;
    }

    public PublicEntity getPublicEntity_2() {
        return publicEntity_2;
    }

    public InComeListEntity getInComeListEntity() {
        return inComeListEntity;
    }

    public int getCurrentPage() {
        return currentPage;
    }
}
