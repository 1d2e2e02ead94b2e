/*
 * Factory that adapts AppModule.provideActivityTracker into a Provider. It resolves the
 * AppForegroundObserver provider on each request and rejects a null result with a
 * NullPointerException carrying the message shown.
 */
package application.di.module;

import application.component.ActivityTracker;

import com.peldevia.common.text.AppForegroundObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideActivityTrackerFactory implements Factory {
  private final AppModule module;

  private final Provider<AppForegroundObserver> commonConfigProvider;

  public AppModule_ProvideActivityTrackerFactory(
      AppModule module,
      Provider<AppForegroundObserver> commonConfigProvider) {
    this.module = module;
    this.commonConfigProvider = commonConfigProvider;
  }

  public Object get() {
    return provideActivityTracker();
  }

  /**
   * Each call reaches the module method, so each call yields a new ActivityTracker that registers
   * with EventBus.
   */
  public ActivityTracker provideActivityTracker() {
    return Preconditions.checkNotNull(module.provideActivityTracker(commonConfigProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideActivityTrackerFactory create(
      AppModule module,
      Provider<AppForegroundObserver> commonConfigProvider) {
    return new AppModule_ProvideActivityTrackerFactory(module, commonConfigProvider);
  }
}
