/*
 * Groups two unrelated reply types as static nested classes; the outer class has no fields and
 * serves only as a namespace. Both replies pair a success flag and a message with an entity. For
 * the banner that entity is a list of images; for the courses it is an object holding a course
 * list. Only getters exist, so values come from outside or stay at Java defaults.
 */
package com.talrivel.shenzhouedu.entity;

import java.util.List;

/**
 * Groups the banner reply and the recommended-courses reply.
 */
public class RecommendEntity {

    /** Pictures of the home banner. */
    public static class BannerEntity {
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
         * Each entry reaches its picture through imageMap, so a URL takes
         * entity.get(i).getImageMap().getUrl(), and a null link anywhere on that path throws a
         * NullPointerException.
         */
        public static class EntityBean {
            private ImageMapBean imageMap;

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public static class ImageMapBean {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }

    /** Courses recommended for the user's subjects (or in general for a guest). */
    public static class RecommendCourseEntity {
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
            private List<CourseMapListBean> courseMapList;

            public List<CourseMapListBean> getCourseMapList() {
                return courseMapList;
            }

            public static class CourseMapListBean {
                /**
                 * Course id as an int, 0 when not filled.
                 */
                private int id;
                private String courseName;
                private String courseTypeKey;
                /**
                 * Defaults to 0 when not filled, the same as a course nobody has bought.
                 */
                private int buyCount;
                /**
                 * A double held as given; format it before display, since values such as 19.9 are
                 * not exact in binary.
                 */
                private double realPrice;
                /**
                 * The picture address sits three levels deep, at
                 * getImageMap().getMobileUrlMap().getLarge(); either map may be null when not
                 * filled.
                 */
                private ImageMapBean imageMap;
                /**
                 * Several teachers can belong to one course; the list is null unless filled.
                 */
                private List<TeacherListBean> teacherList;

                public int getId() {
                    return id;
                }

                public String getCourseName() {
                    return courseName;
                }

                public String getCourseTypeKey() {
                    return courseTypeKey;
                }

                public int getBuyCount() {
                    return buyCount;
                }

                public double getRealPrice() {
                    return realPrice;
                }

                public ImageMapBean getImageMap() {
                    return imageMap;
                }

                public List<TeacherListBean> getTeacherList() {
                    return teacherList;
                }

                /**
                 * Distinct from BannerEntity's ImageMapBean of the same simple name; this one has
                 * no url, only mobileUrlMap.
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

                public static class TeacherListBean {
                    private String teacherName;

                    public String getTeacherName() {
                        return teacherName;
                    }
                }
            }
        }
    }
}
