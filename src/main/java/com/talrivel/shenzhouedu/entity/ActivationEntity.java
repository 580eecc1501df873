/*
 * Plain bean holding a success flag, a message and an entity with a courseBuyId and a list of
 * PackageCourseMapListBean entries. Each entry carries a course id, a name, a required value and a
 * check flag. Every class has a getter and a setter per field and no other logic.
 */
package com.talrivel.shenzhouedu.entity;

import java.util.List;

public class ActivationEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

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

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * packageCourseMapList stays null until it is set, so callers must check it before iterating.
     */
    public static class EntityBean {
        private int courseBuyId;
        private List<PackageCourseMapListBean> packageCourseMapList;

        public int getCourseBuyId() {
            return courseBuyId;
        }

        public void setCourseBuyId(int courseBuyId) {
            this.courseBuyId = courseBuyId;
        }

        public List<PackageCourseMapListBean> getPackageCourseMapList() {
            return packageCourseMapList;
        }

        public void setPackageCourseMapList(List<PackageCourseMapListBean> packageCourseMapList) {
            this.packageCourseMapList = packageCourseMapList;
        }

        public static class PackageCourseMapListBean {
            private int courseId;
            private String courseName;
            /**
             * required is stored as an int, not a boolean; this class gives its values no meaning.
             */
            private int required;
            /**
             * check defaults to false and has its own setter, so one entry can be toggled without
             * touching the others.
             */
            private boolean check;

            public int getCourseId() {
                return courseId;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public int getRequired() {
                return required;
            }

            public void setRequired(int required) {
                this.required = required;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
