package com.peldevia.module.base.data.net.progress;

import android.util.Log;

import java.io.IOException;

import okhttp3.aa;
import okhttp3.ac;
import okhttp3.v;

public class ProgressInterceptor implements v {
    @Override
    public ac intercept(a_2 chain) throws IOException {
        aa originalRequest = chain.request();
        String tag = originalRequest.a("PROGRESS_TAG");

        ac originalResponse = chain.proceed(chain.request());
        boolean noContent = originalResponse.j();

        if (tag != null && !tag.startsWith("NO_PROGRESS") && !noContent) {
            if (DownloadManager.DEBUG) {
                Log.d("ProgressInterceptor", "intercept() called with: chain = [" + originalRequest.a() + "]");
            }
            return originalResponse.i().//从Response创建ResponseBuilder
                    a(new ProgressResponseBody(originalResponse.h(), tag)). //包装一层body进去
                    b("PROGRESS_TAG").//清除progress标志位
                    a();
        } else {
            return originalResponse;
        }
    }
}
