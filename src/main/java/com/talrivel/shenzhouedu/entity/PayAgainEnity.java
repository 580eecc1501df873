/*
 * Holds a success flag, a message and one payload pairing an order with the user's account
 * balance. The order carries its number, a type given as text, three amounts and a list of lines,
 * each naming a shop id, a shop type and a bought quantity. Setters store and getters return each
 * value unchanged, with no checks, so whoever fills the object keeps any link between the amounts
 * or between the lines and the totals.
 */
package com.talrivel.shenzhouedu.entity;

import java.util.List;

public class PayAgainEnity {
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
        private OrderBean order;
        /**
         * Both references start null; a reader needs to check each one before going into it.
         */
        private UserAccountBean userAccount;

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public UserAccountBean getUserAccount() {
            return userAccount;
        }

        public void setUserAccount(UserAccountBean userAccount) {
            this.userAccount = userAccount;
        }

        public static class OrderBean {
            private String orderNo;
            private String orderType;
            /**
             * realPrice, freightPrice and yhPrice are three separate doubles; nothing here
             * computes one from the others, and each reads 0.0 when unset.
             */
            private double realPrice;
            private double freightPrice;
            private double yhPrice;
            private List<OrderDetailsListBean> orderDetailsList;

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getOrderType() {
                return orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public double getRealPrice() {
                return realPrice;
            }

            public void setRealPrice(double realPrice) {
                this.realPrice = realPrice;
            }

            public double getFreightPrice() {
                return freightPrice;
            }

            public void setFreightPrice(double freightPrice) {
                this.freightPrice = freightPrice;
            }

            public double getYhPrice() {
                return yhPrice;
            }

            public void setYhPrice(double yhPrice) {
                this.yhPrice = yhPrice;
            }

            public List<OrderDetailsListBean> getOrderDetailsList() {
                return orderDetailsList;
            }

            public void setOrderDetailsList(List<OrderDetailsListBean> orderDetailsList) {
                this.orderDetailsList = orderDetailsList;
            }

            public static class OrderDetailsListBean {
                /**
                 * Ids and quantities are ints that read 0 when unset, so a line with shopId 0 or
                 * buyNum 0 may simply be unfilled; nothing here rejects a negative quantity.
                 */
                private int shopId;
                /**
                 * Free text, with no check against a fixed set.
                 */
                private String shopType;
                private int buyNum;

                public int getShopId() {
                    return shopId;
                }

                public void setShopId(int shopId) {
                    this.shopId = shopId;
                }

                public String getShopType() {
                    return shopType;
                }

                public void setShopType(String shopType) {
                    this.shopType = shopType;
                }

                public int getBuyNum() {
                    return buyNum;
                }

                public void setBuyNum(int buyNum) {
                    this.buyNum = buyNum;
                }
            }
        }

        /**
         * Same single-balance shape as MyAccountEntity.EntityBean but a separate type, so one
         * can't be passed where the other is wanted.
         */
        public static class UserAccountBean {
            private double balance;

            public double getBalance() {
                return balance;
            }

            public void setBalance(double balance) {
                this.balance = balance;
            }
        }
    }
}
