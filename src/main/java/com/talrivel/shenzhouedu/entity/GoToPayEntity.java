/*
 * Maps a payment-start reply: a success flag, a message and an entity holding an orderInfo string
 * and a Weixin block of payment fields. Data runs from the reply through EntityBean and
 * WeixinInfoBean down to WeixinDataBean, and each hop is null when its key is missing. Only one
 * field needs a mapping annotation; the rest bind by their field names.
 */
package com.talrivel.shenzhouedu.entity;

import com.google.gson.annotations.SerializedName;

public class GoToPayEntity {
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
         * A single string that this class stores without parsing.
         */
        private String orderInfo;
        private WeixinInfoBean weixinInfo;

        public String getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
        }

        public WeixinInfoBean getWeixinInfo() {
            return weixinInfo;
        }

        public void setWeixinInfo(WeixinInfoBean weixinInfo) {
            this.weixinInfo = weixinInfo;
        }

        /**
         * Wrapper with one field; WeixinDataBean is declared beside it inside EntityBean rather
         * than inside it, which only changes the Java type name, while the JSON nesting still
         * follows the weixinData field.
         */
        public static class WeixinInfoBean {
            private WeixinDataBean weixinData;

            public WeixinDataBean getWeixinData() {
                return weixinData;
            }

            public void setWeixinData(WeixinDataBean weixinData) {
                this.weixinData = weixinData;
            }
        }

        public static class WeixinDataBean {
            private String appid;
            private String partnerid;
            private String prepayid;
            /**
             * package is a Java keyword and cannot name a field, so the field is packageX, and
             * Gson's SerializedName binds it to the JSON key package for both reading and writing.
             */
            @SerializedName("package")
            private String packageX;
            private String noncestr;
            /**
             * Kept as a String, so the value is passed on exactly as received, with no number
             * conversion that could change it.
             */
            private String timestamp;
            /**
             * Stored as received; nothing in this class computes or checks it.
             */
            private String sign;

            public String getAppid() {
                return appid;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public void setPartnerid(String partnerid) {
                this.partnerid = partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public void setPrepayid(String prepayid) {
                this.prepayid = prepayid;
            }

            public String getPackageX() {
                return packageX;
            }

            public void setPackageX(String packageX) {
                this.packageX = packageX;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public void setNoncestr(String noncestr) {
                this.noncestr = noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }
    }
}
