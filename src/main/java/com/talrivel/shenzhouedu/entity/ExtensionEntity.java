/*
 * Maps a reply holding a success flag, a message and a list of entries that inherit the fields of
 * CourseListEntity.EntityBean and add a share URL and a summary.
 */
package com.talrivel.shenzhouedu.entity;

import java.util.List;

public class ExtensionEntity {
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
     * Extending the course bean lets a row be used wherever a CourseListEntity.EntityBean is
     * expected; only shareUrl and summary are declared here.
     */
    public static class EntityBean extends CourseListEntity.EntityBean {
        private String shareUrl;
        private String summary;

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }
    }
}
