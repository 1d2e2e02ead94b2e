package com.peldevia.module.base.data.net.sign;

import com.peldevia.common.text.TimeUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.aa;
import okhttp3.ac;
import okhttp3.v;

/**
 * 为请求增加签名header
 *
 */
public class SignatureInterceptor implements v {

    private Map<String, String> headers;

    public SignatureInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public ac intercept(v.a_2 chain) throws IOException {
        return chain.proceed(signRequest(chain.request()));
    }

    private aa signRequest(aa request) throws IOException {
        aa.a_2 requestBuilder = request.f();

        Map<String, String> reqHeadMap = new HashMap<>(this.headers);
        reqHeadMap.put("request_id", UUID.randomUUID().toString().replaceAll("-", "").substring(0, 24));
        reqHeadMap.put("timestamp", String.valueOf(TimeUtils.toSeconds(System.currentTimeMillis())));

        try {
            for (Map.Entry<String, String> signedEntry : SignUtils.sign(reqHeadMap).entrySet()) {
                if (signedEntry.getValue() != null) {
                    requestBuilder.b(signedEntry.getKey(), signedEntry.getValue());
                }
            }
            return build(requestBuilder);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException("make header fail-->" + e.getMessage());
        }
    }

    public aa build(aa.a_2 builder) {
        return builder.b();
    }

}
