/*
 * Caches one API proxy per interface class, created through Retrofit the first time that class is
 * asked for.
 */
package com.peldevia.common.inte;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The AppService the component hands out: creates each API interface once on the app's Retrofit,
 * which is only built when the first API is asked for.
 */
public class ApiProvider implements AppService {

    private final Provider<Retrofit> retrofitProvider;
    private final Map<Class<?>, Object> services = new HashMap<>();

    public ApiProvider(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(Class<T> service) {
        Object api = services.get(service);
        if (api == null) {
            api = retrofitProvider.get().create(service);
            services.put(service, api);
        }
        return (T) api;
    }
}
