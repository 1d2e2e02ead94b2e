package com.peldevia.module.base.prov.multiple_upload.upload.qiniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.peldevia.module.base.prov.multiple_upload.db.UploadDao;
import com.peldevia.module.base.prov.multiple_upload.db.UploadDatabase;
import com.peldevia.module.base.prov.multiple_upload.db.UploadFileInfo;
import com.peldevia.module.base.prov.multiple_upload.db.UploadTaskInfo;
import com.peldevia.module.base.prov.multiple_upload.db.UploadTaskParams;
import com.peldevia.module.base.prov.multiple_upload.upload.BroadcastData;
import com.peldevia.module.base.prov.multiple_upload.upload.UpLoadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The task's rows in the real Room database move as QiniuUploadTask reports its files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QiniuUploadTaskTest {

    @Test
    public void fileRowsMoveThroughStatesAndTaskEndsWithResults() throws Exception {
        UpLoadService service = Robolectric.buildService(UpLoadService.class).create().get();
        List<String> broadcasts = new ArrayList<>();
        LocalBroadcastManager.getInstance(service).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getParcelableExtra("paramResult").toString());
            }
        }, new IntentFilter(UpLoadService.getBroadcastAction()));

        UploadTaskParams params = new UploadTaskParams();
        params.uploadTaskInfo = new UploadTaskInfo("t1", "feedback", null);
        params.updateFiles = new ArrayList<>(Arrays.asList(
                new UploadFileInfo("t1", "/a.png", null), new UploadFileInfo("t1", "/b.png", null)));
        QiniuUploadTask task = new QiniuUploadTask(params);
        task.attachService(service);
        UploadDao dao = UploadDatabase.getInstance(service).uploadDao();
        ExecutorService worker = Executors.newSingleThreadExecutor();

        UploadTaskParams stored = worker.submit(() -> {
            dao.insertTaskWithFiles(params);
            task.onFileFinished("/a.png", "images/a.png", false);
            task.onFileError(new RuntimeException("refused"), "/b.png");
            return dao.getTaskWithFiles("t1");
        }).get();
        assertEquals("feedback", stored.uploadTaskInfo.taskName);
        assertEquals(BroadcastData.Status.COMPLETED_ITEM, stored.updateFiles.get(0).status);
        assertEquals("images/a.png", stored.updateFiles.get(0).result);
        assertEquals(BroadcastData.Status.IN_PROGRESS, stored.updateFiles.get(1).status);
        assertNull(stored.updateFiles.get(1).result);

        assertNull(worker.submit(() -> {
            task.onAllFinished(java.util.Collections.singletonMap("/a.png", "images/a.png"));
            return dao.getTaskWithFiles("t1");
        }).get());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("COMPLETED_ITEM | t1", "ERROR | refused",
                "COMPLETED | t1 | null | {/a.png=images/a.png}"), broadcasts);
    }
}
