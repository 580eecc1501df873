/*
 * Models one reply as a tree. The top-level entity wraps a list of comments, each comment carries
 * its author in userMap and its replies in childList, and each reply names both its author and the
 * user it answers. All fields are private with getters only, and nothing in these classes assigns
 * them. They keep whatever is written into them from outside, or else Java defaults: false, null
 * and 0.
 */
package com.talrivel.shenzhouedu.entity;

import java.util.List;

/**
 * A page of comments on a question; entity is always there, replyList is null past the last page.
 */
public class QuestionListEntity {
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
        private List<ReplyListBean> replyList;

        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        public static class ReplyListBean {
            /**
             * Int comment id; it reads 0 when not filled, which cannot be told apart from a real
             * id of 0.
             */
            private int id;
            /**
             * Kept as raw text; no parsing or format check happens here.
             */
            private String createTime;
            private String context;
            private UserMapBean userMap;
            /**
             * Null unless something fills it, so test for null before iterating over the replies.
             */
            private List<ChildListBean> childList;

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

            public List<ChildListBean> getChildList() {
                return childList;
            }

            /**
             * Author of a top-level comment; unlike the reply-level author type, it also carries
             * an avatar.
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

            public static class ChildListBean {
                /**
                 * Reply id, an int that reads 0 when not filled.
                 */
                private int id;
                private String context;
                private UserMapBean userMap;
                private ToUserMapBean toUserMap;

                public int getId() {
                    return id;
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
                 * A separate type from the comment-level UserMapBean despite the same simple name.
                 * It has no avatar field, so a reply's author cannot supply a picture from this
                 * data.
                 */
                public static class UserMapBean {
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
                 * The user this reply is addressed to. It has the same fields as the reply author
                 * but is a distinct class, so values cannot be assigned between the two without
                 * copying each field.
                 */
                public static class ToUserMapBean {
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
}
