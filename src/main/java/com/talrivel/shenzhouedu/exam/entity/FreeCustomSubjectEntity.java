/*
 * Lists majors and their subjects for free paper assembly, inside the usual success and message
 * envelope. Both levels implement IPickerViewData and return subjectName from both
 * getPickerViewText and toString. This lets a linked picker show majors in one column and the
 * chosen major's sonSubjectList in the next. Nothing else is derived.
 */
package com.talrivel.shenzhouedu.exam.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * @description: 自由组卷 - 专业及其科目
 */
public class FreeCustomSubjectEntity {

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

    /**
     * 专业
     */
    public static class EntityBean implements IPickerViewData {
        private int id;
        private String subjectName;
        /**
         * May be null if never set. The class does not substitute an empty list, so callers
         * building the second picker column must handle null.
         */
        private List<SonSubjectListBean> sonSubjectList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public List<SonSubjectListBean> getSonSubjectList() {
            return sonSubjectList;
        }

        public void setSonSubjectList(List<SonSubjectListBean> sonSubjectList) {
            this.sonSubjectList = sonSubjectList;
        }

        @Override
        public String getPickerViewText() {
            // The row text is the name alone, so two majors with the same name look identical.
            // Identify the choice by index or id, not by the text shown.
            return subjectName;
        }

        @Override
        public String toString() {
            // Mirrors the picker text, so anything that prints the object shows the name. It
            // returns null while subjectName is unset.
            return subjectName;
        }

        /**
         * 科目(课程)
         */
        public static class SonSubjectListBean implements IPickerViewData {
            /**
             * The id is what tells apart subjects that share a name.
             */
            private int id;
            private String subjectName;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            @Override
            public String getPickerViewText() {
                // Uses the same rule as the major: the row text is the subject name only.
                return subjectName;
            }

            @Override
            public String toString() {
                return subjectName;
            }
        }
    }
}
