/*
 * Read-only bean with a success flag, a message and a list of entries, each holding an id, the
 * text in context, a replyTime string and two user beans, replyUser and targetReplyUser. No class
 * here has setters or logic.
 */
package com.talrivel.shenzhouedu.entity;

import java.util.List;

/**
 * A page of replies under one topic comment; the list is empty past the last page.
 */
public class AllCommentEntity {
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
        private String context;
        /**
         * The time is kept as an unparsed string.
         */
        private String replyTime;
        private ReplyUserBean replyUser;
        private TargetReplyUserBean targetReplyUser;

        public int getId() {
            return id;
        }

        public String getContext() {
            return context;
        }

        public String getReplyTime() {
            return replyTime;
        }

        public ReplyUserBean getReplyUser() {
            return replyUser;
        }

        public TargetReplyUserBean getTargetReplyUser() {
            return targetReplyUser;
        }

        /**
         * ReplyUserBean and TargetReplyUserBean have the same four fields but are separate types,
         * so one cannot be assigned to the other.
         */
        public static class ReplyUserBean {
            private int id;
            private String nickname;
            private String mobile;
            private String email;

            public int getId() {
                return id;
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

        public static class TargetReplyUserBean {
            private int id;
            private String nickname;
            private String mobile;
            private String email;

            public int getId() {
                return id;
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
