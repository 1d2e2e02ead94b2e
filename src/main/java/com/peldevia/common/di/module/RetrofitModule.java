/*
 * Dagger module whose single Retrofit binding delegates construction to NetworkConfig.getRetrofit,
 * passing the injected Context.
 */
package com.peldevia.common.di.module;

import android.content.Context;

import com.peldevia.common.inte.lifecycle.NetworkConfig;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class RetrofitModule{

    @Provides
    Retrofit createRetrofit(Context context, NetworkConfig networkConfig){
        return networkConfig.getRetrofit(context);
    }

}
