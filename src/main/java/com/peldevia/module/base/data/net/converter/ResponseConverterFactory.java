/*
 * Chooses the Retrofit body converters for one Gson instance. Response converters are picked per
 * call method from its annotations: RawJson gives the plain Gson converter, DefaultEmpty the
 * decrypting one with its extra flag set, and any other method the decrypting one. Request bodies
 * always use plain Gson. HEADERS_INTERCEPTOR must be added to the OkHttp client for
 * RESPONSE_HEADERS to hold anything.
 */
package com.peldevia.module.base.data.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.peldevia.module.base.data.net.annotations.DefaultEmpty;
import com.peldevia.module.base.data.net.annotations.RawJson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class ResponseConverterFactory extends Converter.Factory {
    /**
     * Create an instance using {@code encryptor} for conversion. Encoding to JSON and
     * decoding from JSON (when no charset is specified by a header) will use UTF-8.
     */
    public static ResponseConverterFactory create(Map<String, String> headers, Gson encryptor) {
        // Same as the other create, with the arguments in the other order.
        return create(encryptor, headers);
    }

    /**
     * Create an instance using {@code gson} for conversion. Encoding to JSON and
     * decoding from JSON (when no charset is specified by a header) will use UTF-8.
     */
    public static ResponseConverterFactory create(Gson gson, Map<String, String> headers) {
        // Fails early, at setup, rather than on the first call.
        if (gson == null) throw new NullPointerException("gson == null");
        return new ResponseConverterFactory(gson, headers);
    }

    private final Gson gson;

    /**
     * Retrofit hands a converter the body alone; this client interceptor keeps the headers of the
     * response read on this thread, where the converter then runs, for the decrypting converter.
     */
    static final ThreadLocal<Headers> RESPONSE_HEADERS = new ThreadLocal<>();
    public static final Interceptor HEADERS_INTERCEPTOR = chain -> {
        okhttp3.Response response = chain.proceed(chain.request());
        // The value stays on this thread until the next response read on it replaces it.
        RESPONSE_HEADERS.set(response.headers());
        return response;
    };

    private ResponseConverterFactory(Gson gson, Map<String, String> headers) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                  Annotation[] annotations,
                                                  Retrofit retrofit) {
        // Looked up once for each call method, when Retrofit asks for its converter.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // Checked in declaration order, so if a method carries both annotations, the first one
        // wins.
        for (Annotation annotation : annotations) {
            if (annotation instanceof RawJson) {
                return new GsonResponseBodyConverter<>(gson, adapter);
            } else if (annotation instanceof DefaultEmpty) {
                return new DecryptingGsonResponseBodyConverter<>(gson, adapter, true);
            }
        }

        return new DecryptingGsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                 Annotation[] parameterAnnotations,
                                                 Annotation[] methodAnnotations,
                                                 Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // Request bodies ignore annotations and always use the plain Gson converter.
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
