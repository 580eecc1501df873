/*
 * Holds a single question record under entity, with nested asker, teacher and follow-up types.
 * Every field is private with a getter only, and nothing here assigns them, so absent values stay
 * at Java defaults: false, null, 0 and 0.0.
 */
package com.talrivel.shenzhouedu.entity;

import java.util.List;

/**
 * One question with the teacher's answer, the follow-ups and the viewer's like state.
 */
public class QuestionTeacherDetailEntity {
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
        private String context;
        private String createTime;
        /**
         * A single raw String; nothing in this class splits or parses it.
         */
        private String imageStr;
        /**
         * Null when not filled, the same as any other unset String here.
         */
        private String answer;
        private String answerTime;
        /**
         * An int, not a boolean; its codes are not interpreted here, and it reads 0 when the field
         * is not filled.
         */
        private int isFree;
        /**
         * Held as a double, so an amount such as 0.1 is a binary approximation; format it to fixed
         * decimals before display.
         */
        private double price;
        /**
         * The three counters are plain ints defaulting to 0. No setters exist, so showing a local
         * change means keeping the new count outside this object.
         */
        private int likeNum;
        private int commentNum;
        private int attendNum;
        /**
         * False both when the viewer has not liked and when the field was absent.
         */
        private boolean liked;
        private boolean asker;
        private UserMapBean userMap;
        private TeacherMapBean teacherMap;
        /**
         * Null unless filled; each entry pairs an added question text with its added answer.
         */
        private List<AddListBean> addList;

        public int getId() {
            return id;
        }

        public String getContext() {
            return context;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getImageStr() {
            return imageStr;
        }

        public String getAnswer() {
            return answer;
        }

        public String getAnswerTime() {
            return answerTime;
        }

        public int getIsFree() {
            return isFree;
        }

        public double getPrice() {
            return price;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public int getAttendNum() {
            return attendNum;
        }

        public boolean isLiked() {
            return liked;
        }

        public boolean isAsker() {
            return asker;
        }

        public UserMapBean getUserMap() {
            return userMap;
        }

        public TeacherMapBean getTeacherMap() {
            return teacherMap;
        }

        public List<AddListBean> getAddList() {
            return addList;
        }

        /**
         * The asker, identified by a nickname and a mobile as well as an avatar.
         */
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

        /**
         * The teacher side uses name, while the asker's UserMapBean uses nickname and also carries
         * a mobile.
         */
        public static class TeacherMapBean {
            private int id;
            private String name;
            private String avatar;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }
        }

        public static class AddListBean {
            private String addContext;
            private String addAnswer;

            public String getAddContext() {
                return addContext;
            }

            public String getAddAnswer() {
                return addAnswer;
            }
        }
    }
}
