/*
 * Uploads a task's files one after another to Qiniu on the calling thread, keeping the task and
 * each file's status in the database so an interrupted task can resume. run() broadcasts the
 * start, saves the task on first sight, then for each file fetches a key and token, blocks on the
 * SDK upload, and routes the outcome to the finished, cancelled or error handlers. Each result
 * goes into uploadedKeys, keyed by file path. When every file is done and the task was not
 * cancelled, that map is either posted to the server with pendingParams or broadcast directly;
 * both routes drop the task from the service and the database. The shared cancelled flag is read
 * under the task's lock between files and, without the lock, by the SDK's cancellation signal.
 */
package com.peldevia.module.base.prov.multiple_upload.upload.qiniu;

import android.util.Log;

import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;
import com.peldevia.module.base.prov.multiple_upload.db.PendingParams;
import com.peldevia.module.base.prov.multiple_upload.db.UploadFileInfo;
import com.peldevia.module.base.prov.multiple_upload.db.UploadTaskParams;
import com.peldevia.module.base.prov.multiple_upload.upload.BroadcastData;
import com.peldevia.module.base.prov.multiple_upload.upload.UpLoadService;
import com.peldevia.module.base.prov.multiple_upload.upload.UploadTask;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileNotFoundException;
import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:七牛 上传文件显示 的 任务
 */
public class QiniuUploadTask extends UploadTask {
    //文件路径 -> 上传成功后返回的结果
    private Map<String, String> uploadedKeys = new HashMap<>();


    public QiniuUploadTask(UploadTaskParams taskParams) {
        super(taskParams);
    }


    /**
     * Reached only when the SDK reports the upload as cancelled, so it broadcasts a cancellation
     * rather than a start.
     */
    @Override
    protected void onFileStart(String filePath) {
        broadcastCancelled();
    }

    public void initTask() {
        broadcastStart();//发送UploadTask信息
    }


    /**
     * Skipped files arrive with isItemList true and keep their stored result, so only fresh
     * uploads are written back as COMPLETED_ITEM; both kinds still enter uploadedKeys, so a
     * resumed task reports earlier results too.
     */
    @Override
    protected synchronized void onFileFinished(String filePath, String result, boolean isItemList) {
        incrementCompleted();
        if (result != null && !isItemList) {
            updateUploadFile(filePath, result, taskParams.uploadTaskInfo.taskId, BroadcastData.Status.COMPLETED_ITEM.ordinal());
        }
        uploadedKeys.put(filePath, result);
        //发送单个item上传完成广播
        broadcastItemCompleted();
    }

    @Override
    protected synchronized void onTaskRemoved(String result) {
        deleteTask2();
        broadcastCompletedMessage(result);
    }

    @Override
    protected synchronized void onAllFinished(Map<String, String> uploadedKeys) {
        deleteTask2();
        broadcastCompletedResults(uploadedKeys);
    }

    /**
     * Removes the task both from the running service and from the database, so a later run with
     * the same taskId would be saved again as a new task.
     */
    private void deleteTask2() {
        String taskid2 = taskParams.getUploadTaskInfo().taskId;
        service.removeTask(taskid2);
        deleteTaskRecord(taskid2);
        Log.d("QiniuUploadTask", "deleteTask()-->" + taskid2);
    }


    /**
     * The percent is the SDK's fraction scaled to 0–100 and truncated, e.g. 0.427 becomes 42.
     */
    @Override
    protected synchronized void onFileProgress(String filePath, int percent) {
        broadcastProgress(percent);
    }


    /**
     * The file goes back to IN_PROGRESS with no result, so a resumed run uploads it again;
     * failures from run() or the server post pass a null path and change no file record.
     */
    @Override//上传失败回调
    protected synchronized void onFileError(Throwable throwable, String filePath) {
        if (filePath != null) {
            updateUploadFile(filePath, null, taskParams.uploadTaskInfo.taskId, BroadcastData.Status.IN_PROGRESS.ordinal());
        }
        broadcastError(throwable);
    }

