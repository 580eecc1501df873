/*
 * Holds a success flag, a message and one payload with a list of questions; each question carries
 * an id, a creation time, its text, a free flag, a price, two counters and the asking user's id,
 * avatar, nickname and mobile. Only getters exist, so nothing in these classes assigns a field,
 * and until filled from outside each field holds its Java default: false, null or 0.
 */
package com.talrivel.shenzhouedu.entity;

import java.util.List;

/**
 * A page of the user's questions; entity is always there, questionList is null past the last page.
 */
public class MyQuestionEntity {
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
        private List<QuestionListBean> questionList;

        public List<QuestionListBean> getQuestionList() {
            return questionList;
        }

        public static class QuestionListBean {
            private int id;
            private String createTime;
            private String context;
            /**
             * An int, not a boolean; nothing here limits it to 0 or 1, and price is held
             * independently of it.
             */
            private int isFree;
            private double price;
            /**
             * thumbNum and attendNum are separate counters that read 0 when unset; nothing here
             * keeps them in step.
             */
            private int thumbNum;
            private int attendNum;
            private UserMapBean userMap;

            public int getId() {
                return id;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getContext() {
                return context;
            }

            public int getIsFree() {
                return isFree;
            }

            public double getPrice() {
                return price;
            }

            public int getThumbNum() {
                return thumbNum;
            }

            public int getAttendNum() {
                return attendNum;
            }

            public UserMapBean getUserMap() {
                return userMap;
            }

            public static class UserMapBean {
                private int id;
                private String avatar;
                private String nickname;
                private String mobile;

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
            }
        }
    }
}
