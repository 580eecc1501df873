/*
 * Carries a reply made of a success flag, a message and a list of entries, each holding one
 * typeKey string. Every level has plain getters and setters, so a caller can build or replace the
 * whole tree in code.
 */
package com.talrivel.shenzhouedu.entity;

import java.util.List;

public class QueryPayTypeEntity {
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

    /**
     * One list element; typeKey is its only data and stays null until set.
     */
    public static class EntityBean {
        private String typeKey;

        public String getTypeKey() {
            return typeKey;
        }

        public void setTypeKey(String typeKey) {
            this.typeKey = typeKey;
        }
    }
}
