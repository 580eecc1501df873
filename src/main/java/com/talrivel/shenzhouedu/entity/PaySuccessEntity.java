/*
 * Holds a success flag, a message and a payload typed only as Object; getEntity returns whatever
 * was stored, so a reader must test its type before casting.
 */
package com.talrivel.shenzhouedu.entity;

public class PaySuccessEntity {
    private boolean success;
    private String message;
    private Object entity;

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

    public Object getEntity() {
        return entity;
    }

    public void setEntity(Object entity) {
        this.entity = entity;
    }
}
