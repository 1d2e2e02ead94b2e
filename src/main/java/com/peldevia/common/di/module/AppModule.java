/*
 * Dagger module that provides a new empty string map and the app's private shared preferences
 * file, and binds AppService to the injected ApiProvider.
 */
package com.peldevia.common.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.peldevia.common.inte.ApiProvider;
import com.peldevia.common.inte.AppService;

import dagger.Module;
import dagger.Provides;

import java.util.HashMap;
import java.util.Map;

@Module
public class AppModule{

    @Provides
    public Map<String, String> provideStringMap(){
        // Unscoped, so each injection point gets its own empty map.
        return new HashMap<>();
    }

    @Provides
    public SharedPreferences provideSharedPreferences(Context context){
        // Every injection reads the same named file, and private mode keeps it to this app.
        return context.getSharedPreferences("uchat_common_sp", Context.MODE_PRIVATE);
    }


    @Provides
    public AppService provideAppService(ApiProvider apiProvider){
        return apiProvider;
    }
}
