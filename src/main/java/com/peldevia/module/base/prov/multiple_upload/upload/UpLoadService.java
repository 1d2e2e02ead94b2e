/*
 * Runs upload tasks on a fixed-size thread pool inside a foreground service. An Intent with the
 * "uchat-upload" action and a "taskParameters" extra leads onStartCommand to wrap the params in a
 * QiniuUploadTask. The task is then recorded in the static runningTasks map under its task id,
 * attached to this service and queued on the executor. The static taskFactory and uploader are
 * only exposed through getters here, so they have to be assigned from outside before they are
 * used.
 */
package com.peldevia.module.base.prov.multiple_upload.upload;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.peldevia.module.base.prov.multiple_upload.db.UploadTaskParams;
import com.peldevia.module.base.prov.multiple_upload.upload.qiniu.QiniuUploadTask;
import com.peldevia.module.base.prov.multiple_upload.upload.qiniu.TokenFetcher;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 执行上传任务的服务
 **/
public class UpLoadService extends Service {

    /**
     * Both action strings are built from this prefix, so changing it changes what senders and
     * receivers must match.
     */
    private static String actionPrefix = "uchat-";

    /**
     * The queue is unbounded, so tasks beyond the busy threads wait here instead of being
     * rejected.
     */
    private final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>();
    private ThreadPoolExecutor executor;

    public static TokenFetcher taskFactory;
    public static Uploader uploader;

    /**
     * This map is static and keyed by taskId. Starting a second task with the same id replaces the
     * earlier entry.
     */
    private static final Map<String, UploadTask> runningTasks = new HashMap<>();

    public synchronized void removeTask(String pendingKey) {
        runningTasks.remove(pendingKey);
    }

    /**
     * This is public and static so it can be set before onCreate, which replaces any value of 0 or
     * below with the processor count.
     */
    public static int coreCount = Runtime.getRuntime().availableProcessors();
    /**
     * Core and maximum pool sizes are equal and core-thread timeout is not enabled, so this
     * keep-alive does not retire any threads.
     */
    public static int keepAliveSeconds = 5;

    public static TokenFetcher getTaskFactory() {
        return taskFactory;
    }

    public static Uploader getUploader() {
        return uploader;
    }

    public static String getUploadAction() {
        return actionPrefix + "upload";
    }

    public static String getBroadcastAction() {
        return actionPrefix + "broadcast";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Running in the foreground keeps the service alive while uploads run in the background. 1
        // is the notification id; it needs a small icon, and from Android 8 on a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("upload", "上传", NotificationManager.IMPORTANCE_LOW));
        }
        startForeground(1, new NotificationCompat.Builder(this, "upload").setSmallIcon(android.R.drawable.stat_sys_upload).build());
        //是否手动设置过
        if (coreCount <= 0) {
            coreCount = Runtime.getRuntime().availableProcessors();
        }
        // Equal core and maximum sizes give exactly coreCount workers, for example 8 on an 8-core
        // device.
        executor = new ThreadPoolExecutor(coreCount, coreCount,
                keepAliveSeconds, TimeUnit.SECONDS, taskQueue);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("UpLoadService", "onStartCommand() called with: intent = [" + intent + "], flags = [" + flags + "], startId = [" + startId + "]");
        // After a START_STICKY restart the system may redeliver a null Intent. That case, and any
        // other action, starts nothing.
        if (intent != null && intent.getAction() != null) {
            if (getUploadAction().equals(intent.getAction())) {
                UploadTask uploadTask = null;
                UploadTaskParams taskParams = parseTaskParams(intent);
                if (taskParams != null) {
                    uploadTask = new QiniuUploadTask(taskParams);
                }
                if (uploadTask != null) {
                    // The task is registered before execute, so it is already in the map when it
                    // starts running.
                    runningTasks.put(taskParams.uploadTaskInfo.taskId, uploadTask);
                    uploadTask.attachService(this);
                    executor.execute(uploadTask);
                }
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed. Tasks that were
        // queued are not resubmitted.
        return START_STICKY;
    }

    private UploadTaskParams parseTaskParams(Intent intent) {
        return intent.getParcelableExtra("taskParameters");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("UpLoadService", "onDestroy() called");
        runningTasks.clear();
        // shutdown stops new submissions but lets running and queued tasks finish on their
        // threads.
        executor.shutdown();
        runningTasks.clear();
    }
}
