/*
 * Read-only bean with a success flag, a message and a list of entries, each holding an id, a
 * createTime string, the text in context and two user beans, userMap and toUserMap. No class here
 * has setters or logic.
 */
package com.talrivel.shenzhouedu.entity;

import java.util.List;

/**
 * Child replies under one comment of a question; entity is null past the last page.
 */
public class AllReplyEntity {
    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {
        private int id;
        /**
         * Kept as an unparsed string; nothing here formats or compares it.
         */
        private String createTime;
        private String context;
        private UserMapBean userMap;
        private ToUserMapBean toUserMap;

        public int getId() {
            return id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContext() {
            return context;
        }

        public UserMapBean getUserMap() {
            return userMap;
        }

        public ToUserMapBean getToUserMap() {
            return toUserMap;
        }

        /**
         * Unlike the user beans of AllCommentEntity, both user beans here also carry an avatar
         * string.
         */
        public static class UserMapBean {
            private int id;
            private String avatar;
            private String nickname;
            private String mobile;
            private String email;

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

            public String getEmail() {
                return email;
            }
        }

        /**
         * ToUserMapBean repeats UserMapBean field for field but is a separate type, so the two
         * cannot be assigned to each other.
         */
        public static class ToUserMapBean {
            private int id;
            private String avatar;
            private String nickname;
            private String mobile;
            private String email;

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

            public String getEmail() {
                return email;
            }
        }
    }
}
