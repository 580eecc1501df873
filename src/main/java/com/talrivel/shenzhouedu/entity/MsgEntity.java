/*
 * Holds a success flag, a message and a list of message records, each with an id, a type code, a
 * status code, a text body and a creation time; setters store and getters return values unchanged.
 */
package com.talrivel.shenzhouedu.entity;

import java.util.List;

public class MsgEntity {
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
        /**
         * Type and status are bare ints; nothing here names or limits their values, and an unset
         * one reads 0.
         */
        private int msgType;
        private int status;
        /**
         * The text body, stored as given; createTime below is likewise kept as unparsed text.
         */
        private String context;
        private String createTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMsgType() {
            return msgType;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
