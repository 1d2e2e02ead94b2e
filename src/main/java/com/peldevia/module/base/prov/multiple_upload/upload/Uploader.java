/*
 * Contract for uploading with PendingParams and a result map, returning a raw RxJava Observable.
 */
package com.peldevia.module.base.prov.multiple_upload.upload;

import com.peldevia.module.base.prov.multiple_upload.db.PendingParams;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 用来上传文件和获取上传结果
 */

public interface Uploader {
    Observable upload(PendingParams uploadParams, Map<String, String> resultLevelMap);

}
