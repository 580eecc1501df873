package com.talrivel.shenzhouedu.entity;

import java.util.List;

/**
 * The users who attended (liked) a question; userMap holds the user's public data and may be null.
 */
public class QuestionAttendEntity {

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
        private UserMapBean userMap;

        public UserMapBean getUserMap() {
            return userMap;
        }

        public static class UserMapBean {
            private String avatar;

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
