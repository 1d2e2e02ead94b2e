/*
 * Runs every APK download through OkDownload and passes its events on to registered listeners.
 * Callers get or create one task per download id through getOrCreateTask and then start it with
 * startTask; this engine is the OkDownload listener for every task. A task that fails goes to a
 * retry queue, which is drained every 3 seconds, and each task carries its own retry budget. A
 * task that completes goes to a sign-check queue, which hashes the file before listeners hear of
 * completion. Both queues are drained by endless loops that the constructor starts, and all end
 * events reach listeners only through dispatchTaskEnd.
 */
package com.peldevia.gamebox.data.download;

import android.support.annotation.Nullable;
import android.support.v4.util.SparseArrayCompat;
import android.util.Log;
import android.util.SparseArray;

import com.baidu.mobstat.StatService;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.connection.DownloadUrlConnection;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;
import com.peldevia.common.text.AppContext;
import com.peldevia.common.text.FileUtils;
import com.peldevia.common.text.Logger;
import com.peldevia.common.text.RxSchedulers;
import com.peldevia.common.text.StringUtils;
import com.peldevia.gamebox.utils.UrlResolver;
import com.peldevia.module.base.observer.ResponseObserver;
import com.peldevia.module.base.ui.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;

public class DownloadEngine extends DownloadListener4WithSpeed {

    private static final String TAG = "DownloadEngine";

    private static DownloadEngine instance = null;
    /**
     * A listener whose getDlId() is -1 gets events for every download; any other listener gets
     * only events for the matching id. Every loop below that notifies listeners applies this rule.
     */
    private Set<DownloadListener> listeners = new HashSet<>();

    /**
     * Keyed by OkDownload's own task id, not the download id. Filled in infoReady and read in
     * progress to get the total length.
     */
    private SparseArray<BreakpointInfo> breakpointInfos = new SparseArray<>();

    /**
     * Keyed by download id. Also used as the lock around membership checks and removals on the
     * queues.
     */
    private final SparseArrayCompat<DownloadTask> taskCache = new SparseArrayCompat<>();
    /**
     * The retry budget, stored on each task under tag key RETRY_REF_COUNT_KEY. A full budget marks
     * a run the user started; see taskStart and progressBlock.
     */
    private final static int RETRY_REF_COUNT = 30;
    /**
     * Milliseconds the retry loop waits after taking a task and before enqueueing it again.
     */
    private final static int RETRY_INTERVAL = 3000;
    private final static int RETRY_REF_COUNT_KEY = -1024;

    /**
     * Read by DownloadFacade.canDownloadNow on a mobile network when AppPrefs.isWifiDownload() is
     * true.
     */
    public static boolean allowMobileDownload = false;

    /**
     * Holds tasks that ended in an error and still have retries left. Drained by
     * initRetryPipeline.
     */
    private final PriorityBlockingQueue<DownloadTask> retryQueue = new PriorityBlockingQueue<>();

    /**
     * Holds completed tasks. Drained by initSignCheckPipeline, which decides whether listeners see
     * completion or an error.
     */
    private final PriorityBlockingQueue<DownloadTask> signCheckQueue = new PriorityBlockingQueue<>();

    /**
     * Results stored on a task under tag key -2048. SIGN_CHECK_INIT remains when no cached DlApk
     * exists. SIGN_CHECK_ERROR is never assigned here, but it is handled like a failure.
     */
    private static final int SIGN_CHECK_INIT = 1;
    private static final int SIGN_CHECK_ERROR = 2;
    private static final int SIGN_CHECK_SUCCESS = 3;
    private static final int SIGN_CHECK_FAIL = 4;
    private static final int SIGN_CHECK_NOT_CONDITION = 5;


    /**
     * The first call builds the engine, which starts both queue loops. It then installs the
     * OkDownload singleton with 30 s connect and read timeouts and at most 3 downloads running in
     * parallel.
     */
    public static DownloadEngine getInstance() {
        if (instance == null) {
            instance = new DownloadEngine();
            initDownloadConfig();
        }
        return instance;
    }

    private DownloadEngine() {
        initRetryPipeline();
        initSignCheckPipeline();
    }

