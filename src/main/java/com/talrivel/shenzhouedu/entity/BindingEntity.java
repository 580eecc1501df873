/*
 * Read-only bean with a success flag, a message and an entity holding two BindingBean fields.
 */
package com.talrivel.shenzhouedu.entity;

/**
 * The user's third-party bindings: QQ and WEIXIN are null when that platform is not bound.
 */
public class BindingEntity {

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

    public static class EntityBean {
        /**
         * The fields are named in capitals, and their getters follow as getQQ and getWEIXIN.
         */
        private BindingBean QQ;
        private BindingBean WEIXIN;

        public BindingBean getQQ() {
            return QQ;
        }

        public BindingBean getWEIXIN() {
            return WEIXIN;
        }

        /**
         * A binding carries only a name string.
         */
        public static class BindingBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
