/*
 * Lazily creates one shared OkHttpClient with fixed 30-second timeouts, SSL settings from
 * HttpsUtils and a hostname verifier, and hands it out through getInstance().getClient(). It
 * ignores ApiConfig.timeoutSeconds and adds no interceptors, so it behaves differently from the
 * clients RetrofitFactory builds.
 */
package com.peldevia.module.base.data.net;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import com.peldevia.module.base.data.net.https.HttpsUtils;

import okhttp3.OkHttpClient;

/**
 * 提供共享的HttpClient实例
 *
 *
 */
public class HttpClientProvider {

    private static HttpClientProvider instance;
    private OkHttpClient client;

    private HttpClientProvider() {

        if (client == null) {

            // 为 OkHttpClient兼容https
            HttpsUtils.SslParams sslParams1 = HttpsUtils.buildSslParams();
            int timeout = 30;
            client = new OkHttpClient.Builder()
                    .connectTimeout(timeout, TimeUnit.SECONDS)
                    .readTimeout(timeout, TimeUnit.SECONDS)
                    .writeTimeout(timeout, TimeUnit.SECONDS)
                    .hostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            // Each check is delegated to the platform's default HttpsURLConnection
                            // verifier.
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                        }
                    })
                    .sslSocketFactory(sslParams1.socketFactory, sslParams1.trustManager)
                    .build();
        }

    }

    public static HttpClientProvider getInstance() {
        // The instance is created on the first call and reused afterwards; since the constructor
        // is private, this is the only way to obtain it.
        if (instance == null) {
            instance = new HttpClientProvider();
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