    /**
     * Gates the verbose per-callback logs. Nothing in this class sets it.
     */
    private static boolean debugLogEnabled = false;

    private static void initDownloadConfig() {
        OkDownload.setSingletonInstance(new OkDownload.Builder(AppContext.context)
                .connectionFactory(
                        new DownloadUrlConnection.Factory(new DownloadUrlConnection.Configuration()
                                .connectTimeout(30 * 1000)
                                .readTimeout(30 * 1000))
                ).build());
        com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher.setMaxParallelRunningCount(3);
    }

    //刷新下载信息
    public DlApk refreshDownloadInfo(DlApk item) {
        // A cached task for the id is returned even when the URL differs, so the status read here
        // is that of the task that startDownload enqueued.
        DownloadTask task = getOrCreateTask(
                        UrlResolver.downloadUrl(item.getDownloadUrl()),
                        item.getPackageName(),
                        item.getId()
                );

        StatusUtil.Status status = StatusUtil.getStatus(task);
        BreakpointInfo info = StatusUtil.getCurrentInfo(task);

        DlStates dlState = toDlStates(status);
        item.setDlStates(dlState);
        // A completed download only needs its file path; its sizes are left unchanged.
        if (dlState == DlStates.complete) {
            item.setDownloadedPath(task.getFile().getAbsolutePath());
        } else if (info != null) {
            long total = info.getTotalLength();
            long offset = info.getTotalOffset();
            item.setTotalSize((int) total);
            item.setCurrentOffset(offset);
            if (dlState != DlStates.downloading) {
                item.setDlStates(DlStates.cancel);
            }
        }
        return item;
    }


    /**
     * IDLE, UNKNOWN and any other status all map to none.
     */
    public DlStates toDlStates(StatusUtil.Status s) {
        switch (s) {
            case COMPLETED:
                return DlStates.complete;
            case IDLE:
                return DlStates.none;
            case PENDING:
                return DlStates.wait;
            case RUNNING:
                return DlStates.downloading;
            case UNKNOWN:
                return DlStates.none;
            default:
                return DlStates.none;
        }
    }

    public void addListener(DownloadListener listener) {
        Logger.debug(TAG, "dllistener|addListener|" + listener);
        this.listeners.add(listener);
    }

    public synchronized void removeListener(DownloadListener listener) {
        Logger.debug(TAG, "dllistener|removeListener|" + listener);

        listeners.remove(listener);
    }

    /**
     * If the task is waiting in the retry queue, reports SAME_TASK_BUSY, which listeners receive
     * as onDlCancel with wait, and returns false. Otherwise restores the full retry budget and
     * enqueues the task with this engine as its listener.
     */
    public boolean startTask(DownloadTask task) {
        synchronized (taskCache) {
            if (retryQueue.contains(task)) {
                dispatchTaskEnd(task, EndCause.SAME_TASK_BUSY, null, (int) task.getTag());
                return false;
            }
        }
        resetRetryCount(task);
        bindCallback(task);
        return true;
    }


    private void bindCallback(DownloadTask task) {
        task.enqueue(this);
    }

