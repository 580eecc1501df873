/*
 * Holds a version-check response: a success flag, a message and one entity carrying version,
 * download URL and description strings for Android and for iOS. All values are plain fields set
 * through setters and read through getters. No parsing or comparison of versions happens here.
 */
package com.talrivel.shenzhouedu.entity;

public class VersionCheckEntity {

    /**
     * Null until set, so check isSuccess and null before reading any version fields.
     */
    private EntityBean entity;
    private boolean success;
    private String message;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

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
     * Holds both platforms' data side by side; a reader picks the an- or ios-prefixed fields for
     * its own platform.
     */
    public static class EntityBean {

        /**
         * The version is a string, and String.compareTo orders it by character, so 1.10 sorts
         * before 1.9.
         */
        private String anVersion;
        private String anUrl;
        private String anDepict;
        private String iosVersion;
        private String iosUrl;
        private String iosDepict;

        public String getAnVersion() {
            return anVersion;
        }

        public void setAnVersion(String anVersion) {
            this.anVersion = anVersion;
        }

        /**
         * Download URL returned as stored, possibly null or empty, with no format check.
         */
        public String getAnUrl() {
            return anUrl;
        }

        public void setAnUrl(String anUrl) {
            this.anUrl = anUrl;
        }

        public String getAnDepict() {
            return anDepict;
        }

        public void setAnDepict(String anDepict) {
            this.anDepict = anDepict;
        }

        public String getIosVersion() {
            return iosVersion;
        }

        public void setIosVersion(String iosVersion) {
            this.iosVersion = iosVersion;
        }

        public String getIosUrl() {
            return iosUrl;
        }

        public void setIosUrl(String iosUrl) {
            this.iosUrl = iosUrl;
        }

        public String getIosDepict() {
            return iosDepict;
        }

        public void setIosDepict(String iosDepict) {
            this.iosDepict = iosDepict;
        }
    }
}
