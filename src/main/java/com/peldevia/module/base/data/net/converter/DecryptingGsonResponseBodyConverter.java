/*
 * Turns a Retrofit response body into T by reading a ResponseBean envelope, decrypting it first
 * when the response headers flag encryption. readBody chooses decryptBody or readPlain from the
 * headers held by ResponseConverterFactory. Both paths end in unwrap, which rejects non-success
 * statuses and re-parses the envelope's result with the target adapter. Failures surface as
 * RetrofitException, and the body is always closed.
 */
package com.peldevia.module.base.data.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.peldevia.common.text.CryptoUtils;
import com.peldevia.common.text.Logger;
import com.peldevia.common.text.StringUtils;
import com.peldevia.module.base.data.exception.RetrofitException;
import com.peldevia.module.base.data.model.ResponseBean;
import com.peldevia.module.base.data.net.ApiConfig;

import java.io.IOException;
import java.security.InvalidParameterException;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * description json解析解密器
 */


final class DecryptingGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    /**
     * Parses the outer envelope; adapter parses only its result payload.
     */
    private final TypeAdapter<ResponseBean> responseAdapter;
    private final Gson gson;
    private final TypeAdapter<T> adapter;
    /**
     * Set only by the three-argument constructor. When false, an empty result is decoded as JSON
     * true.
     */
    private boolean emptyDefault;// 指定默认返回空json
    DecryptingGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
        responseAdapter = gson.getAdapter(ResponseBean.class);
        Logger.debug( "GsonResponseBodyConverter: ");
    }

    DecryptingGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, boolean emptyDefault) {
        this(gson, adapter);
        this.emptyDefault = emptyDefault;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        return readBody(value);
    }

    /**
     * 增加数据解密层
     *
     * @param value 原始结果体
     * @return 实际结果体
     * @throws IOException io
     */
    public T readBody(ResponseBody value) throws IOException {
        try {
            // When no headers are available, the body is treated as unencrypted JSON.
            Headers headers = ResponseConverterFactory.RESPONSE_HEADERS.get();
            if (headers != null) {
                String eFlag = headers.get(ApiConfig.getHeaderName() + "-ENCRYPT");
                // Only a header value of exactly "1" marks the body as encrypted; a missing or
                // different value means plain reading.
                boolean encrypted = "1".equals(eFlag);
                return encrypted ? decryptBody(value, headers) : readPlain(value);
            } else {
                return readPlain(value);
            }
        } catch (Exception e) {
            // A RetrofitException, such as a server status error from unwrap, is rethrown as is.
            // Other failures become data-parse errors whose message carries the body text.
            if (e instanceof RetrofitException) {
                throw e;
            } else {
                throw RetrofitException.fromDataParse(new Exception(e.getMessage()+"-->"+value.string()));
            }
        } finally {
            // Runs on every path, including after the error message has read the body.
            value.close();
        }
    }

    private T decryptBody(ResponseBody value, Headers header) throws IOException {
        String json;//实际返回
        try {
            String key = header.get(ApiConfig.getHeaderName() + "-SIGN");
            if (StringUtils.isEmpty(key))
                throw new InvalidParameterException("处理安全错误101");
            // The AES key is the first 32 characters of the sign header, so a 40-character header
            // yields characters 0 through 31. A header shorter than 32 characters throws here and
            // surfaces as error 100.
            String aesKey = key.substring(0, 32);// 动态密钥取前32位为AES密钥
            byte[] bytes = value.bytes();
            // The body is decoded with the platform default charset and handed to decryptString as
            // text.
            String base64 = new String(bytes);
            json = CryptoUtils.decryptString(base64, aesKey);
            Logger.debug("OKHTTP-DECRYPT",json);

        } catch (Exception e) {
            e.printStackTrace();
            // Every decryption failure, including a missing sign header, is reported only as error
            // 100; the cause is printed but not chained.
            throw new RuntimeException("处理安全错误100");
        }
        // A null result from decryptString is reported separately as error 102.
        if (json == null) {
            throw new RuntimeException("处理安全错误102");
        }
        return unwrap(responseAdapter.fromJson(json));
    }

    private T readPlain(ResponseBody value) throws IOException {
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        return unwrap(responseAdapter.read(jsonReader));
    }

    private T unwrap(ResponseBean responseBean) throws IOException {
        int state = responseBean.getStatus();
        // Any status other than ApiConfig.apiCodeSuccess becomes a server RetrofitException built
        // from the whole envelope.
        if (state != ApiConfig.apiCodeSuccess) {
            throw RetrofitException.fromServer(responseBean);
        }
        Object jsonBean = responseBean.getResult();
        // A null or empty-string result counts as no data.
        if (jsonBean == null || "".equals(jsonBean)) {
            if (emptyDefault) {//如果该参数请求数据返回空时，需要对空进行处理
                // Gson's collection adapter has "Collection" in its class name. A List target
                // therefore gets "[]" and decodes to an empty list, while other targets get "{}".
                String sub = adapter.getClass().getName().contains("Collection") ? "[]" : "{}";//如果是list，空用[]表示。否则用{}
                return adapter.fromJson(sub);

            } else {
                // Without emptyDefault, the empty result is decoded from JSON true, which suits
                // targets such as Boolean.
                return adapter.fromJson(gson.toJson(Boolean.TRUE));
            }
        }
        // The result was parsed as a generic object inside ResponseBean, so it is serialized back
        // to JSON and read again with the typed adapter.
        jsonBean = gson.toJson(jsonBean);
        return adapter.fromJson((String) jsonBean);
    }
}