    //取消或暂停
    protected void cancelTask(String url, String pkg, int downloadId) {
        // Resolves the same cached task that was enqueued, so the cancel acts on the running
        // download.
        DownloadTask task = getOrCreateTask(url, pkg, downloadId);
        task.cancel();
        // A budget of 0 makes a retry already taken from the queue discard itself in onRetry,
        // since 0 - 1 < 0. The removals below stop retries and sign checks that are still queued.
        task.addTag(RETRY_REF_COUNT_KEY, 0);
        synchronized (taskCache) {
            try {
                retryQueue.remove(task);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        synchronized (taskCache) {
            try {
                signCheckQueue.remove(task);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tasks are cached by download id. A new task writes <pkg or id>/<id>.apk under the download
     * root; for example, id 57 with an empty pkg gives folder .../57 and file 57.apk.
     */
    protected DownloadTask getOrCreateTask(String url, String pkg, int downloadId) {
        DownloadTask task;
        synchronized (taskCache) {
            task = taskCache.get(downloadId);
        }
        if (task == null) {
            Logger.debug(TAG, "create task without cache - " + downloadId);
            String dir = DownloadDirs.createDownloadDir(
                    StringUtils.isEmpty(pkg) ? String.valueOf(downloadId) : pkg
            );

            DownloadTask.Builder builder = new DownloadTask.Builder(url, dir, downloadId + ".apk");
            // Progress callbacks arrive at most every 2 s, and buffered data is synced to disk
            // every 1 s.
            builder.setMinIntervalMillisCallbackProcess(2000);
            builder.setSyncBufferIntervalMillis(1000);
            task = builder.build();
            // The download id is kept in the main tag. Every listener match and cache lookup reads
            // it back from here.
            task.setTag(downloadId);
            taskCache.put(downloadId, task);
        }
        return task;
    }

    private void resetRetryCount(DownloadTask task) {
        task.addTag(RETRY_REF_COUNT_KEY, RETRY_REF_COUNT);
    }


    @Override
    public void taskStart(DownloadTask task) {
        Logger.debug(TAG, "start DownloadTask appId - " + task.getTag());
        if (debugLogEnabled) {
            Log.d(TAG, "taskStart() called with: task = [" + task + "]");
        }

        // Only a task with the full budget of 30 is a run the user started. Retried tasks carry
        // less and are skipped, so listeners never see a second start. isInQueue is true while
        // OkDownload still reports the task as pending.
        if ((int) task.getTag(RETRY_REF_COUNT_KEY) == RETRY_REF_COUNT) {
            for (DownloadListener listener : listeners) {
                StatusUtil.Status downloadStatus = StatusUtil.getStatus(task);
                Integer dlId = (Integer) task.getTag();
                if (listener.getDlId() == dlId) {
                    listener.onDlStart(dlId, downloadStatus == StatusUtil.Status.PENDING);
                } else if (listener.getDlId() == -1) {
                    listener.onDlStart(dlId, downloadStatus == StatusUtil.Status.PENDING);
                }
            }
        } else {
            Logger.debug(TAG, "retry|skip task start when is retry|apkid|" +
                    task.getTag() + "]");
        }
    }


    @Override
    public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {
        if (debugLogEnabled && Logger.isEnabled()) {
            Logger.debug(TAG,
                    "connectStart() called with: task = [" + task + "], blockIndex = [" + blockIndex +
                            "], requestHeaderFields = [" + requestHeaderFields + "]");
        }
    }

    @Override
    public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {
        if (debugLogEnabled && Logger.isEnabled()) {
            Logger.debug(TAG, "connectEnd() called with: task = [" + task + "], blockIndex = [" + blockIndex +
                    "], responseCode = [" + responseCode + "], responseHeaderFields = [" + responseHeaderFields + "]");
        }
    }

    @Override
    public void infoReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint,
                          Listener4SpeedAssistExtend.Listener4SpeedModel model) {
        if (debugLogEnabled && Logger.isEnabled()) {
            Logger.debug(TAG,
                    "infoReady() called with: task = [" + task + "], info = [" + info +
                            "], fromBreakpoint = [" + fromBreakpoint +
                            "], model = [" + model + "]");
        }

        // Stored here so that progress() can report the total length.
        breakpointInfos.put(task.getId(), info);

    }

    @Override
    public void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset, SpeedCalculator blockSpeed) {
        // Any bytes received restore the budget to 30, so the limit counts consecutive failed
        // attempts rather than all failures. Example: after two failed retries the budget is 28;
        // the first block progress on the next attempt sets it back to 30.
        if ((int) task.getTag(RETRY_REF_COUNT_KEY) < RETRY_REF_COUNT) {
            task.addTag(RETRY_REF_COUNT_KEY, RETRY_REF_COUNT);
            Logger.debug(TAG, "retry|reset retryNumber|apkid|" +
                    task.getTag() + "]");
        }

        if (debugLogEnabled && Logger.isEnabled()) {
            Logger.debug(TAG, "progressBlock() called with: task = [" + task + "], blockIndex = [" + blockIndex +
                    "], currentBlockOffset = [" + currentBlockOffset + "], blockSpeed = [" + blockSpeed + "]");
        }
    }

    @Override
    public synchronized void progress(DownloadTask task, long currentOffset, SpeedCalculator taskSpeed) {
        if (debugLogEnabled && Logger.isEnabled()) {
            Logger.debug(TAG, "progress() called with: task = [" + task + "], currentOffset = [" + currentOffset +
                    "], taskSpeed = [" + taskSpeed + "]");
        }

        for (DownloadListener listener : listeners) {
            int dlId = (int) task.getTag();
            BreakpointInfo info = breakpointInfos.get(task.getId());
            // Returns without notifying anyone if infoReady has not yet stored breakpoint info for
            // this task.
            if (info == null) {
                return;
            }
            long total = info.getTotalLength();
            int id = (int) task.getTag();
            if (listener.getDlId() == dlId) {
                listener.onDlProgress(id, total, currentOffset, taskSpeed.getBytesPerSecondAndFlush());
            } else if (listener.getDlId() == -1) {
                listener.onDlProgress(id, total, currentOffset, taskSpeed.getBytesPerSecondAndFlush());
            }
        }
    }

    @Override
    public void blockEnd(DownloadTask task, int blockIndex, BlockInfo info, SpeedCalculator blockSpeed) {
        if (debugLogEnabled && Logger.isEnabled()) {
            Logger.debug(TAG,
                    "blockEnd() called with: task = [" + task + "], blockIndex = [" + blockIndex +
                            "], info = [" + info + "], blockSpeed = [" + blockSpeed + "]");
        }
    }

    @Override
    public void taskEnd(DownloadTask task, EndCause cause, @Nullable Exception realCause,
                        SpeedCalculator taskSpeed) {
        if (Logger.isEnabled())
            Logger.debug(TAG, "taskEnd() called with: task = [" + task.getId() +
                    "], cause = [" + cause + "], realCause = [" + realCause +
                    "], taskSpeed = [" + taskSpeed + "]");

        int taskId = (int) task.getTag();

        // Example of the budget: it is 30 at the start and each retry lowers it by one. The 31st
        // consecutive failure therefore ends with a budget of 0 and is reported instead of
        // retried.
        final int retryCount = (int) task.getTag(RETRY_REF_COUNT_KEY);

        // Errors with budget left, except those caused by CheckSignException, are retried.
        // Completions wait for the sign check. Everything else, including cancels and errors at
        // budget 0, goes straight to listeners.
        if (cause == EndCause.ERROR && retryCount > 0 && !(realCause instanceof CheckSignException)) {
            retryQueue.offer(task);
            Logger.debug(TAG, "retry|offer|apkid|" +
                    taskId + "]");
        } else if (cause == EndCause.COMPLETED) {
            signCheckQueue.offer(task);
            Logger.debug(TAG, "sign|offer|apkid|" +
                    taskId + "]");
        } else {
            dispatchTaskEnd(task, cause, realCause, taskId);
        }
    }

    private void dispatchTaskEnd(DownloadTask task, EndCause cause, @Nullable Exception realCause, int dlId) {

        // Errors are counted in StatService with the download id before listeners are notified.
        if (cause == EndCause.ERROR) {
            StatService.onEvent(AppContext.context, "DownloadError", String.valueOf(task.getTag()));
        }

        for (DownloadListener listener : listeners) {
            if (listener.getDlId() == dlId) {
                fireCompletion(task, cause, realCause, dlId, listener);
            } else if (listener.getDlId() == -1) {
                fireCompletion(task, cause, realCause, dlId, listener);
            }
        }
    }

    /**
     * COMPLETED passes the file. CANCELED reports cancel. SAME_TASK_BUSY and FILE_BUSY report
     * wait. Any other cause reports error with its cause and shows a toast once for each listener
     * notified.
     */
    private void fireCompletion(DownloadTask task, EndCause cause, @Nullable Exception realCause, int dlId, DownloadListener listener) {
        if (cause == EndCause.COMPLETED) {
            listener.onDlComplete(dlId, task.getFile());
        } else if (cause == EndCause.CANCELED) {
            listener.onDlCancel(dlId, DlStates.cancel, null);
        } else if (cause == EndCause.SAME_TASK_BUSY || cause == EndCause.FILE_BUSY) {
            listener.onDlCancel(dlId, DlStates.wait, null);
        } else {
            listener.onDlCancel(dlId, DlStates.error, realCause);
            ToastUtils.show("\u4e0b\u8f7d\u5f02\u5e38");
        }
    }

    /**
     * Cancels the task, deletes its file, and drops it from taskCache, breakpointInfos and
     * OkDownload's breakpoint store, so a later start for the id builds a new task that downloads
     * from offset 0. When no task is cached for the id, it only logs.
     */
    public void clearDownloadTask(int id) {
        if (Logger.isEnabled()) {
            Logger.debug(TAG, "clearDlTask called [" + id + "]");
        }
        DownloadTask task = taskCache.get(id);
        if (task != null) {
            task.cancel();
            File file = task.getFile();
            if (file != null) {
                if (file.delete()) {
                    ToastUtils.show("安装包已经删除");
                    if (Logger.isEnabled()) {
                        Logger.debug(TAG, "clearDlTask called [安装包已经删除]");
                    }
                } else {

                    // If the first delete fails, a garbage collection is requested and the delete
                    // is tried once more. The second result is only logged.
                    System.gc();

                    boolean delete = file.delete();
                    if (Logger.isEnabled()) {
                        Logger.debug(TAG, "clearDlTask called [再次删除结果" + delete + "]");
                    }

                }
            } else {
                if (Logger.isEnabled())
                    Logger.debug(TAG, "clearDlTask called [安装删除失败2]");
            }

            taskCache.remove(id);
            breakpointInfos.remove(task.getId());
            OkDownload.with().breakpointStore().remove(task.getId());
        } else {
            if (Logger.isEnabled())
                Logger.debug(TAG, "clearDlTask called [安装删除失败3]");
        }
    }

    //通知删除
    public void notifyDeleted(DlApk dlApk) {

        // Uses the same listener matching as the other events.
        for (DownloadListener listener : listeners) {
            if (listener.getDlId() == dlApk.getId()) {
                listener.onDlDelete(dlApk.getId());
            } else if (listener.getDlId() == -1) {
                listener.onDlDelete(dlApk.getId());
            }
        }

    }

    private void initRetryPipeline() {
        // Turns the blocking retryQueue into an Rx stream. The emitter loops forever: it takes a
        // task, waits RETRY_INTERVAL and emits the task, and the observer rebuilds it and enqueues
        // it again.
        final Observable datasource = Observable.create(new ObservableOnSubscribe<DownloadTask>() {
            @Override
            public void subscribe(ObservableEmitter<DownloadTask> em) throws Exception {
                while (true) {
                    DownloadTask task = retryQueue.take();
                    Logger.debug(TAG, "retry|Observable|take|apkid|" +
                            task.getTag() + "]");
                    Thread.sleep(RETRY_INTERVAL);
                    em.onNext(task);
                }
            }
        });


        datasource
                .compose(RxSchedulers.flowableTransformer())
                .subscribe(new ResponseObserver() {

                    @Override
                    public void onNext(Object t) {
                        final DownloadTask task = (DownloadTask) t;
                        onRetry(task);
                    }

                    // Discards the task when the lowered budget falls below 0, which happens after
                    // cancelTask has set it to 0. Otherwise a copy is built from the old task's
                    // builder with the same download id and one retry fewer. The copy replaces the
                    // old entry in taskCache, so later cancels and status lookups find it.
                    public void onRetry(DownloadTask task) {
                        Object dlId = task.getTag();
                        int newRetryCount = (int) task.getTag(RETRY_REF_COUNT_KEY) - 1;
                        if (newRetryCount < 0) {
                            return;
                        }
                        Logger.debug(TAG, "retry|Observable|onnext|apkid|" +
                                dlId + "]");

                        DownloadTask newTask = task.toBuilder().build();

                        newTask.setTag(dlId);

                        newTask.addTag(RETRY_REF_COUNT_KEY, newRetryCount);
                        taskCache.put((int) dlId, newTask);
                        bindCallback(newTask);

                    }
                });

    }


    //校验下载完成的安装包签名
    private void initSignCheckPipeline() {
        // The emitter loop takes each completed task, works out a result and stores it on the task
        // under tag key -2048. The observer turns that result into the final end event.
        final Observable datasource = Observable.create(new ObservableOnSubscribe<DownloadTask>() {
            @Override
            public void subscribe(ObservableEmitter<DownloadTask> em) throws Exception {
                while (true) {

                    DownloadTask task = signCheckQueue.take();
                    Logger.debug(TAG, "sign|Observable|take|apkid|" +
                            task.getTag() + "]");
                    File file = task.getFile();
                    DlApk dlApk = DownloadCache.getInstance().get((int) task.getTag());
                    String packageSign = null;

                    int signCheckResult = SIGN_CHECK_INIT;

                    // Without a cached DlApk the result stays SIGN_CHECK_INIT, and the download is
                    // treated as failed.
                    if (dlApk != null) {
                        packageSign = dlApk.getSign();

                        // The check runs only when the file exists and the DlApk carries a
                        // non-empty sign. Otherwise completion is accepted as
                        // SIGN_CHECK_NOT_CONDITION.
                        if (file != null && file.exists() && !StringUtils.isEmpty(packageSign)) {

                            dlApk.setSignCheckStates(2);

                            // The stored sign is compared with the file's MD5 from
                            // FileUtils.getMd5. signDiff is true when the two match, which gives
                            // SIGN_CHECK_SUCCESS; a mismatch is also reported to StatService.
                            String make = FileUtils.getMd5(file);

                            boolean signDiff = StringUtils.isEqual(make, packageSign);

                            Logger.debug(TAG, "sign|Observable|check result " +
                                    signDiff + "origin sign " + packageSign + "make sign " + make + "|apkid|" +
                                    task.getTag() + "]");
                            signCheckResult = signDiff ? SIGN_CHECK_SUCCESS : SIGN_CHECK_FAIL;

                            if (!signDiff) {
                                StatService.onEvent(AppContext.context, "DownloadSignCheckFail", String.valueOf(task.getTag()));
                            }
                        } else {
                            Logger.debug(TAG, "sign|Observable|check result SIGN_CHECK_NOT_CONDITION|apkid|" +
                                    task.getTag() + "]");
                            signCheckResult = SIGN_CHECK_NOT_CONDITION;
                        }
                    }
                    task.addTag(-2048, signCheckResult);
                    em.onNext(task);
                }
            }
        });


        datasource
                .compose(RxSchedulers.flowableTransformer())
                .subscribe(new ResponseObserver() {

                    @Override
                    public void onNext(Object t) {
                        final DownloadTask task = (DownloadTask) t;
                        onSignChecked(task);
                    }

                    public void onSignChecked(DownloadTask task) {
                        // Tasks without the -2048 tag are ignored.
                        if (task.getTag(-2048) != null) {
                            int taskId = (int) task.getTag();
                            int signCheckResult = (int) task.getTag(-2048);
                            Logger.debug(TAG, "sign|Observable|onnext|" +
                                    signCheckResult + "|apkid|" + task.getTag() + "]");

                            switch (signCheckResult) {

                                case SIGN_CHECK_INIT:
                                case SIGN_CHECK_ERROR:
                                case SIGN_CHECK_FAIL:

                                    // The failed or unchecked file is deleted and its task
                                    // cleared. Listeners then get an ERROR carrying a
                                    // CheckSignException that includes the result code.
                                    clearDownloadTask(taskId);

                                    dispatchTaskEnd(task, EndCause.ERROR, new CheckSignException("下载文件检测异常" + signCheckResult), taskId);

                                    break;

                                case SIGN_CHECK_NOT_CONDITION:
                                case SIGN_CHECK_SUCCESS:

                                    // Only at this point do listeners receive completion for a
                                    // download.
                                    dispatchTaskEnd(task, EndCause.COMPLETED, null, taskId);

                                    break;

                            }

                        }
                    }
                });

    }

}
