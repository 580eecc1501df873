/*
 * Carries one category record, an int id and a typeName, beside a success flag and a message. Only
 * getters exist and nothing here writes the fields, so unfilled values read 0, null and false.
 */
package com.talrivel.shenzhouedu.entity;


/**
 * The question category of a teacher.
 */
public class QuestionClassificationEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private int id;
        private String typeName;

        public int getId() {
            return id;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
