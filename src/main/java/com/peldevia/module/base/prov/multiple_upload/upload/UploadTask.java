/*
 * Base for a multi-file upload that runs on UpLoadService's executor. Subclasses supply run and
 * the per-file callbacks, and use the protected helpers here to report and persist progress. The
 * broadcast helpers send through LocalBroadcastManager, and the DAO helpers open UploadDatabase,
 * both using the attached service as the Context. That means attachService must come before run,
 * which is the order UpLoadService uses. totalItems is fixed from the file list at construction,
 * and completedItems only grows through incrementCompleted.
 */
package com.peldevia.module.base.prov.multiple_upload.upload;

import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.peldevia.module.base.prov.multiple_upload.db.UploadDao;
import com.peldevia.module.base.prov.multiple_upload.db.UploadDatabase;
import com.peldevia.module.base.prov.multiple_upload.db.UploadTaskParams;

import java.util.Map;

/**
 * desc :   多文件上传任务 \n
 */
public abstract class UploadTask implements Runnable {
    protected UploadTaskParams taskParams;

    protected boolean cancelled;
    protected UpLoadService service;

    /**
     * These counts feed every UploadProgress this class builds. For example, with 3 files and two
     * incrementCompleted calls, broadcastProgress(40) reports 3, 2, 40.
     */
    private int totalItems;
    private int completedItems;

    protected UploadTask(UploadTaskParams taskParams) {
        this.totalItems = taskParams.getUpdateFiles().size();
        this.taskParams = taskParams;
    }


    /**
     * 取消上传任务
     */
    public void cancel() {
        synchronized (this) {
            // The flag is written while holding this object's lock.
            cancelled = true;
            Log.d("UploadTask", "cancelUpload() called");
        }
    }


    public void attachService(UpLoadService service) {
        this.service = service;
    }

    /* 广播状态报告 */


    private void sendBroadcast(BroadcastData data) {
        // LocalBroadcastManager delivers only to receivers in this app's process that registered
        // for the "uchat-broadcast" action.
        LocalBroadcastManager.getInstance(this.service).sendBroadcast(data.toIntent());
    }

    protected void incrementCompleted() {
        this.completedItems++;
    }

    protected abstract void onFileStart(String filePath);

    protected abstract void onFileProgress(String filePath, int pct);

    protected abstract void onFileFinished(String filePath, String fileKey, boolean status);

    protected abstract void onFileError(Throwable error, String filePath);

    protected abstract void onAllFinished(Map<String, String> results);

    protected abstract void onTaskRemoved(String pendingKey);

    /**
     * START, CANCELLED and both COMPLETED broadcasts use the one-argument UploadProgress, which
     * carries only the task id.
     */
    protected void broadcastStart() {
        BroadcastData data = new BroadcastData();
        data.setStatus(BroadcastData.Status.START).setProgress(new UploadProgress(this.taskParams.uploadTaskInfo.taskId));
        this.sendBroadcast(data);
    }

    protected void broadcastCancelled() {
        BroadcastData data = new BroadcastData();
        data.setStatus(BroadcastData.Status.CANCELLED).setProgress(new UploadProgress(this.taskParams.uploadTaskInfo.taskId));
        this.sendBroadcast(data);
    }

    /**
     * The percent is fixed at 100. The completed count is whatever incrementCompleted has reached
     * when this is called.
     */
    protected void broadcastItemCompleted() {
        UploadProgress progress = new UploadProgress(this.taskParams.uploadTaskInfo.taskId, this.totalItems, this.completedItems, 100);
        BroadcastData data = new BroadcastData();
        data.setStatus(BroadcastData.Status.COMPLETED_ITEM).setProgress(progress);
        this.sendBroadcast(data);
    }

    /**
     * 发送上传成功后服务器返回的响应数据的广播
     *
     * @param response 服务器返回的响应数据
     */
    protected void broadcastCompletedMessage(String response) {
        BroadcastData data = new BroadcastData();
        data.setStatus(BroadcastData.Status.COMPLETED).setProgress(new UploadProgress(this.taskParams.uploadTaskInfo.taskId)).setResponse(new ResponseData(response));
        this.sendBroadcast(data);
    }

    /**
     * 发送上传成功后上传结果的广播
     *
     * @param results 上传任务的结果
     */
    protected void broadcastCompletedResults(Map<String, String> results) {
        BroadcastData data = new BroadcastData();
        data.setStatus(BroadcastData.Status.COMPLETED).setProgress(new UploadProgress(this.taskParams.uploadTaskInfo.taskId)).setResults(results);
        this.sendBroadcast(data);
    }

    protected void broadcastProgress(int currentPct) {
        BroadcastData data = new BroadcastData();
        UploadProgress progress = new UploadProgress(this.taskParams.uploadTaskInfo.taskId, this.totalItems, this.completedItems, currentPct);
        data.setStatus(BroadcastData.Status.IN_PROGRESS).setProgress(progress);
        this.sendBroadcast(data);
    }

    /**
     * This event has no progress, so receivers get no task id with an error.
     */
    protected void broadcastError(Throwable throwable) {
        BroadcastData data = new BroadcastData();
        data.setStatus(BroadcastData.Status.ERROR).setError(throwable);
        this.sendBroadcast(data);
    }

    //数据库task参数操作

    protected void saveTaskParams(UploadTaskParams uploadTaskParams) {
        Log.d("UploadTask", "dbSaveTaskParams() called with: uploadTaskParams = [" + uploadTaskParams + "]");
        getUploadDao().insertTaskWithFiles(uploadTaskParams);
    }

    protected void updateUploadFile(String oldFilePath, String userId, String filePath, int state) {
        Log.d("UploadTask", "dbUpdateUploadFile() called with: path = [" + oldFilePath + "], result = [" + userId + "], taskId = [" + filePath + "], ordinal = [" + state + "]");
        // The DAO receives the arguments as filePath, oldFilePath, state, userId, which is not the
        // order of this method's parameters.
        getUploadDao().updateFileStatus(filePath, oldFilePath, state, userId);
    }

    protected void deleteTaskRecord(String taskId) {
        Log.d("UploadTask", "dbDeleteTaskId() called with: taskId = [" + taskId + "]");
        getUploadDao().deleteTaskWithFiles(taskId);
    }

    protected UploadDao getUploadDao() {
        // The database is fetched on every call using the attached service as the Context.
        return UploadDatabase.getInstance(service).uploadDao();
    }
}
