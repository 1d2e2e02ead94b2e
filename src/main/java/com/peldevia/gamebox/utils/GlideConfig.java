package com.peldevia.gamebox.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.lannetix.image.glide.integration.okhttp.loader.OkHttpLoaderFactory;
import com.lannetix.image.glide.integration.okhttp.loader.UrlFilter;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class GlideConfig {

    /**
     * The factory wraps the caller's OkHttpClient and is handed to the registry for the GlideUrl
     * to InputStream pair. Its filter returns false for every url.
     */
    public static void setupGlideOkHttp(OkHttpClient okHttpClient, Context context) {
        OkHttpLoaderFactory okHttpLoader =
                new OkHttpLoaderFactory(okHttpClient, new UrlFilter() {
                    @Override
                    public boolean matches(GlideUrl url) {
                        return false;
                    }
                });
        Glide.get(context).getRegistry().b(GlideUrl.class, InputStream.class, okHttpLoader);
    }
}
