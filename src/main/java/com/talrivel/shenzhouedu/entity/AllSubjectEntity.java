/*
 * Read-only bean: a success flag, a message and a list of entries, each with only an id and a
 * subjectName; it has no setters or logic.
 */
package com.talrivel.shenzhouedu.entity;

import java.util.List;

/**
 * The majors a user can add.
 */
public class AllSubjectEntity {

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

    public static class EntityBean {
        private int id;
        private String subjectName;

        public int getId() {
            return id;
        }

        public String getSubjectName() {
            return subjectName;
        }
    }
}
