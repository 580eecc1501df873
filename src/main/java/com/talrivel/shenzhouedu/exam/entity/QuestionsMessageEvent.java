/*
 * Serializable event pairing a text message with a zongPosition number. The constructor takes the
 * number first and the message second, the reverse of the field order, so check argument order
 * when creating one.
 */
package com.talrivel.shenzhouedu.exam.entity;

import java.io.Serializable;

/**
 * @action 考试消息
 */
public class QuestionsMessageEvent implements Serializable {

    private String message;
    private int zongPosition;

    public QuestionsMessageEvent(int zongP, String message) {
        this.message = message;
        this.zongPosition = zongP;
    }

    public int getZongPosition() {
        return zongPosition;
    }

    public void setZongPosition(int zongPosition) {
        this.zongPosition = zongPosition;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
