/*
 * Holds a reply carrying an order: a success flag and a message beside an entity that wraps a
 * single order bean with the order number and a price. Nothing here computes or checks either
 * value.
 */
package com.talrivel.shenzhouedu.entity;

public class CreatOrderEntity {
    private boolean success;
    private String message;
    /**
     * The order sits two levels down, under entity and then order, and each level is null until
     * set, so both need a check before reading orderNo.
     */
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

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public static class OrderBean {
            private String orderNo;
            /**
             * A double, so an amount such as 0.1 is stored only approximately; keep that in mind
             * before comparing or adding prices.
             */
            private double realPrice;

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public double getRealPrice() {
                return realPrice;
            }

            public void setRealPrice(double realPrice) {
                this.realPrice = realPrice;
            }
        }
    }
}
