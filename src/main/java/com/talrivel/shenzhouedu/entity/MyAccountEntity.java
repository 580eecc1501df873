/*
 * Holds a success flag, a message and one payload with a single balance amount; setters store and
 * getters return values unchanged.
 */
package com.talrivel.shenzhouedu.entity;

public class MyAccountEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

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

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean {
        /**
         * Primitive, so an unset balance reads 0.0; only a null entity, not this field, can show
         * that the payload is missing.
         */
        private double balance;

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }
    }
}
