/*
 * Response to whether a saved free paper assembly rule exists, given as the boolean entity
 * alongside success and message. Because entity is a primitive, a missing value reads as false
 * rather than null.
 */
package com.talrivel.shenzhouedu.exam.entity;

/**
 * @description: 是否有记住的自由组卷规则
 */
public class GroupExamRecordEntity {

    private boolean success;
    private String message;
    private boolean entity;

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

    public boolean isEntity() {
        return entity;
    }

    public void setEntity(boolean entity) {
        this.entity = entity;
    }
}
