/*
 * Holds a success flag, a message and a list of income entries; each entry ties a user (nickname
 * and mobile), a list of shop names, a creation time and an income amount. Every class here is a
 * plain holder whose setters store the given value and whose getters return it unchanged, with no
 * checks or copies.
 */
package com.talrivel.shenzhouedu.entity;

import java.util.List;

public class InComeListEntity {
    private boolean success;
    private String message;
    /**
     * Stays null until setEntity is called; a caller that loops over it must check for null, since
     * nothing here substitutes an empty list.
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
        private UserMapBean userMap;
        private List<ShopMapListBean> shopMapList;
        /**
         * Kept as text; nothing here parses or validates the time.
         */
        private String createTime;
        /**
         * A primitive, so an entry whose amount was never set reads 0.0 rather than null, and a
         * missing amount can't be told apart from a zero one.
         */
        private double incomePrice;

        public UserMapBean getUserMap() {
            return userMap;
        }

        public void setUserMap(UserMapBean userMap) {
            this.userMap = userMap;
        }

        public List<ShopMapListBean> getShopMapList() {
            return shopMapList;
        }

        public void setShopMapList(List<ShopMapListBean> shopMapList) {
            this.shopMapList = shopMapList;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public double getIncomePrice() {
            return incomePrice;
        }

        public void setIncomePrice(double incomePrice) {
            this.incomePrice = incomePrice;
        }

        public static class UserMapBean {
            private String nickname;
            private String mobile;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }

        public static class ShopMapListBean {
            private String shopName;

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }
        }
    }
}
