/*
 * Holds exam points as a two-level tree: a response envelope lists chapter-level EntityBean items,
 * and each chapter has SonLoresetPointBean children. Both levels implement MultiItemEntity, with
 * chapters returning item type 0 and children returning 1, so one adapter can tell the two kinds
 * of row apart. The chapter also extends AbstractExpandableItem, which keeps its own sub-item list
 * apart from the sonLoresetPoint field. The adapter's expand and collapse work on that inherited
 * list, not on this field.
 */
package com.talrivel.shenzhouedu.exam.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * @description: 考点(章 -> 知识点)
 */
public class ExamSitesEntity {

    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    /**
     * 一级考点(章), 子项为 sonLoresetPoint
     */
    public static class EntityBean extends AbstractExpandableItem<EntityBean.SonLoresetPointBean> implements MultiItemEntity {
        private int id;
        private String pointName;
        private int questionCount;
        /**
         * Filled through its own setter only. Nothing in this class copies it into the inherited
         * sub-item list, so a chapter expands to nothing until its children are added as sub
         * items.
         */
        private List<SonLoresetPointBean> sonLoresetPoint;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPointName() {
            return pointName;
        }

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public void setQuestionCount(int questionCount) {
            this.questionCount = questionCount;
        }

        public List<SonLoresetPointBean> getSonLoresetPoint() {
            return sonLoresetPoint;
        }

        public void setSonLoresetPoint(List<SonLoresetPointBean> sonLoresetPoint) {
            this.sonLoresetPoint = sonLoresetPoint;
        }

        @Override
        public int getItemType() {
            // 0 marks a chapter row. It must differ from the child's 1, or an adapter keyed on
            // item type would render chapters and points with the same layout.
            return 0;
        }

        @Override
        public int getLevel() {
            // Level 0 puts chapters at the top of the expandable hierarchy. The children do not
            // extend AbstractExpandableItem, so they have no sub items and cannot expand further.
            return 0;
        }

        /**
         * 二级考点
         */
        public static class SonLoresetPointBean implements MultiItemEntity {
            private int id;
            private String pointName;
            private int questionCount;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPointName() {
                return pointName;
            }

            public void setPointName(String pointName) {
                this.pointName = pointName;
            }

            public int getQuestionCount() {
                return questionCount;
            }

            public void setQuestionCount(int questionCount) {
                this.questionCount = questionCount;
            }

            @Override
            public int getItemType() {
                // 1 marks a second-level point row, the counterpart of the chapter's 0.
                return 1;
            }
        }
    }
}
