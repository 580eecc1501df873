/*
 * Holds a success flag, a message and one wide payload of user, agent, result and earnings fields.
 * The payload has only getters and the outer class has no entity setter, so nothing in these
 * classes assigns a payload field; any field not filled from outside keeps its Java default: false
 * for booleans, 0 for numbers, null for text. Nothing here marks which fields a given reply fills.
 */
package com.talrivel.shenzhouedu.entity;

import java.io.Serializable;

/**
 * The common reply: success, message and one entity whose fields depend on the call (the user's
 * profile, an agent check, ...).
 */
public class PublicEntity {

    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Serializable, with only String and primitive fields, so Java serialization of it reaches
     * nothing non-serializable; with no serialVersionUID declared, the JVM derives one from the
     * field layout, so adding or renaming a field changes that id and earlier streams stop
     * deserializing.
     */
    public static class EntityBean implements Serializable {
        private int id;
        private String avatar;
        private String nickname;
        private String mobile;
        private String userInfo;
        private boolean agentUser;
        private boolean isContinue;
        private int agentId;
        private String msg;
        /**
         * Held as one string; nothing here splits it into separate ids or checks its format.
         */
        private String subjectIds;
        private String userKeyWord;
        private String userStatus;
        private String realName;
        /**
         * An int code with no named values here; an unset one reads 0.
         */
        private int gender;
        private String email;
        private String name;
        private boolean result;//交卷后: 已出报告
        private boolean mark;//交卷后: 需要自评
        // 推广员 / 收益 / 结算
        private int count;
        private double incomeSumPrice;
        private int customerNum;
        private int orderNum;
        private int childNum;
        private int userType;
        private int status;
        /**
         * isInvite is an int, unlike the boolean flags above; nothing here limits it to 0 or 1.
         */
        private int isInvite;
        private String shareUrl;
        private String agentUserName;
        /**
         * sumIncomePrice, balancePrice, spreadPrice and rewardPrice are independent doubles, as is
         * incomeSumPrice above; nothing here derives one from another.
         */
        private double sumIncomePrice;
        private double balancePrice;
        private double spreadPrice;
        private double rewardPrice;
        private String createTime;
        private int cycleNum;
        /**
         * A boolean that reads false when unset, so an unset flag and a false one look the same.
         */
        private boolean availabled;
        /**
         * days and cycleNum are ints that read 0 when unset; nothing here bounds them.
         */
        private int days;

        public int getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUserInfo() {
            return userInfo;
        }

        public boolean isAgentUser() {
            return agentUser;
        }

        public boolean isContinue() {
            return isContinue;
        }

        public int getAgentId() {
            return agentId;
        }

        public String getMsg() {
            return msg;
        }

        public String getSubjectIds() {
            return subjectIds;
        }

        public String getUserKeyWord() {
            return userKeyWord;
        }

        public String getUserStatus() {
            return userStatus;
        }

        public String getRealName() {
            return realName;
        }

        public int getGender() {
            return gender;
        }

        public String getEmail() {
            return email;
        }

        public String getName() {
            return name;
        }

        public boolean isResult() {
            return result;
        }

        public boolean isMark() {
            return mark;
        }

        public int getCount() {
            return count;
        }

        public double getIncomeSumPrice() {
            return incomeSumPrice;
        }

        public int getCustomerNum() {
            return customerNum;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public int getChildNum() {
            return childNum;
        }

        public int getUserType() {
            return userType;
        }

        public int getStatus() {
            return status;
        }

        public int getIsInvite() {
            return isInvite;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getAgentUserName() {
            return agentUserName;
        }

        public double getSumIncomePrice() {
            return sumIncomePrice;
        }

        public double getBalancePrice() {
            return balancePrice;
        }

        public double getSpreadPrice() {
            return spreadPrice;
        }

        public double getRewardPrice() {
            return rewardPrice;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getCycleNum() {
            return cycleNum;
        }

        public boolean isAvailabled() {
            return availabled;
        }

        public int getDays() {
            return days;
        }
    }
}
