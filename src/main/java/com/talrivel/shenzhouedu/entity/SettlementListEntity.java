/*
 * Carries one page of settlement records. entity holds a totalCount and a settlementList of rows,
 * each with an id, status, cycleNum, createTime and balancePrice. Every level has getters and
 * setters.
 */
package com.talrivel.shenzhouedu.entity;

import java.util.List;

public class SettlementListEntity {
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
         * Kept apart from the list, and nothing ties it to settlementList.size(); with 45 and a
         * list of 20 rows, both are stored as given.
         */
        private int totalCount;
        private List<SettlementListBean> settlementList;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<SettlementListBean> getSettlementList() {
            return settlementList;
        }

        public void setSettlementList(List<SettlementListBean> settlementList) {
            this.settlementList = settlementList;
        }

        public static class SettlementListBean {
            private int id;
            /**
             * An int code not interpreted in this class; it defaults to 0 when unset.
             */
            private int status;
            private int cycleNum;
            /**
             * Raw text; nothing here parses or checks its format.
             */
            private String createTime;
            /**
             * A double stored as given; format it before display, since decimal amounts are
             * approximated.
             */
            private double balancePrice;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getCycleNum() {
                return cycleNum;
            }

            public void setCycleNum(int cycleNum) {
                this.cycleNum = cycleNum;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public double getBalancePrice() {
                return balancePrice;
            }

            public void setBalancePrice(double balancePrice) {
                this.balancePrice = balancePrice;
            }
        }
    }
}
