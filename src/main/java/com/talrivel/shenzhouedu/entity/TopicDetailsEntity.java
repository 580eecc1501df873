/*
 * Holds one parsed page of topic comments: a success flag and a message, then a list of top-level
 * comments. Each comment carries its author and a list of sub-replies, and each sub-reply names
 * both the replier and the user replied to. Every class has only private fields and getters, with
 * no setters or constructors, so values can only arrive by reflection, the way a JSON deserializer
 * sets them. Reading it means walking from getEntity down through getSubReplyList to each reply's
 * users.
 */
package com.talrivel.shenzhouedu.entity;

import java.util.List;

/**
 * A page of comments on a topic, each with its sub-replies; entity is null past the last page.
 */
public class TopicDetailsEntity {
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

    /**
     * One top-level comment. Its replyUser is the four-field ReplyUserBean declared just below,
     * with avatar and name, not the one inside SubReplyListBean.
     */
    public static class EntityBean {
        private int id;
        private String replyTime;
        private String context;
        private ReplyUserBean replyUser;
        private List<SubReplyListBean> subReplyList;

        public int getId() {
            return id;
        }

        public String getReplyTime() {
            return replyTime;
        }

        public String getContext() {
            return context;
        }

        public ReplyUserBean getReplyUser() {
            return replyUser;
        }

        public List<SubReplyListBean> getSubReplyList() {
            return subReplyList;
        }

        public static class ReplyUserBean {
            private int id;
            private String avatar;
            private String name;
            private String nickname;

            public int getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getName() {
                return name;
            }

            public String getNickname() {
                return nickname;
            }
        }

        public static class SubReplyListBean {
            private int id;
            private String context;
            /**
             * Inside SubReplyListBean the name ReplyUserBean resolves to the nested class declared
             * here, which has mobile and email but no avatar, so this field and
             * EntityBean.replyUser are different types.
             */
            private ReplyUserBean replyUser;
            private TargetReplyUserBean targetReplyUser;

            public int getId() {
                return id;
            }

            public String getContext() {
                return context;
            }

            public ReplyUserBean getReplyUser() {
                return replyUser;
            }

            public TargetReplyUserBean getTargetReplyUser() {
                return targetReplyUser;
            }

            /**
             * Shadows EntityBean.ReplyUserBean within this class, so code that needs both must
             * qualify them, for example EntityBean.SubReplyListBean.ReplyUserBean.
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

            /**
             * Has the same four fields as the nested ReplyUserBean but is a separate type, so a
             * value of one can't be assigned to the other.
             */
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
}
