package com.talrivel.shenzhouedu.course96k.Message;

/**
 * Types of the {@link DownloadMessage} posted by the download service.
 */
public class Cons {
    /** A download was queued or resumed (status 2). */
    public static final int DOWNLOAD_WAIT = 1;
    /** A download started or made progress (status 3). */
    public static final int DOWNLOAD_PROGRESS = 2;
    /** A download was paused (status 6/8). */
    public static final int DOWNLOAD_PAUSE = 3;
    /** A download failed (status 5). */
    public static final int DOWNLOAD_ERROR = 4;
    /** A download finished: its file is complete in the download folder (status 4). */
    public static final int DOWNLOAD_FINISH = 5;
    /** Download records were deleted. */
    public static final int DOWNLOAD_DELETE = 6;
    /** A record changed without a status change (checked flag). */
    public static final int DOWNLOAD_UPDATE = 7;
}
