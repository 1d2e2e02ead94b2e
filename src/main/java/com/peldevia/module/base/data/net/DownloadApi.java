/*
 * Declares a Retrofit download call that GETs an absolute URL, passing a caller tag in a
 * PROGRESS_TAG request header.
 */
package com.peldevia.module.base.data.net;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 文件下载
 *
 *
 */

public interface DownloadApi {

    /**
     * With Streaming the body is not loaded into memory up front, so the subscriber must read and
     * close it.
     */
    @Streaming
    @GET
    Observable<Response<ResponseBody>> downloadStream(@Url String url,
                                          @Header("PROGRESS_TAG") String tag);
}
