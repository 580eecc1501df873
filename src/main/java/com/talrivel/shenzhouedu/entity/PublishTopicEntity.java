/*
 * Holds a success flag and a message, each with a getter only. Nothing here assigns them, so
 * unfilled they read false and null.
 */
package com.talrivel.shenzhouedu.entity;


/**
 * Answer of publishing a topic.
 */
public class PublishTopicEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
