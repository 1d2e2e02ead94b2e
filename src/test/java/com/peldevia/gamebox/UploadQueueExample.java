/*
 * Runs UpLoadService inside Robolectric on the files named by -Dfiles and reports what reached
 * app.server. run first creates the AppDriver, then calls upload, which takes its context and API
 * from AppContext.context. upload sets the token callback, builds the task parameters and listens
 * for the service's local broadcasts. It then pumps the main looper until the task ends. run then
 * compares each file with the bytes app.server holds under the name that key builds, which must
 * match the fileId upload gave that file.
 */
package com.peldevia.gamebox;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.peldevia.common.base.BaseApplication;
import com.peldevia.common.text.AppContext;
import com.peldevia.gamebox.data.net.ApiService;
import com.peldevia.module.base.data.model.UploadItem;
import com.peldevia.module.base.prov.multiple_upload.db.UploadFileInfo;
import com.peldevia.module.base.prov.multiple_upload.db.UploadTaskInfo;
import com.peldevia.module.base.prov.multiple_upload.db.UploadTaskParams;
import com.peldevia.module.base.prov.multiple_upload.upload.UpLoadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays the upload queue's caller (see README): against the API stand-in at the app's setting,
 * hands UpLoadService a TokenFetcher that asks the app's ApiService for each file's token, starts
 * the service with the upload action and the files of -Dfiles (paths separated by ",") as
 * "taskParameters", and prints the broadcasts and the keys the stand-in then holds. Without
 * -Dfiles it does nothing.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UploadQueueExample {

    @Test
    public void run() throws Exception {
        String files = System.getProperty("files", "");
        // Returns without failing, so an ordinary test run with no -Dfiles passes and uploads
        // nothing.
        if (files.isEmpty()) {
            return;
        }
        AppDriver app = new AppDriver();
        try {
            // The paths are split on "," untrimmed here; upload and key trim each one themselves.
            for (String broadcast : upload("example", files.split(","))) {
                System.out.println("broadcast: " + broadcast);
            }
            for (String path : files.split(",")) {
                // Looked up under the same key upload assigned as fileId; null means nothing
                // arrived under that name.
                byte[] held = app.server.uploaded(key("example", path));
                File file = new File(path.trim());
                // Prints a byte count, adding "same as" only when the local file still exists and
                // its contents match byte for byte.
                System.out.println("stand-in key " + key("example", path) + ": " + (held == null ? "none" : held.length + " bytes"
                        + (file.isFile() && Arrays.equals(held, Files.readAllBytes(file.toPath())) ? ", same as " + path.trim() : "")));
            }
        } finally {
            app.stop();
        }
    }

    /** The key a file goes up under: "TASKID-NAME". */
    public static String key(String taskId, String path) {
        // Only the last part of the path is kept, so "a/x.png" and "b/x.png" in task "example"
        // both map to "example-x.png".
        return taskId + "-" + new File(path.trim()).getName();
    }

    /** The caller's part: uploads the files as one task and returns the broadcasts up to COMPLETED or ERROR. */
    public static List<String> upload(String taskId, String... paths) throws Exception {
        // Built through the application component, so the requests go to whatever address the app
        // itself is set to.
        ApiService api = ((BaseApplication) AppContext.context).createAppComponent().getService(ApiService.class);
        // A static field: this factory stays on UpLoadService for any later use in the same
        // process. For each file it blocks on the token request for that file's key and returns
        // the answer's key and token as a map.
        UpLoadService.taskFactory = (file, key) -> {
            UploadItem token = api.getUploadToken(key).blockingFirst();
            Map<String, String> out = new HashMap<>();
            out.put("key", token.getKey());
            out.put("token", token.getToken());
            return out;
        };
        UploadTaskParams params = new UploadTaskParams();
        params.uploadTaskInfo = new UploadTaskInfo(taskId, taskId, null);
        params.updateFiles = new ArrayList<>();
        for (String path : paths) {
            // The path is made absolute before it is handed to the service, and fileId is set to
            // the same key run later looks up.
            UploadFileInfo item = new UploadFileInfo(taskId, new File(path.trim()).getAbsolutePath(), null);
            item.fileId = key(taskId, path);
            params.updateFiles.add(item);
        }
        List<String> broadcasts = new ArrayList<>();
        // Each broadcast is recorded as String.valueOf its "paramResult" parcelable, so a missing
        // extra is recorded as "null".
        LocalBroadcastManager.getInstance(AppContext.context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(String.valueOf(intent.getParcelableExtra("paramResult")));
            }
        }, new IntentFilter(UpLoadService.getBroadcastAction()));
        Intent intent = new Intent(AppContext.context, UpLoadService.class).setAction(UpLoadService.getUploadAction())
                .putExtra("taskParameters", params);
        // startCommand(0, 1) delivers the intent built above to onStartCommand with flags 0 and
        // start id 1.
        ServiceController<UpLoadService> service = Robolectric.buildService(UpLoadService.class, intent).create().startCommand(0, 1);
        // Waits at most 60 seconds of wall-clock time; on timeout it returns the broadcasts
        // gathered so far, with no error.
        long end = System.currentTimeMillis() + 60000;
        // Stops once the latest broadcast starts with "COMPLETED |" or "ERROR |"; (?s) lets the
        // rest of the text span line breaks. Any other latest text keeps the loop going.
        while (System.currentTimeMillis() < end && (broadcasts.isEmpty()
                || !broadcasts.get(broadcasts.size() - 1).matches("(?s)(COMPLETED|ERROR) \\|.*"))) {
            // In PAUSED looper mode main-thread work, including local broadcast delivery, runs
            // only when the looper is idled; the short sleep gives the service's other threads
            // time to post.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Destroyed only after the wait, whichever way it ended.
        service.destroy();
        return broadcasts;
    }
}
