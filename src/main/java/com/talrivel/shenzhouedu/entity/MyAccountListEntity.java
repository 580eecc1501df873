/*
 * Holds a success flag, a message and a list of account history records, each with a type given as
 * text, a transaction amount and a creation time.
 */
package com.talrivel.shenzhouedu.entity;

import java.util.List;

public class MyAccountListEntity {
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
        /**
         * Free text; nothing here restricts it to a set of values.
         */
        private String actHistoryType;
        /**
         * Stored as given, sign included; nothing here checks or rounds it, and an unset amount
         * reads 0.0.
         */
        private double trxAmount;
        private String createTime;

        public String getActHistoryType() {
            return actHistoryType;
        }

        public void setActHistoryType(String actHistoryType) {
            this.actHistoryType = actHistoryType;
        }

        public double getTrxAmount() {
            return trxAmount;
        }

        public void setTrxAmount(double trxAmount) {
            this.trxAmount = trxAmount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
