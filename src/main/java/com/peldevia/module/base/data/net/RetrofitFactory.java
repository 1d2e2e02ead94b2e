/*
 * Builds a Retrofit instance for the configured base URL, on an OkHttpClient whose timeouts come
 * from ApiConfig and whose interceptors sign, log, attach headers and track progress. The headers
 * and Gson passed to the constructor go to the response converter, and the signature interceptor
 * goes into the client. getRetrofit creates the instance on its first call and caches it, so later
 * changes to ApiConfig or to the debug flag don't reach an existing factory.
 */
package com.peldevia.module.base.data.net;

import com.google.gson.Gson;
import com.peldevia.common.text.Logger;
import com.peldevia.module.base.data.net.adapter.RetryCallAdapterFactory;
import com.peldevia.module.base.data.net.converter.ResponseConverterFactory;
import com.peldevia.module.base.data.net.progress.ProgressInterceptor;
import com.peldevia.module.base.data.net.sign.SignatureInterceptor;
import com.peldevia.module.base.data.net.https.HttpsUtils;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * 根据接口和配置对象生成各种接口实对象
 *
 *
 */

public class RetrofitFactory {
    private Map<String, String> headers;

    private Gson gson;

    private Retrofit retrofit;

    private SignatureInterceptor interceptor;

    public RetrofitFactory(Map<String, String> headers, Gson gson, SignatureInterceptor signatureInterceptor) {
        this.headers = headers;
        this.gson = gson;
        this.interceptor = signatureInterceptor;
    }

    public OkHttpClient.Builder createClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Timeouts are read when the builder is created, so ApiConfig.timeoutSeconds must be set
        // before the first getRetrofit; by default it is 20 seconds.
        builder.connectTimeout(ApiConfig.timeoutSeconds, TimeUnit.SECONDS);
        builder.writeTimeout(ApiConfig.timeoutSeconds, TimeUnit.SECONDS);
        builder.readTimeout(ApiConfig.timeoutSeconds, TimeUnit.SECONDS);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // When the Logger is enabled, BODY level logs the headers and bodies of every request and
        // response; otherwise nothing is logged.
        loggingInterceptor.setLevel(Logger.isEnabled() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // Application interceptors run in the order they are added, so the signer handles the
        // request first and the logger shows it after signing but before the headers interceptor.
        builder.addInterceptor(interceptor);
        builder.addInterceptor(loggingInterceptor);
        builder.addInterceptor(ResponseConverterFactory.HEADERS_INTERCEPTOR);
        // As a network interceptor it runs on each network exchange, after redirects and retries
        // are resolved.
        builder.addNetworkInterceptor(new ProgressInterceptor());
        builder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });

        // 为 OkHttpClient兼容https
        HttpsUtils.SslParams sslParams = HttpsUtils.buildSslParams();
        builder.sslSocketFactory(sslParams.socketFactory, sslParams.trustManager);
        return builder;
    }


    public Retrofit getRetrofit() {

        // The base URL is read only here, on the first call; Retrofit.Builder throws
        // IllegalArgumentException if it is empty or malformed.
        if (retrofit == null) {
          String  mHost = getBaseUrl();

            retrofit = new Retrofit.Builder()
                    .baseUrl(mHost)
                    .client(createClientBuilder().build())
                    .addCallAdapterFactory(RetryCallAdapterFactory.create())
                    .addConverterFactory(ResponseConverterFactory.create(headers, gson))
                    .build();
        }
        return retrofit;
    }



    /**
     * 返回当前环境的接口基地址
     */
    private String getBaseUrl() {
        return ApiConfig.getBaseUrl();
    }
}
