/*
 * Carries one topic response: success and message, then an entity holding a share URL and the
 * topic with its counters and author. Every class in the graph implements Serializable, so the
 * whole object can be written with Java serialization as one value. A field added with a
 * non-serializable type would make that write throw NotSerializableException.
 */
package com.talrivel.shenzhouedu.entity;

import java.io.Serializable;

/**
 * One topic with its share link; passed whole to the screenshot screen.
 */
public class TopicEntity implements Serializable {
    /**
     * None of these classes declares a serialVersionUID, so Java computes one from the class
     * shape. Adding or removing a field changes it, and data written before the change then fails
     * to read back.
     */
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

    public static class EntityBean implements Serializable {
        private String shareUrl;
        private TopicBean topic;

        public String getShareUrl() {
            return shareUrl;
        }

        public TopicBean getTopic() {
            return topic;
        }

        public static class TopicBean implements Serializable {
            private int id;
            private String title;
            private String context;
            private String createTime;
            /**
             * The counters are primitives, so they read 0 when never set and can never be null.
             */
            private int replyNum;
            private int likeNum;
            private int shareNum;
            private int lookNum;
            private UserBean user;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContext() {
                return context;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getReplyNum() {
                return replyNum;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public int getShareNum() {
                return shareNum;
            }

            public int getLookNum() {
                return lookNum;
            }

            public UserBean getUser() {
                return user;
            }

            public static class UserBean implements Serializable {
                private int id;
                private String nickname;
                private String avatar;

                public int getId() {
                    return id;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getAvatar() {
                    return avatar;
                }
            }
        }
    }
}
