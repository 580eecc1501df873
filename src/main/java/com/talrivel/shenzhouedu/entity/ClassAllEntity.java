/*
 * Reads one page of a class listing: a success flag, a message and a list of class entries, each
 * with counts, a join flag, an image map and its course. Only getters exist, so other code can
 * read these objects but not change them, and the fields are filled only by something that writes
 * them directly, such as reflection-based parsing.
 */
package com.talrivel.shenzhouedu.entity;

import java.util.List;

/**
 * A page of classes; entity is null past the last page.
 */
public class ClassAllEntity {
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

    /**
     * Each nested reference can be null on its own, so reaching an image takes three null checks:
     * getImageMap(), then getMobileUrlMap(), then getLarge() or getSmall().
     */
    public static class EntityBean {
        private int id;
        private String className;
        private String classInfo;
        private int userNum;
        private int topicNum;
        /**
         * fullClass is an int, not a boolean, so callers compare it to a value rather than test
         * it, and absent data reads as 0.
         */
        private int fullClass;
        private boolean joined;
        private ImageMapBean imageMap;
        private CourseBean course;

        public int getId() {
            return id;
        }

        public String getClassName() {
            return className;
        }

        public String getClassInfo() {
            return classInfo;
        }

        public int getUserNum() {
            return userNum;
        }

        public int getTopicNum() {
            return topicNum;
        }

        public int getFullClass() {
            return fullClass;
        }

        public boolean isJoined() {
            return joined;
        }

        public ImageMapBean getImageMap() {
            return imageMap;
        }

        public CourseBean getCourse() {
            return course;
        }

        public static class ImageMapBean {
            private MobileUrlMapBean mobileUrlMap;

            public MobileUrlMapBean getMobileUrlMap() {
                return mobileUrlMap;
            }

            public static class MobileUrlMapBean {
                private String large;
                private String small;

                public String getLarge() {
                    return large;
                }

                public String getSmall() {
                    return small;
                }
            }
        }

        public static class CourseBean {
            private int id;
            private String courseName;

            public int getId() {
                return id;
            }

            public String getCourseName() {
                return courseName;
            }
        }
    }
}
