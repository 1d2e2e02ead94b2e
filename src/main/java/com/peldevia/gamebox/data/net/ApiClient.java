/*
 * Subclass of RetrofitFactory that hands the common params, Gson and signature interceptor to the
 * parent and returns the parent's client builder unchanged.
 */
package com.peldevia.gamebox.data.net;

import com.google.gson.Gson;
import com.peldevia.module.base.data.net.RetrofitFactory;
import com.peldevia.module.base.data.net.sign.SignatureInterceptor;

import java.util.Map;

import okhttp3.OkHttpClient;

public class ApiClient  extends RetrofitFactory{

    public ApiClient(Map<String, String> params, Gson gson, SignatureInterceptor interceptor) {
        super(params, gson, interceptor);
    }

    @Override
    public OkHttpClient.Builder createClientBuilder() {
        return super.createClientBuilder();
    }
}
