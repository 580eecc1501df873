/*
 * Holds a page of topic entries, each with a title, body text, time, an image field, two
 * permission ints, the posting user and the owning class. As with the other listing replies, only
 * getters are present, so nothing outside can change a parsed page.
 */
package com.talrivel.shenzhouedu.entity;

import java.util.List;

/**
 * A page of class topics; entity is null past the last page.
 */
public class ClassTopicListEntity {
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
        private String title;
        /**
         * The body is named context here, not content as in ClassHomePageTopic, so code that moves
         * data between the two must use the right getter.
         */
        private String context;
        private String createTime;
        /**
         * All images arrive in a single string, unlike the list in ClassHomePageTopic; this class
         * does not split it into separate entries.
         */
        private String topicImages;
        /**
         * Both permission fields are ints whose values are not named here, and an absent value
         * reads 0, the same as a real 0.
         */
        private int lookPermission;
        private int replyPermission;
        private UserBean user;
        private ClazzBean clazz;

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

        public String getTopicImages() {
            return topicImages;
        }

        public int getLookPermission() {
            return lookPermission;
        }

        public int getReplyPermission() {
            return replyPermission;
        }

        /**
         * user and clazz may each be null on their own, so check each before reading its id or
         * name.
         */
        public UserBean getUser() {
            return user;
        }

        public ClazzBean getClazz() {
            return clazz;
        }

        public static class UserBean {
            private int id;
            private String avatar;
            private String name;

            public int getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getName() {
                return name;
            }
        }

        public static class ClazzBean {
            private int id;
            private String className;

            public int getId() {
                return id;
            }

            public String getClassName() {
                return className;
            }
        }
    }
}
