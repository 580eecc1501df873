package com.talrivel.shenzhouedu.entity;

import java.util.List;

/**
 * The reply of an image upload: one entry, with its URL, per uploaded file.
 */
public class ImgEntity {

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

    public static class EntityBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
