/*
 * Holds a two-level subject tree: each top entry has an id, a name and a list of child subjects,
 * and each child records its parent's id.
 */
package com.talrivel.shenzhouedu.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The majors (top-level subjects), each with its child subjects.
 */
public class VocationalEntity {

    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    /**
     * The beans implement Serializable but the outer VocationalEntity does not, so a single
     * EntityBean or child can be serialized while the whole response can't.
     */
    public static class EntityBean implements Serializable {
        private int id;
        private String subjectName;
        private List<ChildSubjectListBean> childSubjectList;

        public int getId() {
            return id;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public List<ChildSubjectListBean> getChildSubjectList() {
            return childSubjectList;
        }

        public static class ChildSubjectListBean implements Serializable {
            private int id;
            /**
             * parentId is stored as its own field, not derived from nesting, and nothing here
             * checks that it matches the enclosing EntityBean's id.
             */
            private int parentId;
            private String subjectName;

            public int getId() {
                return id;
            }

            public int getParentId() {
                return parentId;
            }

            public String getSubjectName() {
                return subjectName;
            }
        }
    }
}
