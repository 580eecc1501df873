package com.talrivel.shenzhouedu.course96k.Message;

/**
 * Posted sticky on the EventBus by the download service whenever a download record changes.
 * {@link #type} is one of {@link Cons}; {@link #downloadId} names the record (null for several).
 */
public class DownloadMessage {
    public int type;
    public String downloadId;

    public DownloadMessage() {
    }

    public DownloadMessage(int type, String downloadId) {
        this.type = type;
        this.downloadId = downloadId;
    }
}
