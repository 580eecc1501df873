/*
 * Response envelope listing the question types under one subject for free paper assembly. Each
 * EntityBean pairs a type id and name with that type's question count. It has only getters and
 * setters.
 */
package com.talrivel.shenzhouedu.exam.entity;

import java.util.List;

/**
 * @description: 自由组卷 - 科目下的题型及题量
 */
public class ExamQuestionTypeEntity {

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

    public static class EntityBean {
        private int id;
        private String typeName;
        /**
         * Stored as given. Nothing here bounds how many questions of this type a user may request
         * against it.
         */
        private int questionNum;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public int getQuestionNum() {
            return questionNum;
        }

        public void setQuestionNum(int questionNum) {
            this.questionNum = questionNum;
        }
    }
}
