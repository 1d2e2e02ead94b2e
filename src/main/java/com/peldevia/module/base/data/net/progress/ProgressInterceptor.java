/*
 * Opts a response into progress reporting when its request carries a PROGRESS_TAG header. It wraps
 * the response body so that reads are reported to DownloadManager under that tag, and drops the
 * tag header from the returned response.
 */
package com.peldevia.module.base.data.net.progress;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ProgressInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        String tag = originalRequest.header("PROGRESS_TAG");

        Response originalResponse = chain.proceed(chain.request());
        boolean redirect = originalResponse.isRedirect();

        // Tags that begin with "NO_PROGRESS" pass through untouched, and a redirect response's
        // body is never wrapped.
        if (tag != null && !tag.startsWith("NO_PROGRESS") && !redirect) {
            if (DownloadManager.DEBUG) {
                Log.d("ProgressInterceptor", "intercept() called with: chain = [" + originalRequest.url() + "]");
            }
            return originalResponse.newBuilder().//从Response创建ResponseBuilder
                    body(new ProgressResponseBody(originalResponse.body(), tag)). //包装一层body进去
                    removeHeader("PROGRESS_TAG").//清除progress标志位
                    build();
        } else {
            return originalResponse;
        }
    }
}
