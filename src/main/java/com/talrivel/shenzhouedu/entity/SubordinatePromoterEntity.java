/*
 * Carries one page of agent user rows under entity, plus a totalCount kept beside the list. Each
 * row has a name, a customer count, a creation time as text and an income amount as a double.
 * Every level has getters and setters; unset lists read null, ints 0 and doubles 0.0.
 */
package com.talrivel.shenzhouedu.entity;

import java.util.List;

public class SubordinatePromoterEntity {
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
         * Not derived from agentUserList, and nothing keeps the two in step; with a totalCount of
         * 30 and a list of 10 rows, both are stored unchanged.
         */
        private int totalCount;
        private List<AgentUserListBean> agentUserList;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<AgentUserListBean> getAgentUserList() {
            return agentUserList;
        }

        public void setAgentUserList(List<AgentUserListBean> agentUserList) {
            this.agentUserList = agentUserList;
        }

        public static class AgentUserListBean {
            private String agentUserName;
            /**
             * An int count that reads 0 when not filled.
             */
            private int customerNum;
            /**
             * Raw text; nothing here parses or checks its format.
             */
            private String createTime;
            /**
             * The class adds nothing up itself; the double is stored as given and should be
             * formatted before display.
             */
            private double incomeSumPrice;

            public String getAgentUserName() {
                return agentUserName;
            }

            public void setAgentUserName(String agentUserName) {
                this.agentUserName = agentUserName;
            }

            public int getCustomerNum() {
                return customerNum;
            }

            public void setCustomerNum(int customerNum) {
                this.customerNum = customerNum;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public double getIncomeSumPrice() {
                return incomeSumPrice;
            }

            public void setIncomeSumPrice(double incomeSumPrice) {
                this.incomeSumPrice = incomeSumPrice;
            }
        }
    }
}
