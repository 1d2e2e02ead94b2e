/*
 * Provider methods for application-level objects. Each takes its inputs as parameters and then
 * creates, casts or passes through a value.
 */
package application.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import application.UChatApplication;
import application.component.ActivityTracker;
import application.component.AppDelegate;

import com.peldevia.common.inte.lifecycle.NetworkConfig;
import com.peldevia.common.text.AppForegroundObserver;
import com.peldevia.gamebox.data.net.GsonProvider;
import com.peldevia.gamebox.utils.SessionStore;

import java.util.Map;

public class AppModule {

    UChatApplication provideApplication(Context context) {
        // Throws ClassCastException if the context is not a UChatApplication.
        return (UChatApplication) context;
    }

    AppForegroundObserver provideCommonConfig() {
        // Returns the shared instance from getInstance rather than building one.
        return AppForegroundObserver.getInstance();
    }

    ActivityTracker provideActivityTracker(AppForegroundObserver commonConfig) {
        // Each call builds a new tracker, and each tracker registers itself with EventBus.
        return new ActivityTracker(commonConfig);
    }

    SessionStore provideSessionStore(SharedPreferences sp, Map<String, String> params) {
        return new SessionStore(sp, params);
    }

    com.google.gson.Gson provideGson() {
        return GsonProvider.getInstance().getGson();
    }

    NetworkConfig provideAppDelegate(AppDelegate delegate) {
        // Exposes the delegate under its NetworkConfig interface.
        return delegate;
    }
}
