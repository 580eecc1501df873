/*
 * Groups the shapes of two home-page responses, one listing courses and one listing teachers. Each
 * response has a success flag, a message and a list of entries. Both entry kinds share the nested
 * ImageMap, whose MobileUrlMap holds a file name and a large-image string. All members are plain
 * fields with getters and setters and no checks, so lists and maps stay null until they are set.
 */
package com.talrivel.shenzhouedu.entity;

import java.util.List;

public class HomeBean {

    /**
     * Course list response. The entity list stays null until set, and getEntity returns the stored
     * list itself, so changes a caller makes to it show up here.
     */
    public static class HomeCourseBean {
        private boolean success;
        private String message;
        private List<Entity> entity;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public List<Entity> getEntity() {
            return entity;
        }

        public void setEntity(List<Entity> entity) {
            this.entity = entity;
        }

        /**
         * Inner, non-static class, so each instance is tied to an enclosing HomeCourseBean object.
         * HomeTeacherBean.Entity is static.
         */
        public class Entity {
            private String courseName;
            private String courseTypeKey;
            private int buyNum;
            private int id;
            /**
             * Price is held as a double, so fractional amounts such as 0.1 are stored inexactly
             * and sums can drift slightly.
             */
            private double realPrice;
            /**
             * Nested image data that is null unless set, so reaching the large image through
             * getImageMap().getMobileUrlMap() needs two null checks.
             */
            private ImageMap imageMap;


            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setImageMap(ImageMap imageMap) {
                this.imageMap = imageMap;
            }

            public ImageMap getImageMap() {
                return imageMap;
            }

            public String getCourseTypeKey() {
                return courseTypeKey;
            }

            public void setCourseTypeKey(String courseTypeKey) {
                this.courseTypeKey = courseTypeKey;
            }

            public void setBuyNum(int buyNum) {
                this.buyNum = buyNum;
            }

            public int getBuyNum() {
                return buyNum;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getId() {
                return id;
            }

            public void setRealPrice(double realPrice) {
                this.realPrice = realPrice;
            }

            public double getRealPrice() {
                return realPrice;
            }
        }

    }


    /**
     * Teacher list response with the same success, message and entity layout as HomeCourseBean.
     */
    public static class HomeTeacherBean {

        private boolean success;
        private String message;
        private List<Entity> entity;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public void setEntity(List<Entity> entity) {
            this.entity = entity;
        }

        public List<Entity> getEntity() {
            return entity;
        }

        /**
         * Static nested class, so it can be created without any HomeTeacherBean instance.
         */
        public static class Entity {

            private ImageMap imageMap;
            private String depict;
            private String teacherName;
            private int id;
            /**
             * Kept as a plain int; nothing here limits its range.
             */
            private int isQuestion;

            public void setImageMap(ImageMap imageMap) {
                this.imageMap = imageMap;
            }

            public ImageMap getImageMap() {
                return imageMap;
            }

            public void setDepict(String depict) {
                this.depict = depict;
            }

            public String getDepict() {
                return depict;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getId() {
                return id;
            }

            public int getIsQuestion() {
                return isQuestion;
            }

            public void setIsQuestion(int isQuestion) {
                this.isQuestion = isQuestion;
            }
        }
    }

    /**
     * Shared by both entry kinds; it wraps one MobileUrlMap reference, which may be null.
     */
    public static class ImageMap {
        private MobileUrlMap mobileUrlMap;

        public void setMobileUrlMap(MobileUrlMap mobileUrlMap) {
            this.mobileUrlMap = mobileUrlMap;
        }

        public MobileUrlMap getMobileUrlMap() {
            return mobileUrlMap;
        }

        /**
         * Holds a file name and a large-image string, both null until set.
         */
        public static class MobileUrlMap {
            private String fileName;
            private String large;

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public String getFileName() {
                return fileName;
            }

            public void setLarge(String large) {
                this.large = large;
            }

            public String getLarge() {
                return large;
            }
        }
    }
}
