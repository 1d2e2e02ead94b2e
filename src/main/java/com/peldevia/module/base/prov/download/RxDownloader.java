/*
 * Downloads a URL into a local file and exposes it as an RxJava Observable of DownloadProgress,
 * working through the DownloadManager singleton. download registers the task with DownloadManager
 * under a progress id, builds the network observable, and merges it with an observable that relays
 * progress events for the same id. downloadFile writes the response body to a temporary
 * ".download" file and renames it to the target path. It then reports completion to
 * DownloadManager, and the progress object it gets back becomes the last emitted value. The
 * progress id links onStart2, the listener, the request tag and onComplete2, so the same id must
 * be used across all of them.
 */
package com.peldevia.module.base.prov.download;

import com.peldevia.common.base.BaseApplication;
import com.peldevia.common.text.AppContext;
import com.peldevia.common.text.Logger;
import com.peldevia.common.text.StorageUtils;
import com.peldevia.common.text.StringUtils;
import com.peldevia.module.base.data.net.DownloadApi;
import com.peldevia.module.base.data.net.progress.DownloadListener;
import com.peldevia.module.base.data.net.progress.DownloadManager;
import com.peldevia.module.base.data.net.progress.DownloadProgress;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.security.InvalidParameterException;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import retrofit2.Response;

public class RxDownloader {

    /**
     * 监听文件下载的进度
     */
    private static Observable<DownloadProgress> subscribeProgress(final String tag) {
        // Each subscription adds a fresh listener under the tag, so every subscriber gets its own
        // relay of progress events.
        return Observable.create(new ObservableOnSubscribe<DownloadProgress>() {
            @Override
            public void subscribe(final ObservableEmitter<DownloadProgress> emitter) throws Exception {
                if (DownloadManager.DEBUG) Logger.debug("DownloadMgrRx", "subscribe");

                DownloadManager.getInstance().addListener2(tag, new DownloadListener() {
                    @Override
                    public void onProgress(DownloadProgress progress) {
                        // A done progress only completes this relay and is not emitted; in the
                        // merged stream from download, the final value comes from downloadFile
                        // instead.
                        if (progress.isDone()) {
                            emitter.onComplete();
                            //如果已经完结的
                            DownloadManager.getInstance().removeListener2(null, this);
                        } else {
                            emitter.onNext(progress);
                        }
                    }
                });
            }
        });
    }

    /**
     * Maps the single Retrofit response into a saved file; any exception thrown inside the mapping
     * reaches subscribers as onError.
     */
    private static Observable<DownloadProgress> downloadFile(final String url, final String tag, final String path, final String defaultFileName) {
        // The cast needs AppContext.context to be a BaseApplication, which download checks before
        // calling this.
        return ((BaseApplication)AppContext.context).createAppComponent().getService(DownloadApi.class)
                .downloadStream(url, tag)
                .map(new Function<Response<ResponseBody>, DownloadProgress>() {
                    @Override
                    public DownloadProgress apply(Response<ResponseBody> response) throws Exception {
                        if (DownloadManager.DEBUG) Logger.debug("startDownload", "apply start");

                        // A 404 is reported as DownloadEmptyException before the body is examined,
                        // so callers can tell "not found" apart from other failures.
                        if(response.code() == 404){
                            throw new DownloadEmptyException();
                        }

                        if (response.body() == null)
                            throw new RuntimeException("服务器返回内容为空");


                        String fileName = defaultFileName;

                        // An explicit name wins; otherwise the name comes from
                        // Content-Disposition, e.g. "attachment; filename=docs/a.doc" loses its
                        // prefix to "docs/a.doc", and File.getName keeps "a.doc".
                        if (fileName == null) {
                            //获取Header中的信息
                            String fileNameHeader = response.headers()
                                    .get("Content-Disposition");
                            // filename=97b1b39e436742a9836ce46cede77d35.doc
                            if (fileNameHeader != null ) {
                                if (fileNameHeader.contains("filename")) {
                                    // 只保留文件名，去掉其中的路径
                                    fileName = new File(fileNameHeader.replace("attachment; filename=", "")).getName();
                                }
                            }
                        }
                        // When no name could be found, a unique fallback such as
                        // "unKnownFile-<millis>" is used.
                        if (StringUtils.isEmpty(fileName)) {
                            fileName = "unKnownFile-" + System.currentTimeMillis();
                        }

                        String filePath = StorageUtils.joinPath(path, fileName);


                        // Writing to a sibling temp file such as "<path>/a.doc<millis>.download"
                        // keeps a partial download from ever sitting at the final path.
                        File to = new File(filePath + System.currentTimeMillis() + ".download");
                        //将response写入到文件中
                        try {
                            // writeAll drains the whole body source into the file, and close
                            // flushes the buffer before the rename below.
                            BufferedSink sink = Okio.buffer(Okio.sink(to));
                            sink.writeAll(response.body()
                                    .source());
                            sink.close();
                        } catch (InterruptedIOException e) {
                            e.printStackTrace();
                            throw new RuntimeException("thread interrupted");
                        } catch (Exception e) {
                            // Other write failures mark the temp file for deletion at JVM exit and
                            // rethrow the original exception.
                            to.deleteOnExit();
                            throw e;
                        }

                        // The rename moves the finished file to its final name, and the whole
                        // download fails if it cannot.
                        if (!to.renameTo(new File(filePath)))
                            throw new IOException("移动下载文件失败");

                        // DownloadManager must still hold a record for this tag, which download
                        // created through onStart2; without one there is no progress to return.
                        DownloadProgress progress = DownloadManager.getInstance().onComplete2(tag, filePath);
                            if(progress == null){
                                throw new NullPointerException("下载完成时未能获取当前的下载对象");
                            }
                            return progress;
                    }
                });
    }

    public static Observable<DownloadProgress> download(String path, String fileName, String tag, final String url) {

        // A missing tag gets a generated id, e.g. "NO_PROGRESS" plus the URL's hash plus the
        // current millis, so concurrent untagged downloads of one URL do not share an id.
        final String progressId = tag == null?"NO_PROGRESS" + url.hashCode() + System.currentTimeMillis() : tag;


        // Fails fast before anything is registered, because downloadFile casts the context to
        // BaseApplication.
        if (!(AppContext.context instanceof BaseApplication))
            throw new InvalidParameterException("download 非BaseApplication");



        //开始下载
        DownloadManager.getInstance().onStart2(progressId, url);
        // onStart2 runs eagerly when download is called, not when the result is subscribed.
        Observable<DownloadProgress> objectObservable = downloadFile(url, progressId, path, fileName);

        // The id is empty only when the caller passes an empty tag; in that case no progress relay
        // is attached and only the final result is emitted.
        if (!StringUtils.isEmpty(progressId))
        {
            //监听下载进度
            return subscribeProgress(progressId)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .mergeWith(objectObservable);
        }
        else
            return objectObservable;
    }
}
