package com.peldevia.gamebox.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class GlideConfig {

    /**
     * The factory wraps the caller's OkHttpClient and is put first in the registry for the GlideUrl
     * to InputStream pair.
     */
    public static void setupGlideOkHttp(OkHttpClient okHttpClient, Context context) {
        OkHttpUrlLoader.Factory okHttpLoader =
                new OkHttpUrlLoader.Factory(okHttpClient);
        Glide.get(context).getRegistry().prepend(GlideUrl.class, InputStream.class, okHttpLoader);
    }
}
