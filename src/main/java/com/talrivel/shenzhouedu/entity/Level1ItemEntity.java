package com.talrivel.shenzhouedu.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Level1ItemEntity implements MultiItemEntity {
    public String programName;

    public Level1ItemEntity(String programName){
        this.programName = programName;
    }
    /**
     * Type 1 pairs with Level0ItemEntity's type 0; keep them distinct.
     */
    @Override public int getItemType() {
        return 1;
    }
}
