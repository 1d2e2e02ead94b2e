/*
 * Builds a new ApiClient from three providers: a common parameter map, a Gson and a
 * SignatureInterceptor. Each createApiClient or get call asks every provider again and makes a
 * fresh client, so nothing is cached here. create is a static shortcut for the constructor.
 */
package com.peldevia.gamebox.data.net;

import com.google.gson.Gson;
import com.peldevia.module.base.data.net.sign.SignatureInterceptor;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ApiClientFactory implements Factory {
    private final Provider<Map<String, String>> paramsProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<SignatureInterceptor> interceptorProvider;

    public ApiClientFactory(Provider<Map<String, String>> paramsProvider, Provider<Gson> gsonProvider, Provider<SignatureInterceptor> interceptorProvider) {
        this.paramsProvider = paramsProvider;
        this.gsonProvider = gsonProvider;
        this.interceptorProvider = interceptorProvider;
    }

    public ApiClient createApiClient() {
        return new ApiClient(paramsProvider.get(), gsonProvider.get(), interceptorProvider.get());
    }

    public static ApiClientFactory create(Provider<Map<String, String>> paramsProvider, Provider<Gson> gsonProvider, Provider<SignatureInterceptor> interceptorProvider) {
        return new ApiClientFactory(paramsProvider, gsonProvider, interceptorProvider);
    }

    /**
     * Raw Factory, so get returns Object and callers cast it to ApiClient.
     */
    @Override
    public Object get() {

        return createApiClient();
    }
}
