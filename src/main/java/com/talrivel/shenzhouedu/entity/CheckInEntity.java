/*
 * Holds the three replies a check-in screen reads, so they can be fetched one by one and passed on
 * as a single object. Each reply has the same shape: a success flag, a message and an entity
 * payload, and only the payload type differs. SaveCheckInEntity keeps that shape but with an
 * untyped Object payload. Nothing here checks or links the parts, and any of the three may be null
 * until it is set.
 */
package com.talrivel.shenzhouedu.entity;

import java.util.List;

/**
 * 签到页数据: the check-in record, the total and today's status, fetched together.
 */
public class CheckInEntity {
    /**
     * Each part is null after the no-argument constructor until its setter runs, so a reader must
     * check it before calling getEntity on it.
     */
    private CheckInRecordEntity checkInRecordEntity;
    private CheckTotalEntity checkTotalEntity;
    private IsCheckInEntity isCheckInEntity;

    /**
     * Leaves all three parts null, which suits filling them one at a time through the setters.
     */
    public CheckInEntity() {
    }

    /**
     * Stores the given references as they are, nulls included; assigning a reference makes no copy
     * and nothing is checked.
     */
    public CheckInEntity(CheckInRecordEntity checkInRecordEntity, CheckTotalEntity checkTotalEntity, IsCheckInEntity isCheckInEntity) {
        this.checkInRecordEntity = checkInRecordEntity;
        this.checkTotalEntity = checkTotalEntity;
        this.isCheckInEntity = isCheckInEntity;
    }

    public CheckInRecordEntity getCheckInRecordEntity() {
        return checkInRecordEntity;
    }

    public void setCheckInRecordEntity(CheckInRecordEntity checkInRecordEntity) {
        this.checkInRecordEntity = checkInRecordEntity;
    }

    public CheckTotalEntity getCheckTotalEntity() {
        return checkTotalEntity;
    }

    public void setCheckTotalEntity(CheckTotalEntity checkTotalEntity) {
        this.checkTotalEntity = checkTotalEntity;
    }

    public IsCheckInEntity getIsCheckInEntity() {
        return isCheckInEntity;
    }

    public void setIsCheckInEntity(IsCheckInEntity isCheckInEntity) {
        this.isCheckInEntity = isCheckInEntity;
    }

    /**
     * The entity is typed Object, so no payload structure is fixed here and a reader must check
     * its runtime type before casting. If the fields are never filled, success reads false and
     * message reads null.
     */
    public static class SaveCheckInEntity {
        private boolean success;
        private String message;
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
    }

    /**
     * The record reply wraps a month number and a list of dated entries; entity is null when it is
     * absent.
     */
    public static class CheckInRecordEntity {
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
             * mothNum is a primitive int, so it reads 0 when absent, and the code cannot tell a
             * missing value from a real zero.
             */
            private int mothNum;
            /**
             * The list is null when never filled, which is distinct from an empty list; each entry
             * carries only one date string.
             */
            private List<UserSignInMapListBean> userSignInMapList;

            public int getMothNum() {
                return mothNum;
            }

            public void setMothNum(int mothNum) {
                this.mothNum = mothNum;
            }

            public List<UserSignInMapListBean> getUserSignInMapList() {
                return userSignInMapList;
            }

            public void setUserSignInMapList(List<UserSignInMapListBean> userSignInMapList) {
                this.userSignInMapList = userSignInMapList;
            }

            public static class UserSignInMapListBean {
                /**
                 * The date is kept as the raw string. Nothing here parses it or checks its format,
                 * so a caller must parse it before comparing or sorting dates.
                 */
                private String signDate;

                public String getSignDate() {
                    return signDate;
                }

                public void setSignDate(String signDate) {
                    this.signDate = signDate;
                }
            }
        }
    }

    public static class CheckTotalEntity {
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
             * signNum is a primitive int, so it reads 0 both when the count is zero and when it is
             * absent.
             */
            private int signNum;

            public int getSignNum() {
                return signNum;
            }

            public void setSignNum(int signNum) {
                this.signNum = signNum;
            }
        }
    }

    /**
     * The payload of this reply holds one int named totalNum; this code does not fix whether it is
     * a flag or a count.
     */
    public static class IsCheckInEntity {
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
            private int totalNum;

            public int getTotalNum() {
                return totalNum;
            }

            public void setTotalNum(int totalNum) {
                this.totalNum = totalNum;
            }
        }
    }
}
