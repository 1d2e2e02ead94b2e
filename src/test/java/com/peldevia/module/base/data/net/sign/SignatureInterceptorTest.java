/*
 * Sends one request through SignatureInterceptor and a final interceptor that records the signed
 * request and answers an empty 200 itself, so nothing goes over the network. It then checks the
 * added headers and the signature.
 */
package com.peldevia.module.base.data.net.sign;

import static org.junit.Assert.assertEquals;

import com.peldevia.common.text.StringUtils;

import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SignatureInterceptorTest {

    @Test
    public void signsTheSortedParamsWithTheRequestId() throws Exception {
        // An array, because the lambda can only capture an effectively final variable.
        Request[] seen = new Request[1];
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new SignatureInterceptor(Collections.singletonMap("session", "s-7")))
                .addInterceptor(chain -> {
                    seen[0] = chain.request();
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(MediaType.parse("text/plain"), "")).build();
                })
                .build();
        client.newCall(new Request.Builder().url("http://127.0.0.1:1/api/start").build()).execute().close();

        Request r = seen[0];
        String id = r.header("X-MMM-REQUEST-ID");
        assertEquals("s-7", r.header("X-MMM-SESSION"));
        assertEquals(24, id.length());
        // The parameters are in name order and joined with &, and the session value comes from the
        // map given to the interceptor.
        String plain = "request_id=" + id + "&session=s-7&timestamp=" + r.header("X-MMM-TIMESTAMP");
        // The request id is passed to hash beside the plain text, as well as being signed within
        // it.
        assertEquals(StringUtils.hash(plain, id), r.header("X-MMM-SIGN"));
    }
}