    @Override
    public void run() {
        initTask();//发送UploadTask创建任务广播
        //检测是否要将任务保存到task表(首次还是续传)
        if (getUploadDao().getTaskWithFiles(taskParams.uploadTaskInfo.taskId) == null) {
            Log.d("QiniuUploadTask", "save task to database");
            saveTaskParams(taskParams);//保存任务到task表中
        } else {
            Log.d("QiniuUploadTask", "skip save task to database");
        }
        List<UploadFileInfo> files = taskParams.getUpdateFiles();
        try {
            Log.d("QiniuUploadTask", files.size() + " size of file will be upload");
            for (UploadFileInfo item : files) {//循环便利上传文件集合上传文件
                // Cancellation is checked under the lock before each file; breaking here leaves
                // the remaining files untouched.
                synchronized (this) {
                    if (cancelled) break;//若没有被取消:继续上传文件
                }
                uploadRecord(item);//上传文件
            }
            synchronized (this) {//若没有被取消::上传全部文件完成
                if (!cancelled) onAllFilesUploaded();
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFileError(e, null);
        }
    }

    private void onAllFilesUploaded() {//上传全部文件完成
        Log.d("QiniuUploadTask", "allFileUploadSuccess--> " + new Gson().toJson(uploadedKeys));
        if (taskParams.getUploadTaskInfo().pendingParams != null) {
            uploadViaService();//上传到服务器
        } else {
            onAllFinished(uploadedKeys);
        }
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    private void uploadViaService() {//上传到服务器
        PendingParams pendingParams = taskParams.getUploadTaskInfo().pendingParams;
        try {
            // Blocks until the uploader's Observable emits; its result is serialized to JSON and
            // passed on as the completion message.
            Object result = UpLoadService.getUploader().upload(pendingParams, uploadedKeys).toFuture().get();
            onTaskRemoved(new Gson().toJson(result));
        } catch (Exception e) {
            e.printStackTrace();
            onFileError(e, null);
        }
    }

    private void uploadRecord(final UploadFileInfo item) throws Exception {//上传文件
        //上传之前检测一下 status ,如果已经上传成功跳过就好了
        if (item.status != BroadcastData.Status.COMPLETED_ITEM) { //等于上次记录的就跳过
            File file = new File(item.path);
            if (!file.exists()) {
                throw new FileNotFoundException("文件不存在");
            }
            uploadFile(item, file);//上传文件
        } else {
            onFileFinished(item.path, item.result, true);//上传之前检测一下 status ,如果已经上传成功跳过就好了
        }
    }

    private void uploadFile(final UploadFileInfo item, File file) throws Exception {//上传文件
        TokenFetcher tokenFetcher = UpLoadService.getTaskFactory();
        if (tokenFetcher != null) {
            // The returned map must hold "key" and "token"; a missing entry is passed on as null.
            Map<String, String> fetchToken = tokenFetcher.fetchToken(file, item.fileId);
            String keys = fetchToken.get("key");
            String tokens = fetchToken.get("token");
            item.remoteKey = keys;//key是七牛服务器存放此文件的唯一地址
            // Only the progress handler and the cancellation signal are supplied; the three
            // leading options are left null or false.
            UploadOptions to = new UploadOptions(null, null, false, new UpProgressHandler() {
                @Override
                public void progress(String key, double percent) {
                    onFileProgress(item.path, (int) (percent * 100));
                }
            }, new UpCancellationSignal() {//控制七牛上传任务的取消
                @Override
                public boolean isCancelled() {
                    return cancelled;
                }
            });
            //上传过程
            UploadResult result = createUploadObservable(item.path, keys, tokens, to).toFuture().get();
            String filePath = item.path;
            if (result.getResponseInfo().isOK()) {//上传文件成功
                onFileFinished(filePath, result.getResponse().toString(), false);
            } else if (result.getResponseInfo().isCancelled()) {//被取消了
                onFileStart(filePath);
            } else {// 上传文件失败
                // A response that is neither OK nor cancelled counts as a failure of this file.
                onResponseError(result.getResponseInfo(), filePath);
            }
        } else {
            throw new InvalidParameterException("QiniuID is null");
        }
    }

    //七牛上传文件
    private Observable<UploadResult> createUploadObservable(String filePath, String key, String token, UploadOptions options) {
        // Adapts the SDK callback to an Observable that emits one UploadResult and then completes,
        // which lets toFuture().get() wait on it.
        return Observable.create(emitter -> QiniuUploader.uploadFile2(filePath, key, token, (key1, info, response) -> {
            emitter.onNext(new UploadResult(key1, info, response));
            emitter.onComplete();
        }, options));
    }

    /**
     * Cancelling first makes run() stop at the next loop check and skip onAllFilesUploaded, e.g. a
     * failure on file two of five leaves files three to five unsent; the SDK's error text then
     * becomes the reported error.
     */
    private void onResponseError(ResponseInfo info, String filePath) {
        cancel();
        RuntimeException error = new RuntimeException(info.error);
        onFileError(error, filePath);
    }
}
