/*
 * Adds signature headers to each outgoing request. It copies the fixed header map, adds a fresh
 * request id and a timestamp in seconds, signs the set with SignUtils and sends the rebuilt
 * request down the chain.
 */
package com.peldevia.module.base.data.net.sign;

import com.peldevia.common.text.TimeUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 为请求增加签名header
 *
 */
public class SignatureInterceptor implements Interceptor {

    private Map<String, String> headers;

    public SignatureInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(signRequest(chain.request()));
    }

    private Request signRequest(Request request) throws IOException {
        Request.Builder requestBuilder = request.newBuilder();

        // Copied for each request so the map passed to the constructor is not modified here; any
        // given entry named request_id or timestamp is overwritten below.
        Map<String, String> reqHeadMap = new HashMap<>(this.headers);
        // A UUID's 32 hex digits without dashes, cut to the first 24.
        reqHeadMap.put("request_id", UUID.randomUUID().toString().replaceAll("-", "").substring(0, 24));
        reqHeadMap.put("timestamp", String.valueOf(TimeUtils.toSeconds(System.currentTimeMillis())));

        try {
            for (Map.Entry<String, String> signedEntry : SignUtils.sign(reqHeadMap).entrySet()) {
                // Entries with null values are skipped. addHeader appends rather than replaces, so
                // any header of the same name already on the request is kept as well.
                if (signedEntry.getValue() != null) {
                    requestBuilder.addHeader(signedEntry.getKey(), signedEntry.getValue());
                }
            }
            return build(requestBuilder);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException("make header fail-->" + e.getMessage());
        }
    }

    public Request build(Request.Builder builder) {
        return builder.build();
    }

}
