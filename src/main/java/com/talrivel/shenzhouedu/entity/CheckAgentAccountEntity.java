/*
 * Plain bean with a getter and a setter for every field: a success flag, a message and a list of
 * account entries.
 */
package com.talrivel.shenzhouedu.entity;

import java.util.List;

public class CheckAgentAccountEntity {
    private boolean success;
    private String message;
    /**
     * entity is a list, so several accounts can come back in one response, and it stays null until
     * set.
     */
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
        /**
         * accountType is a bare int; this class gives its values no meaning and does not check
         * them.
         */
        private int accountType;
        private String account;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAccountType() {
            return accountType;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }
    }
}
