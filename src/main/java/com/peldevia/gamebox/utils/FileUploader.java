/*
 * Uploads a local file to Qiniu storage as a cold RxJava stream. The file's MD5, with an optional
 * catalog folder and the file extension, becomes the storage key. ApiService trades that key for
 * an upload token, then QiniuUploader sends the file. Subscribers receive one ProgressContain per
 * progress callback, then a final one at 100 carrying the parsed AttachmentBean, then completion.
 * A failure at any step ends the stream with onError.
 */
package com.peldevia.gamebox.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;
import com.peldevia.common.inte.AppService;
import com.peldevia.common.text.FileUtils;
import com.peldevia.common.text.Logger;
import com.peldevia.common.text.StringUtils;
import com.peldevia.gamebox.data.net.ApiService;
import com.peldevia.module.base.data.model.AttachmentBean;
import com.peldevia.module.base.data.model.UploadItem;
import com.peldevia.module.base.data.progress.ProgressContain;
import com.peldevia.module.base.data.upload.QiniuUploader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.json.JSONObject;

public class FileUploader {

    public static Observable<ProgressContain<AttachmentBean>> uploadFile(AppService appService, String catalog, String filePath) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Exceptions thrown inside subscribe reach the subscriber as onError.
                if (StringUtils.isEmpty(filePath)) {
                    throw new Exception("文件不能为空");
                }
                String md5Id = FileUtils.getMd5(new File(filePath));
                if (StringUtils.isEmpty(md5Id)) {
                    throw new Exception("生成文件唯一ID出错");
                }
                md5Id = !TextUtils.isEmpty(catalog) ? catalog + "/" + md5Id : md5Id;
                // The extension is copied from the last dot, dot included. For example, catalog
                // "avatar" and path /sdcard/a.jpg give the key avatar/<md5>.jpg.
                md5Id += filePath.substring(filePath.lastIndexOf("."));
                emitter.onNext(md5Id);
                emitter.onComplete();
            }
        })
                .flatMap(new Function<String, ObservableSource<UploadItem>>() {
                    @Override
                    public ObservableSource<UploadItem> apply(String key) throws Exception {
                        return appService.getService(ApiService.class)
                                .getUploadToken(key);
                    }
                })
                .map(new Function<UploadItem, UploadItem>() {
                    @Override
                    public UploadItem apply(UploadItem item) throws Exception {
                        // The token response carries the key and token but not the file. The path
                        // is attached here so the upload step knows what to send.
                        item.setLocalFilePath(filePath);
                        return item;
                    }
                })
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<UploadItem, ObservableSource<ProgressContain<AttachmentBean>>>() {
                    @Override
                    public ObservableSource<ProgressContain<AttachmentBean>> apply(UploadItem item) throws Exception {
                        return uploadToQiniu(item);
                    }
                });
    }

    private static Observable<ProgressContain<AttachmentBean>> uploadToQiniu(final UploadItem item) {
        return Observable.create(new ObservableOnSubscribe<ProgressContain<AttachmentBean>>() {
            @Override
            public void subscribe(ObservableEmitter<ProgressContain<AttachmentBean>> emitter) throws Exception {
                // The item emits progress events while the upload runs. Completion comes only
                // after the response body parses into an AttachmentBean.
                String key = item.getKey();
                String token = item.getToken();
                QiniuUploader.upload(item.getLocalFilePath(), key, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo respInfo, JSONObject jsonData) {
                        // Success needs both an OK response and a non-null body; anything else
                        // becomes onError.
                        if (respInfo.isOK() && jsonData != null) {
                            try {
                                // 解析上传信息
                                AttachmentBean result = parseAttachment(jsonData);
                                if (result != null) {
                                    result.setLocalPath(item.getLocalFilePath());
                                    if (Logger.isEnabled()) {
                                        Logger.debug("uploadFile", "uploadFile: result-->" + result);
                                    }
                                    emitter.onNext(new ProgressContain<>(100, result));
                                    emitter.onComplete();
                                } else {
                                    String error = "qi niu response parse error";
                                    emitter.onError(new RuntimeException(error));
                                }
                            } catch (Exception e) {
                                emitter.onError(e);
                            }
                        } else {
                            // A generic message is used when the response has no error text.
                            String error = respInfo.error == null ? "qi niu upload is not ok reason " : respInfo.error;
                            emitter.onError(new RuntimeException(error));
                        }
                    }
                }, new UploadOptions(null, null, false, new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        // The fraction is scaled and truncated; for example, 0.456 becomes 45.
                        int currentProgress = (int) (percent * 100);
                        emitter.onNext(new ProgressContain<AttachmentBean>(currentProgress));
                    }
                }, null));
            }
        });
    }

    /**
     * Gson is tried first. If it fails, a bean holding only the "uri" field is built. An exception
     * from reading uri propagates, and the upload callback turns it into onError.
     */
    private static AttachmentBean parseAttachment(JSONObject jsonData) throws Exception {
        AttachmentBean result;
        try {
            // 直接尝试将返回信息解析成对象
            result = parseAttachmentJson(jsonData);
        } catch (Exception e) {
            e.printStackTrace();
            // 解析失败时手动读取 uri
            String uri = jsonData.getString("uri");
            if (uri != null) {
                result = new AttachmentBean();
                result.setUri(uri);
            } else {
                throw e;
            }
        }
        return result;
    }

    private static AttachmentBean parseAttachmentJson(JSONObject jsonData) throws Exception {
        // The object is round-tripped through its JSON text, with a new Gson per call.
        Gson g = new Gson();
        return g.fromJson(jsonData.toString(), AttachmentBean.class);
    }

}
