/*
 * Drives the app's offline downloads end to end under Robolectric, against the local BackendServer
 * and, where a download must stay unfinished, a private HTTP server (SlowFile). Before each test,
 * install resets static singletons by reflection, empties the download folder and creates a
 * MyDownLoadService that every bindService for it receives. After each test, uninstall destroys
 * that service and replays the restores list, which undoes edits to the server's store. Helpers
 * open screens, tap controls, find list rows by their text and follow started activities;
 * deliverStarts hands queued startService intents to the service, because they are only recorded.
 * Results are checked through the greenDAO download records (status by download id) and by
 * comparing the files on disk with the bytes served.
 */
package com.talrivel.shenzhouedu;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.sun.net.httpserver.HttpServer;
import com.talrivel.shenzhouedu.activity.AudioLocalPlayActivity;
import com.talrivel.shenzhouedu.activity.CourseDetailActivity;
import com.talrivel.shenzhouedu.activity.DownloadSelectActivity;
import com.talrivel.shenzhouedu.activity.DownloadedNewActivity;
import com.talrivel.shenzhouedu.activity.DownloadingActivity;
import com.talrivel.shenzhouedu.activity.MainActivity;
import com.talrivel.shenzhouedu.activity.MyCourseActivity;
import com.talrivel.shenzhouedu.binder.DownloadBinder;
import com.talrivel.shenzhouedu.course96k.LocalVideoPlayActivity;
import com.talrivel.shenzhouedu.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.shenzhouedu.course96k.download.greendao.GreenDaoManager;
import com.talrivel.shenzhouedu.course96k.download.greendao.OwnDownloadInfoDao;
import com.talrivel.shenzhouedu.course96k.service.MyDownLoadService;
import com.talrivel.shenzhouedu.course96k.video.Const96k;
import com.talrivel.shenzhouedu.service.LocalAudioPlayService;
import com.talrivel.shenzhouedu.util.Constant;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Offline downloads as a user reaches them, against the backend stand-in: lessons chosen on a
 * course's download screen really come over HTTP into the download folder, are managed while
 * unfinished, listed when finished and played from the folder.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends AppTest {

    /**
     * Static so the helpers and a test that simulates a new process can swap it: startService
     * overwrites it, and uninstall destroys whichever one is current.
     */
    static ServiceController<MyDownLoadService> service;
    private static BackendServer server;
    /**
     * Undo steps appended by setPlayUrl and buy; uninstall runs them in the order they were added
     * and then empties the list, so edits to the server's shared store end with the test that made
     * them.
     */
    private static final List<Runnable> restores = new ArrayList<>();
    /**
     * Start ids handed to onStartCommand; each delivered intent gets the next value, and the count
     * carries on across tests because nothing resets it.
     */
    private static int startId;

    /**
     * Each test is a fresh install: no download records, an empty download folder, and a download
     * service (which Robolectric does not start by itself) that the app's bindService reaches.
     */
    @Before
    public void freshInstall() throws Exception {
        install();
    }

    /**
     * JUnit runs this even after a failed test, so the store edits are undone and the service
     * destroyed before the next install.
     */
    @After
    public void stopServiceAndRestoreData() throws Exception {
        uninstall();
    }

    static void install() throws Exception {
        server = BackendServer.ensureStarted();
        // The static singletons are nulled by reflection so the next getInstance builds new ones
        // instead of reusing a binder, DAO session or EventBus registrations from the previous
        // test; the field names must match the declared fields or getDeclaredField throws
        // NoSuchFieldException.
        clear(DownloadBinder.class, "downloadBinder");
        clear(GreenDaoManager.class, "instance");
        clear(EventBus.class, "defaultInstance");
        // Removes the contents and the folder itself, so no file from an earlier test can satisfy
        // a later byte comparison.
        deleteAll(new File(Const96k.DOWNLOAD_PATH));
        // The service is created only after the singletons are cleared, so it starts on the fresh
        // instances.
        startService();
    }

    static void uninstall() throws Exception {
        // The service goes first, then the restores; the binder and DAO fields are cleared again
        // so nothing made by this test's service is left in the statics, while EventBus is reset
        // only by the next install.
        service.destroy();
        for (Runnable restore : restores) {
            restore.run();
        }
        restores.clear();
        clear(DownloadBinder.class, "downloadBinder");
        clear(GreenDaoManager.class, "instance");
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void clear(Class<?> type, String name) throws Exception {
        // Works only for static fields: set ignores the null receiver for them, whereas an
        // instance field would make set throw NullPointerException.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    private static void deleteAll(File file) {
        // Depth first, so a directory is emptied before its own delete; listFiles returns null for
        // a plain file or a missing path, which ends the recursion, and a failed delete is
        // ignored.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }

    /** A new process's download service, handed to the ones that bind it. */
    static void startService() {
        // create runs only onCreate; the binder from onBind is registered for the component, so
        // every bindService the app makes for it receives this service's binder, and calling this
        // again replaces the mapping.
        service = Robolectric.buildService(MyDownLoadService.class).create();
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), MyDownLoadService.class),
                service.get().onBind(null));
    }

    /** Hands the app's startService calls for the download service to it. */
    static void deliverStarts() {
        Intent intent;
        // Drains the queue of recorded startService intents; those for other services are consumed
        // and dropped, and each match is delivered with flags 0 and a new start id.
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            if (MyDownLoadService.class.getName().equals(intent.getComponent().getClassName())) {
                service.get().onStartCommand(intent, 0, ++startId);
            }
        }
    }

    /** The program's start, which binds the download service. */
    static MainActivity startApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(100);
        return main;
    }

    /** The study screen ("my courses" of the me tab), on its downloads tab. */
    static Activity downloadsTab() {
        Activity study = Robolectric.buildActivity(MyCourseActivity.class, new Intent(app(), MyCourseActivity.class)).setup().get();
        ((ViewPager) study.findViewById(R.id.study_viewpager)).setCurrentItem(2);
        settle(100);
        return study;
    }

    /** The download screen of a course, as "download more" opens it; the lessons are chosen and sent. */
    static Activity choose(int courseId, String... lessons) {
        Intent intent = new Intent(app(), DownloadSelectActivity.class).putExtra(Constant.COURSEID, courseId);
        Activity select = Robolectric.buildActivity(DownloadSelectActivity.class, intent).setup().get();
        // Only the first lesson is waited for, because the list is filled from the server after
        // the screen is set up; at least one lesson must be given, or lessons[0] throws
        // ArrayIndexOutOfBoundsException.
        waitUntil("the lessons", () -> texts(root(select)).contains(lessons[0]));
        for (String lesson : lessons) {
            // The row is looked up again for each lesson, so each click acts on the row currently
            // shown for that text.
            row(root(select), lesson).performClick();
        }
        send(select);
        return select;
    }

    /** "Download" on the download screen: the chosen lessons' codes go to the download service. */
    static void send(Activity select) {
        // The toast count is taken before the tap so that the same confirmation toast from an
        // earlier send cannot end the wait; the wait needs both a new toast and its text.
        int toasts = ShadowToast.shownToastCount();
        tap(select, R.id.d_select_download);
        waitUntil("the choice is sent", () -> ShadowToast.shownToastCount() > toasts
                && "已加入下载列表".equals(ShadowToast.getTextOfLatestToast()));
        // The screen's startService calls are only recorded, so they are handed to the service
        // here, after the confirmation.
        deliverStarts();
    }

    /** The screen of that type the activity started (launched and resumed). */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next;
        // getNextStartedActivity removes each intent it returns, so started screens of other types
        // ahead of the match are lost; with no match the method fails with an AssertionError
        // instead of waiting, so tests that expect a delayed start first wait on
        // peekNextStartedActivity.
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return Robolectric.buildActivity(type, next).setup().get();
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started from " + from.getClass().getSimpleName());
    }

    /** A click on a control of the screen (its click handlers ignore a second click before the screen idles). */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The settle after each click lets the screen idle, so two taps in a row both reach their
        // handlers.
        settle(50);
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The list row (or its part) that shows the text. */
    static View row(View root, String text) {
        settle(50);
        // Finds the first TextView, in depth-first child order, whose text equals the given one
        // exactly, then climbs to the ancestor that is a direct child of a RecyclerView, which is
        // the row; the text must lie inside a RecyclerView item, and callers pass a narrower root
        // when the same text appears in several lists.
        View view = find(root, text);
        assertNotNull("no row shows " + text, view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View find(View view, String text) {
        // contentEquals compares the CharSequence itself, so styled or spanned text matches by its
        // characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static OwnDownloadInfoDao dao() {
        // A new session on each call, so every query reads the database rather than an earlier
        // session's cached entities and sees what the service has written since.
        return GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao();
    }

    /** The download record of a play code, or null. */
    static OwnDownloadInfo record(String code, boolean video) {
        // Records are keyed by the download id the service derives from the play code and the
        // media kind; unique returns null when none matches.
        return dao().queryBuilder().where(OwnDownloadInfoDao.Properties.DownloadId.eq(MyDownLoadService.toDownloadId(code, video))).unique();
    }

    static int status(String code, boolean video) {
        OwnDownloadInfo info = record(code, video);
        // A missing record reads as 0, so a wait on a status can start before the service has
        // created the record.
        return info == null ? 0 : info.getStatus();
    }

    static File downloaded(String code, boolean video) {
        // The finished file's path; while a download runs, its data lies at the same path with
        // .tmp appended, which is how SlowFile.runs reads it.
        return MyDownLoadService.localFile(MyDownLoadService.toDownloadId(code, video), video);
    }

    static String media(String name) {
        return BackendServer.fileUrl("media/" + name);
    }

    static byte[] served(String name) throws IOException {
        // The bytes the backend serves for the name, read relative to the working directory, so
        // the tests must run from where the stubs folder is.
        return Files.readAllBytes(Paths.get("stubs/backend/files/media", name));
    }

    /** Gives a lesson another file address at the stand-in for this test. */
    static void setPlayUrl(int catalogId, String url) {
        // The catalog object lives in the running server's store, so the new address takes effect
        // at once; the old value is captured first and restored by uninstall.
        JsonObject catalog = server.store.find("catalogs", "id", catalogId);
        String old = catalog.get("playUrl").getAsString();
        catalog.addProperty("playUrl", url);
        restores.add(() -> catalog.addProperty("playUrl", old));
    }

    static void buy(int userId, int courseId) {
        JsonObject buy = new JsonObject();
        // The order number is D followed by the new id, for example id 42 gives D42; the restore
        // removes this same object from the purchase table.
        buy.addProperty("id", server.store.newId());
        buy.addProperty("userId", userId);
        buy.addProperty("courseId", courseId);
        buy.addProperty("orderNo", "D" + buy.get("id").getAsInt());
        server.store.table("courseBuys").add(buy);
        restores.add(() -> server.store.table("courseBuys").remove(buy));
    }

    /**
     * A file server of its own whose first answer stops halfway (the download stays running until
     * the server is closed); a request for the rest (Range) gets it at once.
     */
    static class SlowFile implements AutoCloseable {
        /**
         * The same 9000 bytes on every run, from the fixed seed 7; the first answer writes 4500 of
         * them.
         */
        final byte[] bytes = new byte[9000];
        /** The Range header of each request ("" for none). */
        final List<String> ranges = new CopyOnWriteArrayList<>();
        /** How many requests are refused (503) before the file is served. */
        volatile int failures;
        private final HttpServer server;
        /**
         * Holds the first, unfinished answer open until close counts it down; the wait is capped
         * at 20 seconds, so a handler thread cannot hang longer than that.
         */
        private final CountDownLatch closed = new CountDownLatch(1);

        SlowFile() throws IOException {
            new Random(7).nextBytes(bytes);
            // Port 0 lets the system choose a free port, which url reads back.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            // A cached pool lets the Range request be answered while the first request's handler
            // is still blocked on the latch.
            server.setExecutor(Executors.newCachedThreadPool());
            server.createContext("/", exchange -> {
                String range = exchange.getRequestHeaders().getFirst("Range");
                // Takes the first number before a dash, so a header like bytes=4500- gives 4500; a
                // header without digits before its dash is left as it is, and parseInt throws.
                int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D*(\\d+)-.*", "$1"));
                ranges.add(range == null ? "" : range);
                try (OutputStream out = exchange.getResponseBody()) {
                    // A 503 with length -1 sends no body, and each one lowers the count until the
                    // file is served.
                    if (failures > 0) {
                        failures--;
                        exchange.sendResponseHeaders(503, -1);
                    } else if (range == null) {
                        // The full 9000 bytes are announced but only 4500 are written and flushed,
                        // so the client keeps reading while the handler waits on the latch;
                        // closing the stream afterwards ends the answer short.
                        exchange.sendResponseHeaders(200, bytes.length);
                        out.write(bytes, 0, bytes.length / 2);
                        out.flush();
                        closed.await(20, TimeUnit.SECONDS);
                    } else {
                        // For bytes=4500- this sends a 206 with Content-Range bytes 4500-8999/9000
                        // and the last 4500 bytes.
                        exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
                        exchange.sendResponseHeaders(206, bytes.length - from);
                        out.write(bytes, from, bytes.length - from);
                    }
                } catch (InterruptedException | IOException e) {
                    // the app went away
                }
            });
            server.start();
        }

        String url(String name) {
            return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
        }

        /** Waits until the file's download runs and has the first half on disk, the part a stop keeps. */
        void runs(String name, boolean video) {
            // The code is the full file URL, the same string setPlayUrl gave the lesson, so the
            // record and the .tmp path are both found by it.
            String code = url(name);
            File part = new File(downloaded(code, video) + ".tmp");
            // Status 3 together with exactly 4500 bytes in the .tmp file is the point at which the
            // tests interrupt the download.
            waitUntil("the download of " + name + " runs", () -> status(code, video) == 3 && part.length() == bytes.length / 2);
        }

        @Override
        public void close() {
            // The count check makes close act only once, whether it is called earlier or by
            // try-with-resources; stop(0) closes the listener without a grace period.
            if (closed.getCount() > 0) {
                closed.countDown();
                server.stop(0);
            }
        }
    }

    @Test
    public void theCourseDirectoryQueuesTheLessonsTheStandInAllowsAndTheyDownloadIntoTheFolder() throws Exception {
        logIn("下载学员");
        startApp();
        // The detail screen gets the course id, type, name and image extras; page 1 of its pager
        // is the directory that lists 1.3.
        Intent intent = new Intent(app(), CourseDetailActivity.class).putExtra(Constant.COURSEID, 2)
                .putExtra(Constant.COURSE_TYPE_KEY, "AUDIO").putExtra(Constant.COURSE_NAME, "经济法基础")
                .putExtra(Constant.COURSE_IMG_KEY, BackendServer.fileUrl("course.png"));
        Activity detail = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        ((ViewPager) detail.findViewById(R.id.course_detail_viewpager)).setCurrentItem(1);
        waitUntil("the directory", () -> texts(root(detail)).contains("1.3 法律责任"));
        tap(detail, R.id.course_detail_directory_download_rbt);
        Activity select = follow(detail);
        assertTrue(select instanceof DownloadSelectActivity);

        // Selecting all yields exactly two records, so of the listed lessons only the two the
        // server allows are queued.
        tap(select, R.id.d_select_all_ckb);
        send(select);

        waitUntil("both allowed lessons downloaded", () -> status(media("audio-1.wav"), false) == 4
                && status(media("audio-2.wav"), false) == 4);
        assertEquals(2, dao().loadAll().size());
        // Each downloaded file must equal, byte for byte, what the backend serves.
        assertArrayEquals(served("audio-1.wav"), Files.readAllBytes(downloaded(media("audio-1.wav"), false).toPath()));
        assertArrayEquals(served("audio-2.wav"), Files.readAllBytes(downloaded(media("audio-2.wav"), false).toPath()));
        assertEquals("1.2 法律主体", record(media("audio-2.wav"), false).getCatalogName());
    }

    @Test
    public void leavingTheAppStopsARunningDownloadAndTheNextStartResumesIt() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        try (SlowFile slow = new SlowFile()) {
            String code = slow.url("c3-1.mp4");
            // Lesson 3011 is pointed at the slow server, so its download stays half done until it
            // is stopped.
            setPlayUrl(3011, code);
            MainActivity main = startApp();
            choose(3, "1.1 企业与企业财务管理");
            slow.runs("c3-1.mp4", true);
            KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            // Two back key presses; afterwards the record must hold status 8, the value this test
            // expects for a download stopped by leaving.
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            assertEquals(8, status(code, true));

            // Destroying the service, clearing the binder and creating a new service stands for a
            // new process; startApp then binds the new one.
            service.destroy();
            clear(DownloadBinder.class, "downloadBinder");
            startService();
            startApp();
            advance(3000);
            waitUntil("the stopped download resumes and finishes", () -> status(code, true) == 4);
            // The file equals all 9000 bytes only if the 4500 kept at the stop were joined with
            // the 4500 the Range request returned.
            assertArrayEquals(slow.bytes, Files.readAllBytes(downloaded(code, true).toPath()));
        }
    }

    @Test
    public void theDownloadingScreenPausesAndResumesARowAndDeletesTheSelectedOnes() throws Exception {
        try (SlowFile slow = new SlowFile()) {
            // Both lessons point at the slow server; only the first runs, while the second row
            // shows the waiting label.
            setPlayUrl(2011, slow.url("a.wav"));
            setPlayUrl(2012, slow.url("b.wav"));
            startApp();
            choose(2, "1.1 法律关系", "1.2 法律主体");
            slow.runs("a.wav", false);
            Activity tab = downloadsTab();
            // The tab counts both unfinished downloads.
            assertEquals("2", ((TextView) tab.findViewById(R.id.downloading_num)).getText().toString());
            tap(tab, R.id.my_downloading);
            Activity downloading = open(tab, DownloadingActivity.class);
            View list = root(downloading);
            assertTrue(texts(list).contains("经济法基础"));
            assertTrue(texts(row(list, "1.2 法律主体")).contains("等待"));

            // A click on the running row pauses it (6) and the waiting one starts (3); a second
            // click returns it to waiting (2) rather than to running.
            row(list, "1.1 法律关系").performClick();
            waitUntil("the row pauses and the next one runs", () -> status(slow.url("a.wav"), false) == 6
                    && status(slow.url("b.wav"), false) == 3 && texts(row(list, "1.1 法律关系")).contains("暂停"));
            row(list, "1.1 法律关系").performClick();
            waitUntil("the row waits again", () -> status(slow.url("a.wav"), false) == 2
                    && texts(row(list, "1.1 法律关系")).contains("等待"));

            // Edit mode, select all, delete: every record and file goes, so the folder ends empty.
            tap(downloading, R.id.downloading_edit_btn);
            tap(downloading, R.id.downloading_all_ckb);
            tap(downloading, R.id.downloading_del);
            waitUntil("the list empties", () -> texts(list).contains("没有未完成的下载数据"));
            assertEquals(0, dao().loadAll().size());
            assertEquals(0, new File(Const96k.DOWNLOAD_PATH).list().length);
        }
    }

    @Test
    public void myDownloadsListFinishedCoursesAndACourseShowsItsLessonsToDeleteOrDownloadMore() throws Exception {
        int user = logIn("下载学员");
        buy(user, 2);
        startApp();
        choose(2, "1.1 法律关系", "1.2 法律主体");
        // Set after the first choice, so only lesson 1.3 gets an address with no file behind it,
        // and its download fails (status 5).
        setPlayUrl(2013, media("missing.wav"));
        choose(2, "1.3 法律责任");
        waitUntil("two lessons downloaded, one failed", () -> status(media("audio-1.wav"), false) == 4
                && status(media("audio-2.wav"), false) == 4 && status(media("missing.wav"), false) == 5);

        Activity tab = downloadsTab();
        // The failed download still counts as unfinished, so the tab shows 1.
        assertEquals("1", ((TextView) tab.findViewById(R.id.downloading_num)).getText().toString());
        // The search is limited to the finished list, since the course name may also appear
        // elsewhere on the tab.
        row(tab.findViewById(R.id.downloaded_recyclerView), "经济法基础").performClick();
        Activity course = open(tab, DownloadedNewActivity.class);
        View list = root(course);
        assertTrue(texts(list).containsAll(Arrays.asList("经济法基础", "第一章 经济法总论", "1.1 法律关系", "1.2 法律主体")));
        // Only finished lessons are listed, so the failed 1.3 is absent.
        assertFalse(texts(list).contains("1.3 法律责任"));

        tap(course, R.id.download_ed_edit);
        row(list, "1.2 法律主体").performClick();
        tap(course, R.id.downloaded_del);
        waitUntil("the lesson is gone", () -> !texts(list).contains("1.2 法律主体"));
        assertNull(record(media("audio-2.wav"), false));
        assertFalse(downloaded(media("audio-2.wav"), false).exists());
        assertTrue(downloaded(media("audio-1.wav"), false).exists());

        tap(course, R.id.downloading_more);
        // open does not wait, so the test first waits until the download screen has been started.
        waitUntil("the download screen opens", () -> shadowOf(course).peekNextStartedActivity() != null);
        Activity select = open(course, DownloadSelectActivity.class);
        waitUntil("its lessons", () -> texts(root(select)).contains("1.2 法律主体"));
        // The download screen marks 1.1 as downloaded, 1.3 as still downloading through its failed
        // record, and 1.2 as neither after its deletion.
        assertTrue(texts(row(root(select), "1.1 法律关系")).contains("已下载"));
        assertTrue(texts(row(root(select), "1.3 法律责任")).contains("下载中"));
        assertFalse(texts(row(root(select), "1.2 法律主体")).contains("已下载"));
    }

    /** A course's finished downloads, opened from the study screen's downloads tab. */
    private static Activity downloadedCourse(String courseName) {
        Activity tab = downloadsTab();
        row(tab.findViewById(R.id.downloaded_recyclerView), courseName).performClick();
        return open(tab, DownloadedNewActivity.class);
    }

    @Test
    public void aDownloadedVideoPlaysFromTheDownloadFolder() {
        startApp();
        choose(1, "1.1 会计的概念与目标");
        String code = media("c1-1.mp4");
        waitUntil("the video downloaded", () -> status(code, true) == 4);
        String path = downloaded(code, true).getAbsolutePath();
        // ShadowMediaPlayer is given the downloaded path with a 4000 ms duration and no
        // preparation delay, so the player can prepare that file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(4000, 0));

        Activity course = downloadedCourse("初级会计实务精讲");
        row(root(course), "1.1 会计的概念与目标").performClick();
        open(course, LocalVideoPlayActivity.class);
        // The player must be prepared with the local path, not the web address.
        waitUntil("the local file plays", () -> path.equals(GSYVideoManager.instance().getPlayUrl())
                && GSYVideoManager.instance().isPrepared());
    }

    @Test
    public void aDownloadedAudioPlaysFromTheDownloadFolderInTheLocalAudioService() {
        // The local audio service is created by hand and registered for its intent, then destroyed
        // in finally whatever the outcome.
        ServiceController<LocalAudioPlayService> audio = Robolectric.buildService(LocalAudioPlayService.class).create();
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(new Intent(app(), LocalAudioPlayService.class),
                new ComponentName(app(), LocalAudioPlayService.class), audio.get().onBind(null));
        try {
            startApp();
            choose(2, "1.2 法律主体");
            String code = media("audio-2.wav");
            waitUntil("the audio downloaded", () -> status(code, false) == 4);
            String path = downloaded(code, false).getAbsolutePath();
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5000, 0));

            Activity course = downloadedCourse("经济法基础");
            row(root(course), "1.2 法律主体").performClick();
            Activity player = open(course, AudioLocalPlayActivity.class);
            assertTrue(texts(root(player)).contains("1.2 法律主体"));
            advance(1000);
            waitUntil("the local file plays", () -> player.findViewById(R.id.audio_pause).getVisibility() == View.VISIBLE
                    && ((SeekBar) player.findViewById(R.id.audio_seekBar)).getMax() == 5000);
            tap(player, R.id.audio_pause);
            waitUntil("paused", () -> player.findViewById(R.id.audio_play).getVisibility() == View.VISIBLE);
        } finally {
            audio.destroy();
        }
    }
}
