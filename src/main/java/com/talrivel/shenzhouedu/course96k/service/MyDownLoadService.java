/*
 * Queues downloads on one worker thread and tracks each in the OwnDownloadInfo table.
 * onStartCommand turns an intent into a row through addDownload. goOnDownload marks the row
 * waiting and submits a DownloadTask, which streams the body into a .tmp file, renames it and
 * marks the row finished. Binder calls pause, resume, delete, check or save rows from the caller's
 * thread while the task writes progress from the worker thread, so both take dbLock around every
 * table write and every use of the tasks map. Most changes end with a sticky EventBus post sent
 * after the lock is released.
 */
package com.talrivel.shenzhouedu.course96k.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.shenzhouedu.course96k.Message.Cons;
import com.talrivel.shenzhouedu.course96k.Message.DownloadMessage;
import com.talrivel.shenzhouedu.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.shenzhouedu.course96k.download.greendao.GreenDaoManager;
import com.talrivel.shenzhouedu.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.shenzhouedu.course96k.video.Const96k;
import com.talrivel.shenzhouedu.service.ImplDownloadService;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.NSKUtils;
import com.talrivel.shenzhouedu.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载服务: downloads the chosen videos and audios over HTTP (OkHttp) into
 * {@link Const96k#DOWNLOAD_PATH}, one file at a time, and keeps each one's status and progress in
 * the OwnDownloadInfo table. Every change is posted as a sticky {@link DownloadMessage}.
 * <p>
 * Status: 2 waiting, 3 downloading, 4 finished, 5 failed, 6 paused by the user, 8 stopped with the
 * app (MainActivity resumes 6 and 8 on the next start).
 * <p>
 * A start intent with the extra {@code videoUrl} adds a download (extras fileType "VIDEO"/"AUDIO",
 * videoUrl = play code, courseName, courseImg, and optionally courseId, courseIndex, catalogId,
 * catalogName, catalogIndex, subCatalogIndex, parentName). Any other start (DownloadBinder's
 * "STOP.SERVICE.NSKDOWNLOADSERVICE") only keeps the service alive.
 */
public class MyDownLoadService extends Service {

    /**
     * Intent extra keys read by addDownload; only VIDEOURL decides whether onStartCommand adds a
     * download at all.
     */
    public static final String FILETYPE = "fileType";
    public static final String VIDEOURL = "videoUrl";
    public static final String COURSENAME = "courseName";
    public static final String COURSEIMG = "courseImg";
    public static final String COURSEID = "courseId";
    public static final String COURSEINDEX = "courseIndex";
    public static final String CATALOGID = "catalogId";
    public static final String CATALOGNAME = "catalogName";
    public static final String CATALOGINDEX = "catalogIndex";
    public static final String SUBCATALOGINDEX = "subCatalogIndex";
    public static final String PARENTNAME = "parentName";

    /**
     * STATUS_FINISH is the one value treated as final: addDownload, goOnDownload and pauseDownload
     * leave such rows alone, and updateStopSelf counts every other value as unfinished.
     */
    public static final int STATUS_WAIT = 2;
    public static final int STATUS_DOWNLOADING = 3;
    public static final int STATUS_FINISH = 4;
    public static final int STATUS_ERROR = 5;
    public static final int STATUS_PAUSE = 6;
    public static final int STATUS_STOP = 8;

    private static final String TAG = "zqdown";
    /** Least time between two progress writes of one download. */
    private static final long PROGRESS_INTERVAL = 300;

    /** Guards every write of the table, so a pause/delete and the download thread don't cross. */
    private final Object dbLock = new Object();
    /**
     * Holds at most one live task per download id and is only read or changed while dbLock is
     * held, since the binder thread and the worker thread both reach it. An entry goes when its
     * task is cancelled, fails, finds no row or finishes.
     */
    private final Map<String, DownloadTask> tasks = new HashMap<>();
    /**
     * Single-thread executor: tasks run one after another in submit order, so only one file
     * downloads at a time and the rest wait in the queue with status 2.
     */
    private ExecutorService executor;
    /**
     * The 30 s read timeout turns a stalled transfer into an IOException, which marks the row
     * failed.
     */
    private OkHttpClient client;

    @Override
    public void onCreate() {
        super.onCreate();
        executor = Executors.newSingleThreadExecutor();
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // A new service runs nothing yet: records left waiting or downloading by a killed process
        // are stopped ones, to be resumed like those saved on exit.
        synchronized (dbLock) {
            OwnDownloadInfoDao dao = dao();
            for (OwnDownloadInfo info : dao.loadAll()) {
                if (info.getStatus() == STATUS_WAIT || info.getStatus() == STATUS_DOWNLOADING) {
                    info.setStatus(STATUS_STOP);
                    dao.update(info);
                }
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a fresh binder, but every binder calls into this same service instance.
        return new DownloadServiceBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system recreate the service and call this with a null intent; the
        // null check skips that case.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra(VIDEOURL))) {
            addDownload(intent);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // saveDownload runs before shutdownNow: it cancels each task through its flag and its HTTP
        // call and stores the rows as stopped. The interrupt from shutdownNow then only ends a
        // worker that is already leaving.
        saveDownload();
        executor.shutdownNow();
        super.onDestroy();
    }

    /**
     * Each call opens a session without an identity cache, so rows read here show what the other
     * thread last wrote. Entities from one call are not shared with another.
     */
    private OwnDownloadInfoDao dao() {
        return GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao();
    }

    private OwnDownloadInfo find(OwnDownloadInfoDao dao, String downloadId) {
        // Returns the first row with this id, or null when there is none; addDownload inserts only
        // after find returns null, so one row per id is expected.
        List<OwnDownloadInfo> list = dao.queryBuilder()
                .where(OwnDownloadInfoDao.Properties.DownloadId.eq(downloadId)).build().list();
        return list.isEmpty() ? null : list.get(0);
    }

    private void post(int type, String downloadId) {
        // Sticky posts keep the latest message for subscribers that register later; a null id
        // (delete, save) stands for a change to several rows.
        EventBus.getDefault().postSticky(new DownloadMessage(type, downloadId));
    }

    /**
     * The record key of a play code: ".1.10" for a video, ".3.10" for an audio.
     */
    public static String toDownloadId(String videoUrl, boolean isVideo) {
        // Example: play code abc gives abc.1.10 as a video and abc.3.10 as an audio, so the same
        // code can be stored once per type.
        return videoUrl + (isVideo ? ".1.10" : ".3.10");
    }

    /**
     * The file a record is written to, inside the download folder.
     */
    public static File localFile(String downloadId, boolean isVideo) {
        // Every character other than letters, digits, dot, underscore and hyphen becomes an
        // underscore: a/b c.1.10 as a video gives a_b_c.1.10.mp4.
        String name = downloadId.replaceAll("[^A-Za-z0-9._-]", "_");
        return new File(Const96k.DOWNLOAD_PATH, name + (isVideo ? ".mp4" : ".mp3"));
    }

    /*------------------------------ 添加下载 -------------------------------------*/
    private void addDownload(Intent intent) {
        String videoUrl = intent.getStringExtra(VIDEOURL);
        String fileType = intent.getStringExtra(FILETYPE);
        // Anything other than Constant.AUDIO (case ignored) counts as a video, including a missing
        // fileType.
        boolean isVideo = !Constant.AUDIO.equalsIgnoreCase(fileType);
        String downloadId = toDownloadId(videoUrl, isVideo);
        String courseName = intent.getStringExtra(COURSENAME);
        String catalogName = intent.getStringExtra(CATALOGNAME);
        // The older select flow sends "course&kpoint" as one name.
        if (catalogName == null && courseName != null && courseName.contains("&")) {
            // Splits at the first &: Math&Unit 1&Part 2 gives course Math and catalog Unit 1&Part
            // 2.
            int cut = courseName.indexOf('&');
            catalogName = courseName.substring(cut + 1);
            courseName = courseName.substring(0, cut);
        }
        synchronized (dbLock) {
            OwnDownloadInfoDao dao = dao();
            OwnDownloadInfo info = find(dao, downloadId);
            // An unfinished existing row keeps its old metadata and is only resubmitted below; a
            // finished one is neither changed nor posted.
            if (info != null) {
                if (info.getStatus() == STATUS_FINISH) {
                    Log.i(TAG, "已经下载过: " + downloadId);
                    return;
                }
            } else {
                // A new row starts waiting, with the path from localFile. Missing index extras
                // default to 0, subCatalogIndex to -1, and a missing catalog name to the course
                // name.
                info = new OwnDownloadInfo();
                info.setDownloadId(downloadId);
                info.setUrl(videoUrl);
                info.setCourseId(intent.getStringExtra(COURSEID));
                info.setCourseName(courseName);
                info.setCourseIndex(intent.getIntExtra(COURSEINDEX, 0));
                info.setCourseImg(intent.getStringExtra(COURSEIMG));
                info.setCatalogId(intent.getStringExtra(CATALOGID));
                info.setCatalogName(catalogName == null ? courseName : catalogName);
                info.setCatalogIndex(intent.getIntExtra(CATALOGINDEX, 0));
                info.setSubCatalogIndex(intent.getIntExtra(SUBCATALOGINDEX, -1));
                info.setParentName(intent.getStringExtra(PARENTNAME));
                info.setType(isVideo ? "video" : "audio");
                info.setVideo(isVideo);
                info.setStatus(STATUS_WAIT);
                info.setPath(localFile(downloadId, isVideo).getAbsolutePath());
                info.setCreateTime(System.currentTimeMillis());
                dao.insert(info);
            }
        }
        // Runs outside dbLock; goOnDownload takes the lock again and re-reads the row, so a delete
        // in between just ends the call.
        goOnDownload(downloadId);
    }

    /*------------------------------ 继续下载 -------------------------------------*/
    private void goOnDownload(String downloadId) {
        synchronized (dbLock) {
            OwnDownloadInfoDao dao = dao();
            OwnDownloadInfo info = find(dao, downloadId);
            if (info == null || info.getStatus() == STATUS_FINISH) {
                return;
            }
            // A live entry means the id is already queued or running; submitting it again would
            // download the file twice.
            DownloadTask running = tasks.get(downloadId);
            if (running != null && !running.cancelled) {
                return; // already queued or running
            }
            // Failed, paused or stopped rows go back to waiting before the submit, so listeners
            // see them queued.
            info.setStatus(STATUS_WAIT);
            dao.update(info);
            // A queued download means there is again something to resume, so the flag is cleared;
            // updateStopSelf sets it again once only finished rows remain.
            PreferencesUtils.putBoolean(this, Constant.SERVICE_STOP_SELF, false);
            DownloadTask task = new DownloadTask(downloadId);
            tasks.put(downloadId, task);
            executor.execute(task);
        }
        post(Cons.DOWNLOAD_WAIT, downloadId);
    }

    /*------------------------------ 暂停下载 -------------------------------------*/
    private void pauseDownload(String downloadId, int status) {
        synchronized (dbLock) {
            // The task is cancelled before the row is read, so the worker stops writing progress.
            // If the row is finished or gone, nothing else changes and nothing is posted.
            cancelTask(downloadId);
            OwnDownloadInfoDao dao = dao();
            OwnDownloadInfo info = find(dao, downloadId);
            if (info == null || info.getStatus() == STATUS_FINISH) {
                return;
            }
            // The binder passes STATUS_PAUSE; the partial .tmp file stays for a later Range
            // request.
            info.setStatus(status);
            dao.update(info);
        }
        post(Cons.DOWNLOAD_PAUSE, downloadId);
    }

    private void cancelTask(String downloadId) {
        DownloadTask task = tasks.remove(downloadId);
        if (task != null) {
            task.cancel();
        }
    }

    /*------------------------------ 删除下载 -------------------------------------*/
    private void deleteDownloadInfo(ArrayList<String> downloadIds) {
        synchronized (dbLock) {
            OwnDownloadInfoDao dao = dao();
            for (String downloadId : downloadIds) {
                // Cancelling first makes the worker stop at its next chunk or at the aborted read.
                cancelTask(downloadId);
                OwnDownloadInfo info = find(dao, downloadId);
                if (info != null) {
                    // Removes the final file, its .tmp partial and the stored path; deleteFile
                    // skips files that do not exist, so a stored path equal to the first file
                    // costs nothing.
                    File file = localFile(downloadId, info.isVideo());
                    deleteFile(file);
                    deleteFile(new File(file.getPath() + ".tmp"));
                    if (info.getPath() != null) {
                        deleteFile(new File(info.getPath()));
                    }
                    dao.delete(info);
                }
            }
            // The flag is recomputed after the rows are gone: deleting the last unfinished row
            // sets SERVICE_STOP_SELF to true.
            updateStopSelf(dao);
        }
        post(Cons.DOWNLOAD_DELETE, null);
    }

    private static void deleteFile(File file) {
        // A failed delete is only logged, never thrown.
        if (file.exists() && !file.delete()) {
            Log.i(TAG, "删除文件失败: " + file);
        }
    }

    /*------------------------------ 选中状态 -------------------------------------*/
    private void updateLocalDb(boolean checked, String downloadId) {
        synchronized (dbLock) {
            OwnDownloadInfoDao dao = dao();
            OwnDownloadInfo info = find(dao, downloadId);
            if (info != null) {
                // Only the checked flag changes, and no message is posted; finish clears the flag
                // when a download completes.
                info.setChecked(checked);
                dao.update(info);
            }
        }
    }

    /*------------------------------ 保存下载 -------------------------------------*/
    private void saveDownload() {
        synchronized (dbLock) {
            OwnDownloadInfoDao dao = dao();
            // Iterates a copy because cancelTask removes entries from the same map.
            for (String downloadId : new ArrayList<>(tasks.keySet())) {
                cancelTask(downloadId);
            }
            // Waiting rows that never started become stopped too, so they can be resumed later;
            // paused and failed rows keep their status.
            for (OwnDownloadInfo info : dao.loadAll()) {
                if (info.getStatus() == STATUS_WAIT || info.getStatus() == STATUS_DOWNLOADING) {
                    info.setStatus(STATUS_STOP);
                    dao.update(info);
                }
            }
        }
        // One message with a null id covers all rows.
        post(Cons.DOWNLOAD_PAUSE, null);
    }

    /**
     * SERVICE_STOP_SELF is true once no unfinished record is left: nothing to resume on the next
     * start.
     */
    private void updateStopSelf(OwnDownloadInfoDao dao) {
        // Counts rows whose status differs from 4: one paused and two failed rows give 3 and store
        // false, and an empty table gives 0 and stores true.
        long unfinished = dao.queryBuilder()
                .where(OwnDownloadInfoDao.Properties.Status.notEq(STATUS_FINISH)).count();
        PreferencesUtils.putBoolean(this, Constant.SERVICE_STOP_SELF, unfinished == 0);
    }

    /**
     * Downloads one record's file; resumes a partial ".tmp" file with an HTTP Range request.
     */
    private class DownloadTask implements Runnable {
        private final String downloadId;
        /**
         * Written by the binder thread through cancel() and read by the worker, hence volatile.
         */
        private volatile boolean cancelled;
        /**
         * Set by the worker once the request is built, so cancel() can abort a blocking execute or
         * read.
         */
        private volatile Call call;

        DownloadTask(String downloadId) {
            this.downloadId = downloadId;
        }

        void cancel() {
            // The flag is set before call is read, while run assigns call before checking the
            // flag, so either cancel sees the call or run sees the flag.
            cancelled = true;
            Call c = call;
            if (c != null) {
                c.cancel();
            }
        }

        @Override
        public void run() {
            OwnDownloadInfo info;
            // A task cancelled while still queued ends here without touching its row.
            synchronized (dbLock) {
                if (cancelled) {
                    return;
                }
                OwnDownloadInfoDao dao = dao();
                info = find(dao, downloadId);
                // No row: the entry is dropped so a later goOnDownload is not blocked by it.
                if (info == null) {
                    tasks.remove(downloadId);
                    return;
                }
                info.setStatus(STATUS_DOWNLOADING);
                dao.update(info);
            }
            post(Cons.DOWNLOAD_PROGRESS, downloadId);

            // The play code goes through NSKUtils.resolve and the result is the request URL; null
            // takes the failure path and marks the row 5.
            String address = NSKUtils.resolve(info.getUrl());
            File target = localFile(downloadId, info.isVideo());
            File tmp = new File(target.getPath() + ".tmp");
            try {
                if (address == null) {
                    throw new IOException("no address for " + info.getUrl());
                }
                File dir = new File(Const96k.DOWNLOAD_PATH);
                if (!dir.exists() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                // Bytes already in the .tmp file: with 1,048,576 of them the request asks for
                // bytes=1048576-, so only the rest is sent.
                long done = tmp.exists() ? tmp.length() : 0;
                Request.Builder builder = new Request.Builder().url(address);
                if (done > 0) {
                    builder.header("Range", "bytes=" + done + "-");
                }
                call = client.newCall(builder.build());
                // Checked after call is assigned, pairing with cancel(): a cancel that came before
                // this point ends the task without any request.
                if (cancelled) {
                    return;
                }
                try (Response response = call.execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // Appends only on 206 Partial Content. A 200 answer to a Range request carries
                    // the whole file, so done is reset and the .tmp is overwritten from its start.
                    boolean append = done > 0 && response.code() == 206;
                    if (!append) {
                        done = 0;
                    }
                    ResponseBody body = response.body();
                    if (body == null) {
                        throw new IOException("empty body");
                    }
                    long length = body.contentLength();
                    // Stored bytes plus the remaining length, e.g. 1,048,576 + 9,437,184 =
                    // 10,485,760. An unknown length (-1) gives 0, and saveProgress then leaves
                    // size and progress unchanged.
                    long total = length >= 0 ? done + length : 0;
                    long lastWrite = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream();
                         FileOutputStream out = new FileOutputStream(tmp, append)) {
                        int read;
                        // The flag is checked before each 8 KiB read, so a pause ends the loop
                        // within one chunk even if the call is not aborted.
                        while (!cancelled && (read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            long now = System.currentTimeMillis();
                            // Progress is stored at most every 300 ms; lastWrite starts at 0, so
                            // the first chunk always writes.
                            if (now - lastWrite >= PROGRESS_INTERVAL) {
                                lastWrite = now;
                                saveProgress(done, total);
                            }
                        }
                    }
                    // On a cancel the bytes so far are stored and the .tmp is left for a Range
                    // resume; the status stays as the pause or save set it.
                    if (cancelled) {
                        saveProgress(done, total);
                        return;
                    }
                    // An older file at the target is removed first, since renameTo can fail when
                    // the destination exists.
                    if (target.exists()) {
                        deleteFile(target);
                    }
                    if (!tmp.renameTo(target)) {
                        throw new IOException("cannot move " + tmp + " to " + target);
                    }
                    finish(target, done);
                }
            } catch (IOException e) {
                // Cancelling a running call makes execute or read throw an IOException. That is
                // not a failure, because pauseDownload, deleteDownloadInfo or saveDownload has
                // already set the row.
                if (cancelled) {
                    return;
                }
                Log.i(TAG, "下载失败 " + downloadId + ": " + e.getMessage());
                synchronized (dbLock) {
                    // Dropping the entry lets goOnDownload queue a retry, which resumes from the
                    // .tmp left on disk.
                    tasks.remove(downloadId);
                    OwnDownloadInfoDao dao = dao();
                    OwnDownloadInfo row = find(dao, downloadId);
                    if (row != null) {
                        row.setStatus(STATUS_ERROR);
                        dao.update(row);
                    }
                }
                post(Cons.DOWNLOAD_ERROR, downloadId);
            }
        }

        /** Writes the bytes done so far; leaves the status alone (a pause may have set it). */
        private void saveProgress(long done, long total) {
            synchronized (dbLock) {
                OwnDownloadInfoDao dao = dao();
                OwnDownloadInfo row = find(dao, downloadId);
                if (row == null) {
                    return;
                }
                row.setCompletedSize(done);
                if (total > 0) {
                    row.setSize(total);
                    // Hundredths of a percent: 2,621,440 of 10,485,760 bytes gives 2500, i.e.
                    // 25.00%. The long multiply keeps done * 10000 from overflowing int.
                    row.setProgress((int) (done * 10000L / total));
                }
                dao.update(row);
            }
            post(Cons.DOWNLOAD_PROGRESS, downloadId);
        }

        private void finish(File target, long done) {
            synchronized (dbLock) {
                // Removes the entry only if it is still this task, so a newer entry for the same
                // id stays in place.
                if (tasks.get(downloadId) == this) {
                    tasks.remove(downloadId);
                }
                OwnDownloadInfoDao dao = dao();
                OwnDownloadInfo row = find(dao, downloadId);
                // The finished file is removed too, so no file is left without its row.
                if (row == null) {
                    // deleted meanwhile
                    deleteFile(target);
                    return;
                }
                row.setStatus(STATUS_FINISH);
                row.setProgress(10000);
                // The size becomes the bytes actually counted, replacing the estimate from
                // contentLength or the 0 stored for an unknown length.
                row.setSize(done);
                row.setCompletedSize(done);
                row.setChecked(false);
                row.setPath(target.getAbsolutePath());
                dao.update(row);
                // When this was the last unfinished row, SERVICE_STOP_SELF becomes true.
                updateStopSelf(dao);
            }
            Log.i(TAG, "下载完成 " + downloadId + " -> " + target);
            post(Cons.DOWNLOAD_FINISH, downloadId);
        }
    }

    /**
     * The binder handed to DownloadBinder.
     */
    private class DownloadServiceBinder extends Binder implements ImplDownloadService {
        @Override
        public void callGoOnDownload(String downloadId, String url, boolean isVideo) {
            // Resumes paused, stopped or failed rows; goOnDownload ignores finished ones and ids
            // already queued.
            goOnDownload(downloadId);
        }

        @Override
        public void callPauseDownload(String downloadId, String url, boolean isVideo) {
            // A user pause stores 6, which keeps it apart from the 8 written by saveDownload and
            // onCreate.
            pauseDownload(downloadId, STATUS_PAUSE);
        }

        @Override
        public void calldeleteDownloadInfo(ArrayList<String> downloadIds) {
            deleteDownloadInfo(downloadIds);
        }

        @Override
        public void callUpdateLocalDb(boolean checked, String downloadId) {
            updateLocalDb(checked, downloadId);
        }

        @Override
        public void callSaveDownload() {
            saveDownload();
        }
    }
}
