/*
 * Models the replies for coupons and gift cards: a bare reply whose payload is an untyped Object,
 * a coupon list reply and a gift card list reply. All three keep the success, message and entity
 * shape and have setters as well as getters. A coupon entry nests its details one level down in
 * couponMap, which carries course names and a two-level subject map, while a gift card entry is
 * flat. No field is validated, so absent primitives read 0 or false and absent references read
 * null.
 */
package com.talrivel.shenzhouedu.entity;

import java.util.List;

public class CouponEntity {
    private boolean success;
    private String message;
    /**
     * Typed Object, so no payload structure is fixed here; any reader must check the runtime type
     * before casting.
     */
    private Object entity;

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

    public Object getEntity() {
        return entity;
    }

    public void setEntity(Object entity) {
        this.entity = entity;
    }

    /**
     * Coupon list reply. Its entity list is null when absent, so iterate it only after a null
     * check.
     */
    public static class MCouponEntity {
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
             * Each entry only holds couponMap, and all coupon data sits one level down. Reading a
             * coupon is getCouponMap() and then its getters, and couponMap itself may be null.
             */
            private CouponMapBean couponMap;

            public CouponMapBean getCouponMap() {
                return couponMap;
            }

            public void setCouponMap(CouponMapBean couponMap) {
                this.couponMap = couponMap;
            }

            public static class CouponMapBean {
                /**
                 * status and type are plain ints. Nothing here names their values, and an absent
                 * one reads 0, the same as a real 0.
                 */
                private int status;
                /**
                 * endDayNum sits beside endTime, which is a raw string. The two are stored
                 * independently and nothing keeps them consistent.
                 */
                private int endDayNum;
                private int type;
                /**
                 * Amounts are doubles, so binary rounding shows up in arithmetic: 0.1 + 0.2 gives
                 * 0.30000000000000004. Round sums before showing them.
                 */
                private double limitAtion;
                private String endTime;
                private double minAmount;
                /**
                 * courseNameList and subjectMap are independent references, so either can be null
                 * while the other is set.
                 */
                private List<CourseNameListBean> courseNameList;
                private SubjectMapBean subjectMap;

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public int getEndDayNum() {
                    return endDayNum;
                }

                public void setEndDayNum(int endDayNum) {
                    this.endDayNum = endDayNum;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public double getLimitAtion() {
                    return limitAtion;
                }

                public void setLimitAtion(double limitAtion) {
                    this.limitAtion = limitAtion;
                }

                public String getEndTime() {
                    return endTime;
                }

                public void setEndTime(String endTime) {
                    this.endTime = endTime;
                }

                public double getMinAmount() {
                    return minAmount;
                }

                public void setMinAmount(double minAmount) {
                    this.minAmount = minAmount;
                }

                public List<CourseNameListBean> getCourseNameList() {
                    return courseNameList;
                }

                public void setCourseNameList(List<CourseNameListBean> courseNameList) {
                    this.courseNameList = courseNameList;
                }

                public SubjectMapBean getSubjectMap() {
                    return subjectMap;
                }

                public void setSubjectMap(SubjectMapBean subjectMap) {
                    this.subjectMap = subjectMap;
                }

                public static class CourseNameListBean {
                    private String courseName;

                    public String getCourseName() {
                        return courseName;
                    }

                    public void setCourseName(String courseName) {
                        this.courseName = courseName;
                    }
                }

                /**
                 * There are two levels of subject: this map's subjectName and the child map's own
                 * subjectName. The inner one is read as
                 * getSubjectMap().getSubChildmap().getSubjectName(), with a null check at each
                 * step.
                 */
                public static class SubjectMapBean {
                    private String subjectName;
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

                    public static class SubChildmapBean {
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
    }

    /**
     * Gift card list reply. Its shape matches MCouponEntity, but its entries are flat and have no
     * inner map.
     */
    public static class MGiftCardEntity {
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
             * cardType and useType are ints with no named values here, and 0 cannot be told apart
             * from an absent value.
             */
            private int cardType;
            private double amount;
            /**
             * code and codePwd are stored as two independent strings; nothing here ties them
             * together or checks them.
             */
            private String code;
            private String codePwd;
            private int useType;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCardType() {
                return cardType;
            }

            public void setCardType(int cardType) {
                this.cardType = cardType;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getCodePwd() {
                return codePwd;
            }

            public void setCodePwd(String codePwd) {
                this.codePwd = codePwd;
            }

            public int getUseType() {
                return useType;
            }

            public void setUseType(int useType) {
                this.useType = useType;
            }
        }
    }
}
