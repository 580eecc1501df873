/*
 * Maps the free-lecture reply into a success flag, a message and a list of lecture rows. Each row
 * carries an id, status ints, a booking count, open and end times as strings, a cover image and a
 * teacher block. The teacher block reuses the row's ImageMapBean type for its own picture, so both
 * images parse the same way. Every class is a static bean with getters and setters and no logic.
 */
package com.talrivel.shenzhouedu.entity;

import java.util.List;

/**
 * Reply of getFreeListListData: the free lectures of one day. replay 2 = has a replay; playStatus 1 upcoming, 2 live, 3 ended; times are "yyyy-MM-dd HH:mm:ss".
 */
public class FreeLiveEntity {
    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    public static class EntityBean {
        private int id;
        private String courseName;
        /**
         * Raw int; only the values named in the class comment carry meaning, and nothing here
         * rejects others.
         */
        private int replay;
        /**
         * Plain int with no enum or range check, so an unknown status passes through unchanged.
         */
        private int playStatus;
        /**
         * Count as sent in the reply; nothing here recalculates it.
         */
        private int bespeakNum;
        /**
         * Both times share one fixed, zero-padded layout, so String.compareTo orders them the same
         * way as the moments they name; turning them into time values still needs a parser with
         * that pattern.
         */
        private String openTime;
        private String endTime;
        /**
         * Opaque string passed through unchanged.
         */
        private String studentCode;
        private ImageMapBean imageMap;
        private TeacherMapBean teacherMap;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public int getReplay() {
            return replay;
        }

        public void setReplay(int replay) {
            this.replay = replay;
        }

        public int getPlayStatus() {
            return playStatus;
        }

        public void setPlayStatus(int playStatus) {
            this.playStatus = playStatus;
        }

        public int getBespeakNum() {
            return bespeakNum;
        }

        public void setBespeakNum(int bespeakNum) {
            this.bespeakNum = bespeakNum;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getStudentCode() {
            return studentCode;
        }

        public void setStudentCode(String studentCode) {
            this.studentCode = studentCode;
        }

        public ImageMapBean getImageMap() {
            return imageMap;
        }

        public void setImageMap(ImageMapBean imageMap) {
            this.imageMap = imageMap;
        }

        public TeacherMapBean getTeacherMap() {
            return teacherMap;
        }

        public void setTeacherMap(TeacherMapBean teacherMap) {
            this.teacherMap = teacherMap;
        }

        /**
         * Cover image path is imageMap, then mobileUrlMap, then large or small, and any hop is
         * null when the reply omits it.
         */
        public static class ImageMapBean {
            private MobileUrlMapBean mobileUrlMap;

            public MobileUrlMapBean getMobileUrlMap() {
                return mobileUrlMap;
            }

            public void setMobileUrlMap(MobileUrlMapBean mobileUrlMap) {
                this.mobileUrlMap = mobileUrlMap;
            }

            public static class MobileUrlMapBean {
                private String large;
                private String small;

                public String getLarge() {
                    return large;
                }

                public void setLarge(String large) {
                    this.large = large;
                }

                public String getSmall() {
                    return small;
                }

                /**
                 * large and small are set independently; either may be null while the other is
                 * present.
                 */
                public void setSmall(String small) {
                    this.small = small;
                }

            }

        }

        /**
         * Teacher block inside each row; its imageMap field uses the enclosing row's ImageMapBean
         * type rather than a type of its own.
         */
        public static class TeacherMapBean {
            private int id;
            private String teacherName;
            private ImageMapBean imageMap;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public void setImageMap(ImageMapBean imageMap) {
                this.imageMap = imageMap;
            }

        }

    }

}
