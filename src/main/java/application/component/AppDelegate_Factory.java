/*
 * Provider-based factory for AppDelegate that keeps one Provider per constructor argument. Both
 * get and createAppDelegate construct a new AppDelegate and resolve every provider at that moment.
 * Whether delegates share their dependencies therefore depends on the providers passed to create.
 */
package application.component;

import com.peldevia.common.text.AppForegroundObserver;
import com.peldevia.gamebox.utils.SessionStore;
import com.peldevia.module.base.data.net.RetrofitFactory;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class AppDelegate_Factory implements Factory {
  private final Provider<RetrofitFactory> retrofitProvider;

  private final Provider<Map<String, String>> paramsProvider;

  private final Provider<SessionStore> sessionStoreProvider;

  private final Provider<AppForegroundObserver> commonConfigProvider;

  private final Provider<ActivityTracker> activityTrackerProvider;

  public AppDelegate_Factory(
      Provider<RetrofitFactory> retrofitProvider,
      Provider<Map<String, String>> paramsProvider,
      Provider<SessionStore> sessionStoreProvider,
      Provider<AppForegroundObserver> commonConfigProvider,
      Provider<ActivityTracker> activityTrackerProvider) {
    this.retrofitProvider = retrofitProvider;
    this.paramsProvider = paramsProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.commonConfigProvider = commonConfigProvider;
    this.activityTrackerProvider = activityTrackerProvider;
  }

  /**
   * Untyped Factory entry point; returns the same result as createAppDelegate.
   */
  public Object get() {
    return createAppDelegate();
  }

  public static AppDelegate_Factory create(
      Provider<RetrofitFactory> retrofitProvider,
      Provider<Map<String, String>> paramsProvider,
      Provider<SessionStore> sessionStoreProvider,
      Provider<AppForegroundObserver> commonConfigProvider,
      Provider<ActivityTracker> activityTrackerProvider) {
    return new AppDelegate_Factory(retrofitProvider, paramsProvider, sessionStoreProvider, commonConfigProvider, activityTrackerProvider);
  }

  public AppDelegate createAppDelegate() {
    // Each call creates a new AppDelegate, and with it a new LifecycleObserver; the arguments are
    // resolved in constructor order.
    return new AppDelegate(retrofitProvider.get(), paramsProvider.get(), sessionStoreProvider.get(), commonConfigProvider.get(), activityTrackerProvider.get());
  }
}
