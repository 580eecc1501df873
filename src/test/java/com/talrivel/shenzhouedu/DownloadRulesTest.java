/*
 * Robolectric tests of the downloading screen's status rules: pausing, resuming a paused or failed
 * download, and deleting. Every test starts from a fresh install and uninstalls afterwards. They
 * rely on DownloadTest helpers and a SlowFile server that serves a file slowly, records each Range
 * header and can fail requests. Progress is checked through the status value that status reports
 * for a URL, through the download record, and through the partial .tmp file and the final file on
 * disk.
 */
package com.talrivel.shenzhouedu;

import android.app.Activity;
import android.content.Intent;

import com.talrivel.shenzhouedu.activity.DownloadingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import static com.talrivel.shenzhouedu.DownloadTest.SlowFile;
import static com.talrivel.shenzhouedu.DownloadTest.app;
import static com.talrivel.shenzhouedu.DownloadTest.choose;
import static com.talrivel.shenzhouedu.DownloadTest.downloaded;
import static com.talrivel.shenzhouedu.DownloadTest.media;
import static com.talrivel.shenzhouedu.DownloadTest.record;
import static com.talrivel.shenzhouedu.DownloadTest.root;
import static com.talrivel.shenzhouedu.DownloadTest.row;
import static com.talrivel.shenzhouedu.DownloadTest.served;
import static com.talrivel.shenzhouedu.DownloadTest.setPlayUrl;
import static com.talrivel.shenzhouedu.DownloadTest.status;
import static com.talrivel.shenzhouedu.DownloadTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The status rules of unfinished downloads on the downloading screen: pause, resume (also of a
 * failed one) and delete.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadRulesTest extends AppTest {

    @Before
    public void freshInstall() throws Exception {
        DownloadTest.install();
    }

    @After
    public void uninstall() throws Exception {
        DownloadTest.uninstall();
    }

    /** Two lessons of a course chosen for download, the first one from the slow server and running. */
    private static Activity downloading(SlowFile slow, String secondFile) {
        // Lesson 2011 is served by the slow server and lesson 2012 from the given address. Both
        // lessons of course 2 are chosen, and the screen is opened once the slow file has started.
        setPlayUrl(2011, slow.url("a.wav"));
        setPlayUrl(2012, secondFile);
        DownloadTest.startApp();
        choose(2, "1.1 法律关系", "1.2 法律主体");
        slow.runs("a.wav", false);
        return Robolectric.buildActivity(DownloadingActivity.class, new Intent(app(), DownloadingActivity.class)).setup().get();
    }

    private static boolean rowShows(Activity screen, String lesson, String text) {
        return texts(row(root(screen), lesson)).contains(text);
    }

    @Test
    public void pausingFreesTheQueueKeepsThePartAndResumingFetchesOnlyTheRest() throws Exception {
        try (SlowFile slow = new SlowFile()) {
            String a = slow.url("a.wav");
            String b = media("audio-2.wav");
            Activity screen = downloading(slow, b);
            // While the first lesson holds the queue, the second lesson's row shows the waiting
            // label compared here.
            assertTrue(rowShows(screen, "1.2 法律主体", "等待"));

            row(root(screen), "1.1 法律关系").performClick();
            // Tapping the running row pauses it, which lets the waiting lesson run to its end.
            waitUntil("the waiting lesson downloads while the first stays paused", () -> status(b, false) == 4);
            assertEquals(6, status(a, false));
            assertTrue(rowShows(screen, "1.1 法律关系", "暂停"));
            long part = new File(downloaded(a, false) + ".tmp").length();
            // The paused lesson keeps a partial .tmp file, shorter than the whole file, and has no
            // final file yet.
            assertTrue(part > 0 && part < slow.bytes.length);
            assertFalse(downloaded(a, false).exists());
            assertArrayEquals(served("audio-2.wav"), Files.readAllBytes(downloaded(b, false).toPath()));

            row(root(screen), "1.1 法律关系").performClick();
            waitUntil("the paused lesson finishes", () -> status(a, false) == 4);
            // The resumed request asks only for the rest. For example, a 4096-byte part gives
            // "bytes=4096-". The finished file still equals every served byte.
            assertEquals("bytes=" + part + "-", slow.ranges.get(1));
            assertArrayEquals(slow.bytes, Files.readAllBytes(downloaded(a, false).toPath()));
            waitUntil("nothing is left unfinished", () -> texts(root(screen)).contains("没有未完成的下载数据"));
        }
    }

    @Test
    public void aFailedDownloadShowsFailedAndATapTriesItAgain() throws Exception {
        try (SlowFile slow = new SlowFile()) {
            // Makes the slow server fail the first request.
            slow.failures = 1;
            setPlayUrl(2011, slow.url("a.wav"));
            DownloadTest.startApp();
            choose(2, "1.1 法律关系");
            waitUntil("the download fails", () -> status(slow.url("a.wav"), false) == 5);
            Activity screen = Robolectric.buildActivity(DownloadingActivity.class, new Intent(app(), DownloadingActivity.class)).setup().get();
            assertTrue(rowShows(screen, "1.1 法律关系", "失败"));

            row(root(screen), "1.1 法律关系").performClick();
            // The retry is the server's second request.
            waitUntil("it runs again", () -> status(slow.url("a.wav"), false) == 3 && slow.ranges.size() == 2);
        }
    }

    @Test
    public void deleteRemovesOnlyTheTickedRowsWithTheirPartsAndACancelledTickIsNotDeleted() throws Exception {
        try (SlowFile slow = new SlowFile()) {
            String a = slow.url("a.wav");
            String b = slow.url("b.wav");
            Activity screen = downloading(slow, b);

            // The edit button is tapped three times. Ticking in the first edit session and then
            // leaving it drops the tick, so the delete in the next session finds nothing ticked.
            tap(screen, R.id.downloading_edit_btn);
            row(root(screen), "1.1 法律关系").findViewById(R.id.item_downloading_btn).performClick();
            tap(screen, R.id.downloading_edit_btn);
            tap(screen, R.id.downloading_edit_btn);
            tap(screen, R.id.downloading_del);
            assertEquals(3, status(a, false));
            // Both downloads keep the statuses they had before the delete.
            assertEquals(2, status(b, false));

            row(root(screen), "1.1 法律关系").findViewById(R.id.item_downloading_btn).performClick();
            tap(screen, R.id.downloading_del);
            waitUntil("the ticked row is gone and the other one runs", () -> status(b, false) == 3
                    && !texts(root(screen)).contains("1.1 法律关系"));
            // A delete made with the row ticked removes its record and its partial file, and the
            // other lesson moves on.
            assertNull(record(a, false));
            assertFalse(new File(downloaded(a, false) + ".tmp").exists());
            assertTrue(texts(root(screen)).contains("1.2 法律主体"));

            // Closing the server and waiting 300 ms checks that the deleted download does not come
            // back as a record or a file.
            slow.close();
            settle(300);
            assertNull(record(a, false));
            assertFalse(downloaded(a, false).exists());
        }
    }
}
