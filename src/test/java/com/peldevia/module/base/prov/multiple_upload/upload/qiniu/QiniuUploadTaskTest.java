package com.peldevia.module.base.prov.multiple_upload.upload.qiniu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.peldevia.common.text.AppContext;
import com.peldevia.gamebox.AppDriver;
import com.peldevia.gamebox.UploadQueueExample;
import com.peldevia.module.base.prov.multiple_upload.db.UploadDatabase;
import com.peldevia.module.base.prov.multiple_upload.db.UploadTaskParams;
import com.peldevia.module.base.prov.multiple_upload.upload.BroadcastData;
import com.peldevia.module.base.prov.multiple_upload.upload.UpLoadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;

/**
 * UpLoadService, started with its intent as the queue's caller does (UploadQueueExample), sends a
 * task's files through the Qiniu SDK to the stand-in and keeps the task's Room rows until it ends.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class QiniuUploadTaskTest {

    private AppDriver app;

    @Before
    public void start() throws Exception {
        app = new AppDriver();
    }

    @After
    public void stop() {
        app.stop();
    }

    /**
     * Seeding Random with the size makes each file's content repeatable, and the returned bytes
     * are what the server's copy must equal.
     */
    private static byte[] write(File file, int size) throws Exception {
        byte[] bytes = new byte[size];
        new Random(size).nextBytes(bytes);
        Files.write(file.toPath(), bytes);
        return bytes;
    }

    /** The broadcasts without the progress ones, which the SDK sends as it likes. */
    private static List<String> steps(List<String> broadcasts) {
        // At least one broadcast starting with "IN_PROGRESS | 2 | 0 |" must appear before every
        // progress broadcast is dropped, so the remaining steps have a fixed order.
        assertTrue(broadcasts.toString(), broadcasts.stream().anyMatch(b -> b.startsWith("IN_PROGRESS | 2 | 0 |")));
        // removeIf changes the caller's list in place, and that same list is returned.
        broadcasts.removeIf(b -> b.startsWith("IN_PROGRESS"));
        return broadcasts;
    }

    /**
     * The DAO query runs on its own thread and get() waits for it, since Room rejects queries on
     * the main thread unless configured otherwise. The result is null once the task's rows are
     * gone.
     */
    private static UploadTaskParams rows(String taskId) throws Exception {
        return Executors.newSingleThreadExecutor().submit(() ->
                UploadDatabase.getInstance(AppContext.context).uploadDao().getTaskWithFiles(taskId)).get();
    }

    @Test
    public void filesReachTheStandInAndTheTaskEndsWithBothKeys() throws Exception {
        File a = new File(AppContext.context.getCacheDir(), "a.bin");
        File b = new File(AppContext.context.getCacheDir(), "b.bin");
        byte[] bytesA = write(a, 5000);
        byte[] bytesB = write(b, 300);
        List<String> broadcasts = steps(UploadQueueExample.upload("t1", a.getPath(), b.getPath()));
        assertArrayEquals(bytesA, app.server.uploaded("t1-a.bin"));
        assertArrayEquals(bytesB, app.server.uploaded("t1-b.bin"));
        // START comes first, then one COMPLETED_ITEM for each of the two files, 5000 and 300
        // bytes.
        assertEquals(Arrays.asList("START", "COMPLETED_ITEM | t1", "COMPLETED_ITEM | t1"), broadcasts.subList(0, 3));
        String completed = broadcasts.get(3);
        // The final COMPLETED broadcast maps each local path to its upload result JSON, which
        // holds that file's key.
        assertTrue(completed, completed.startsWith("COMPLETED | t1 | null | {") && completed.contains(a.getPath() + "={\"key\":\"t1-a.bin\"")
                && completed.contains(b.getPath() + "={\"key\":\"t1-b.bin\""));
        assertEquals(4, broadcasts.size());
        // A finished task leaves no rows behind.
        assertNull(rows("t1"));
    }

    @Test
    public void missingFileEndsInErrorAndKeepsTheRowsForALaterRun() throws Exception {
        File a = new File(AppContext.context.getCacheDir(), "a.bin");
        write(a, 2000);
        String gone = new File(AppContext.context.getCacheDir(), "gone.bin").getPath();
        // The first file uploads, but the second path was never written, so the run ends with
        // ERROR and sends no COMPLETED.
        assertEquals(Arrays.asList("START", "COMPLETED_ITEM | t2", "ERROR | 文件不存在"),
                steps(UploadQueueExample.upload("t2", a.getPath(), gone)));
        assertNull(app.server.uploaded("t2-gone.bin"));
        // The rows stay: the first file is marked COMPLETED_ITEM with its result, and the missing
        // one is still IDLE.
        UploadTaskParams kept = rows("t2");
        assertEquals(BroadcastData.Status.COMPLETED_ITEM, kept.updateFiles.get(0).status);
        assertTrue(kept.updateFiles.get(0).result, kept.updateFiles.get(0).result.contains("\"key\":\"t2-a.bin\""));
        assertEquals(gone, kept.updateFiles.get(1).path);
        assertEquals(BroadcastData.Status.IDLE, kept.updateFiles.get(1).status);
    }

    @Test
    public void theServiceRunsInTheForegroundUnderAChannelWithAnIcon() {
        // Only create() is called, so the service must already be in the foreground after its
        // creation step.
        UpLoadService service = Robolectric.buildService(UpLoadService.class).create().get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        NotificationManager manager = (NotificationManager) AppContext.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel must be registered with NotificationManager, not just named on the
        // notification.
        assertTrue(notification.getSmallIcon() != null && notification.getChannelId() != null
                && manager.getNotificationChannel(notification.getChannelId()) != null);
    }
}
