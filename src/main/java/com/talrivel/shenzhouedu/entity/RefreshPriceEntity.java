/*
 * Carries a reply whose entity wraps a priceMap with three double amounts: realPrice, freightPrice
 * and yhPrice. Every level has getters and setters, so the whole tree can be built or changed in
 * code.
 */
package com.talrivel.shenzhouedu.entity;

public class RefreshPriceEntity {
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
        private PriceMapBean priceMap;

        public PriceMapBean getPriceMap() {
            return priceMap;
        }

        public void setPriceMap(PriceMapBean priceMap) {
            this.priceMap = priceMap;
        }

        /**
         * No relation among the three amounts is enforced or computed here. Each setter stores its
         * value as given, including negatives, and an unset amount reads 0.0.
         */
        public static class PriceMapBean {
            private double realPrice;
            private double freightPrice;
            private double yhPrice;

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
        }
    }
}
