package com.talrivel.shenzhouedu.service;

import java.util.ArrayList;

/**
 * What a bound client may ask of the download service (MyDownLoadService). The service's binder
 * implements it; changes come back as sticky DownloadMessage events.
 */
public interface ImplDownloadService {
    /** Queues (or resumes) the download of this record. */
    void callGoOnDownload(String downloadId, String url, boolean isVideo);

    /** Pauses the download of this record (status 6). */
    void callPauseDownload(String downloadId, String url, boolean isVideo);

    /** Stops and removes these records and their files. */
    void calldeleteDownloadInfo(ArrayList<String> downloadIds);

    /** Marks a record selected (or not) in the edit mode of the downloading list. */
    void callUpdateLocalDb(boolean checked, String downloadId);

    /** Stops the running downloads and keeps them as status 8, to be resumed on the next start. */
    void callSaveDownload();
}
