/*
 * Builds a new AppHeaderInterceptor on each get or createInterceptor call from the current value
 * of a parameter-map provider. The create argument is named gsonProvider, but its type shows it is
 * that same map provider.
 */
package com.peldevia.gamebox.data.net;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ParamsInterceptorFactory implements Factory {
    private final Provider<Map<String, String>> provider;

    public ParamsInterceptorFactory(Provider<Map<String, String>> provider) {
        this.provider = provider;
    }



    public AppHeaderInterceptor createInterceptor() {
        return new AppHeaderInterceptor(provider.get());
    }

    public static ParamsInterceptorFactory create(Provider<Map<String, String>> gsonProvider) {
        return new ParamsInterceptorFactory(gsonProvider);
    }

    @Override
    public Object get() {
        return createInterceptor();
    }
}
