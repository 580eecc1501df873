/*
 * Reads a reply about a single class: the success flag and message wrap one entity with the class
 * text, a share link, member and topic counts and a list of users. Only getters are defined, so
 * the objects can be read but not changed by other code.
 */
package com.talrivel.shenzhouedu.entity;

import java.util.List;

/**
 * One class: its info, teachers, counts and share link.
 */
public class ClassDetailsEntity {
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
        private int id;
        private String className;
        private String classInfo;
        private String shareClassUrl;
        private int userNum;
        private int topicNum;
        /**
         * The list may be null or empty. Each entry gives an id, an avatar and a user name, and
         * nothing here orders or deduplicates the entries.
         */
        private List<SysUserBean> sysUser;

        public int getId() {
            return id;
        }

        public String getClassName() {
            return className;
        }

        public String getClassInfo() {
            return classInfo;
        }

        public String getShareClassUrl() {
            return shareClassUrl;
        }

        public int getUserNum() {
            return userNum;
        }

        public int getTopicNum() {
            return topicNum;
        }

        public List<SysUserBean> getSysUser() {
            return sysUser;
        }

        public static class SysUserBean {
            private int id;
            private String avatar;
            private String userName;

            public int getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getUserName() {
                return userName;
            }
        }
    }
}
