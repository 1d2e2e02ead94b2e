package com.peldevia.common.inte;

/**
 * The app's one service locator: hands out the API interfaces built on the app's Retrofit.
 */
public interface AppService {

    <T> T getService(Class<T> service);
}
