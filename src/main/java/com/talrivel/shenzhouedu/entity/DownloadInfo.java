package com.talrivel.shenzhouedu.entity;

/**
 * Reply of downCheck: whether an item may be downloaded, and then its play code and file type.
 */
public class DownloadInfo {
    private boolean success;
    private String message;
    private DownLoadInfoEntity entity;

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

    public DownLoadInfoEntity getEntity() {
        return entity;
    }

    public void setEntity(DownLoadInfoEntity entity) {
        this.entity = entity;
    }

    public static class DownLoadInfoEntity {
        /** The code (or address) the file is downloaded from. */
        private String videoUrl;
        /** "VIDEO" or "AUDIO". */
        private String fileType;

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }
    }
}
