/*
 * Holds one page of a course listing: a success flag and a message beside a list of course beans.
 * Each course carries its price, its buyer count, a list of teachers, and a nested image map that
 * leads through a mobile URL map to large and small picture addresses. Teachers reuse the course's
 * ImageMapBean type, so course and teacher pictures are read the same way. The classes only store
 * values, with no checks or derived fields.
 */
package com.talrivel.shenzhouedu.entity;

import java.util.List;

/**
 * Reply of getCourseListData: one page of courses; entity is null or empty after the last page.
 */
public class CourseListEntity {
    /**
     * False until set, so a reply that never sets it reads as a failure.
     */
    private boolean success;
    private String message;
    /**
     * Null and empty both mean no more courses, so a paging loop must test both cases; calling
     * size() on null throws.
     */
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

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    public static class EntityBean {
        private int id;
        private String courseName;
        private String courseTypeKey;
        private int buyCount;
        /**
         * Stored as a double, so decimal prices such as 0.1 are held only approximately; compare
         * or sum them with that rounding in mind.
         */
        private double realPrice;
        /**
         * Reaching a picture address takes three steps: getImageMap, then getMobileUrlMap, then
         * getLarge or getSmall. Each step returns null if that level was never set.
         */
        private ImageMapBean imageMap;
        /**
         * Returned as stored, with no copy; null when no teachers were set.
         */
        private List<TeacherListBean> teacherList;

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

        public String getCourseTypeKey() {
            return courseTypeKey;
        }

        public void setCourseTypeKey(String courseTypeKey) {
            this.courseTypeKey = courseTypeKey;
        }

        public int getBuyCount() {
            return buyCount;
        }

        public void setBuyCount(int buyCount) {
            this.buyCount = buyCount;
        }

        public double getRealPrice() {
            return realPrice;
        }

        public void setRealPrice(double realPrice) {
            this.realPrice = realPrice;
        }

        public ImageMapBean getImageMap() {
            return imageMap;
        }

        public void setImageMap(ImageMapBean imageMap) {
            this.imageMap = imageMap;
        }

        public List<TeacherListBean> getTeacherList() {
            return teacherList;
        }

        public void setTeacherList(List<TeacherListBean> teacherList) {
            this.teacherList = teacherList;
        }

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

                public void setSmall(String small) {
                    this.small = small;
                }

            }

        }

        /**
         * Shares the enclosing course bean's ImageMapBean type for its own picture, so the same
         * three-step null-guarded chain applies.
         */
        public static class TeacherListBean {
            private int id;
            private String teacherName;
            /**
             * An int left at 0 when unset; nothing in this code gives its values a meaning.
             */
            private int isQuestion;
            private String depict;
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

            public int getIsQuestion() {
                return isQuestion;
            }

            public void setIsQuestion(int isQuestion) {
                this.isQuestion = isQuestion;
            }

            public String getDepict() {
                return depict;
            }

            public void setDepict(String depict) {
                this.depict = depict;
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
