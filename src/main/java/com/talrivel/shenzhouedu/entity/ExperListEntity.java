/*
 * Maps a reply made of a success flag, a message and a list of teacher rows, each with counts, a
 * fee, a flag and a nested image URL. No class here has setters or a constructor beyond the
 * default, so fields get values only by reflection, as a JSON reader fills them; keys the reply
 * omits leave null, 0 or false.
 */
package com.talrivel.shenzhouedu.entity;

import java.util.List;

/**
 * One page of teachers.
 */
public class ExperListEntity {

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
        private String teacherName;
        private int userNum;
        private int questionNum;
        private String depict;
        /**
         * Held as a double; no rounding or formatting happens here.
         */
        private double questionFee;
        private int isQuestion;
        private ImageMapBean imageMap;

        public int getId() {
            return id;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public int getUserNum() {
            return userNum;
        }

        public int getQuestionNum() {
            return questionNum;
        }

        public String getDepict() {
            return depict;
        }

        public double getQuestionFee() {
            return questionFee;
        }

        public int getIsQuestion() {
            return isQuestion;
        }

        public ImageMapBean getImageMap() {
            return imageMap;
        }

        /**
         * The image URL is reached through imageMap, then mobileUrlMap, then large, and any hop is
         * null when the reply omits that key.
         */
        public static class ImageMapBean {
            private MobileUrlMapBean mobileUrlMap;

            public MobileUrlMapBean getMobileUrlMap() {
                return mobileUrlMap;
            }

            public static class MobileUrlMapBean {
                private String large;

                public String getLarge() {
                    return large;
                }
            }
        }
    }
}
