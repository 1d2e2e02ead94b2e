/*
 * Decodes a response body straight into T with the Gson adapter, without any envelope, status
 * check or decryption.
 */
package com.peldevia.module.base.data.net.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        return readBody(value);
    }

    /**
     * 直接解析原始结果体
     *
     * @param value 原始结果体
     * @return 实际结果体
     * @throws IOException io
     */
    public T readBody(ResponseBody value) throws IOException {
        // Reading from the character stream lets okhttp apply the body's declared charset, and the
        // reader takes on the Gson instance's leniency setting.
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        try {
            return adapter.read(jsonReader);
        } finally {
            // Closing in finally releases the body even when parsing throws.
            value.close();
        }
    }
}
