package com.talrivel.shenzhouedu.entity;


/**
 * Answer of join, comment, like and report; entity is the new count (replies or likes) where there is one.
 */
public class TopicCommentEntity {
    private boolean success;
    private String message;
    private String entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getEntity() {
        return entity;
    }
}
