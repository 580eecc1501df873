/*
 * Holds the reply listing a course's downloadable items: a success flag and a message beside a
 * list of beans, each holding an item's numeric id, name and file type. The beans only store
 * values, and nothing checks that fileType holds one of its two documented values.
 */
package com.talrivel.shenzhouedu.entity;

import java.util.List;

/**
 * Reply of findDownloadMenue: the downloadable items of a course.
 */
public class CourserDownListEntity {
    private boolean success;
    private String message;
    /**
     * Null until set; returned as stored, with no copy.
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

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    public static class EntityBean {
        /**
         * Left at 0 when unset, so a missing id cannot be told apart from an id of 0.
         */
        private int id;
        private String name;
        /** "VIDEO" or "AUDIO". */
        private String fileType;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }
    }
}
