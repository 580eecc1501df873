package com.talrivel.shenzhouedu.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Top-level expandable row; the adapter expands it from the sub-item list in
 * AbstractExpandableItem, not from programList.
 */
public class Level0ItemEntity extends AbstractExpandableItem<Level1ItemEntity> implements
    MultiItemEntity {
    public String chapterName;
    public List<Level1ItemEntity> programList;

    public Level0ItemEntity(String chapterName, List<Level1ItemEntity> programList) {
        this.chapterName = chapterName;
        this.programList = programList;
    }

    /**
     * Type 0 must stay distinct from Level1ItemEntity's type 1 so each level gets its own layout.
     */
    @Override public int getItemType() {
        return 0;
    }

    @Override public int getLevel() {
        return 0;
    }
}
