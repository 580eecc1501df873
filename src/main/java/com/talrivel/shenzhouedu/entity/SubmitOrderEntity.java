/*
 * Carries the data for an order confirmation: entity groups the items in shopVoList, the coupons
 * in couponCodeList, the activities in activityList and an account balance in userAccount. Every
 * level has getters and setters. The coupon types and ActivityBean implement Serializable, and all
 * of their fields are primitives, Strings or Serializable types, so they pass through Java
 * serialization. ShopVoListBean, UserAccountBean, EntityBean and the outer class do not implement
 * it, and writing them with an ObjectOutputStream throws NotSerializableException.
 */
package com.talrivel.shenzhouedu.entity;

import java.io.Serializable;
import java.util.List;

public class SubmitOrderEntity {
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
         * Line items, each carrying only a name and a double price; nothing here adds the prices
         * up.
         */
        private List<ShopVoListBean> shopVoList;
        /**
         * Null unless filled, and distinct from an empty list; test both before iterating.
         */
        private List<CouponCodeListBean> couponCodeList;
        /**
         * Null unless filled, like the other lists in this object.
         */
        private List<ActivityBean> activityList;
        /**
         * Null when not filled, so check getUserAccount() before calling getBalance() to avoid a
         * NullPointerException.
         */
        private UserAccountBean userAccount;

        public List<ShopVoListBean> getShopVoList() {
            return shopVoList;
        }

        public void setShopVoList(List<ShopVoListBean> shopVoList) {
            this.shopVoList = shopVoList;
        }

        public List<CouponCodeListBean> getCouponCodeList() {
            return couponCodeList;
        }

        public void setCouponCodeList(List<CouponCodeListBean> couponCodeList) {
            this.couponCodeList = couponCodeList;
        }

        public List<ActivityBean> getActivityList() {
            return activityList;
        }

        public void setActivityList(List<ActivityBean> activityList) {
            this.activityList = activityList;
        }

        public UserAccountBean getUserAccount() {
            return userAccount;
        }

        public void setUserAccount(UserAccountBean userAccount) {
            this.userAccount = userAccount;
        }

        public static class ShopVoListBean {
            private String shopName;
            private double price;

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }
        }

        /**
         * One coupon entry: code is a String, type is an int code not interpreted here, and coupon
         * holds its terms.
         */
        public static class CouponCodeListBean implements Serializable {
            private String code;
            private int type;
            private CouponBean coupon;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public CouponBean getCoupon() {
                return coupon;
            }

            public void setCoupon(CouponBean coupon) {
                this.coupon = coupon;
            }

            public static class CouponBean implements Serializable {
                private String title;
                private double limitAtion;
                /**
                 * An int code; this class stores it independently of endTime (a String) and
                 * endDayNum (an int) and chooses between none of them.
                 */
                private int timeType;
                private String endTime;
                private int endDayNum;
                /**
                 * A double stored as given; the class compares it against no other amount.
                 */
                private double minAmount;
                private SubjectMapBean subjectMap;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public double getLimitAtion() {
                    return limitAtion;
                }

                public void setLimitAtion(double limitAtion) {
                    this.limitAtion = limitAtion;
                }

                public int getTimeType() {
                    return timeType;
                }

                public void setTimeType(int timeType) {
                    this.timeType = timeType;
                }

                public String getEndTime() {
                    return endTime;
                }

                public void setEndTime(String endTime) {
                    this.endTime = endTime;
                }

                public int getEndDayNum() {
                    return endDayNum;
                }

                public void setEndDayNum(int endDayNum) {
                    this.endDayNum = endDayNum;
                }

                public double getMinAmount() {
                    return minAmount;
                }

                public void setMinAmount(double minAmount) {
                    this.minAmount = minAmount;
                }

                public SubjectMapBean getSubjectMap() {
                    return subjectMap;
                }

                public void setSubjectMap(SubjectMapBean subjectMap) {
                    this.subjectMap = subjectMap;
                }

                public static class SubjectMapBean implements Serializable {
                    private String subjectName;
                    /**
                     * Null when not filled, so getSubjectMap().getSubChildmap().getSubjectName()
                     * needs a null test at each of the two map steps.
                     */
                    private SubChildmapBean subChildmap;

                    public String getSubjectName() {
                        return subjectName;
                    }

                    public void setSubjectName(String subjectName) {
                        this.subjectName = subjectName;
                    }

                    public SubChildmapBean getSubChildmap() {
                        return subChildmap;
                    }

                    public void setSubChildmap(SubChildmapBean subChildmap) {
                        this.subChildmap = subChildmap;
                    }

                    /**
                     * Both this class and SubjectMapBean have a subjectName field; they are
                     * separate values at two levels of the tree.
                     */
                    public static class SubChildmapBean implements Serializable {
                        private String subjectName;

                        public String getSubjectName() {
                            return subjectName;
                        }

                        public void setSubjectName(String subjectName) {
                            this.subjectName = subjectName;
                        }
                    }
                }
            }
        }

        public static class ActivityBean implements Serializable {
            /**
             * A long, unlike the int ids used in the other entities here, so values beyond
             * 2147483647 fit.
             */
            private long id;
            private String activityName;
            /**
             * A String rather than an int code, so compare it with equals, not ==.
             */
            private String activityType;
            /**
             * askAmount and subAmount are two doubles stored independently; no arithmetic on them
             * happens in this class.
             */
            private double askAmount;
            private double subAmount;
            private String depict;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getActivityName() {
                return activityName;
            }

            public void setActivityName(String activityName) {
                this.activityName = activityName;
            }

            public String getActivityType() {
                return activityType;
            }

            public void setActivityType(String activityType) {
                this.activityType = activityType;
            }

            public double getAskAmount() {
                return askAmount;
            }

            public void setAskAmount(double askAmount) {
                this.askAmount = askAmount;
            }

            public double getSubAmount() {
                return subAmount;
            }

            public void setSubAmount(double subAmount) {
                this.subAmount = subAmount;
            }

            public String getDepict() {
                return depict;
            }

            public void setDepict(String depict) {
                this.depict = depict;
            }
        }

        public static class UserAccountBean {
            /**
             * A double; it reads 0.0 both when unset and when the balance is zero, so the two
             * cases cannot be told apart.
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
}
