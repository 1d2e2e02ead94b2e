/*
 * Factory with no inputs; it returns the AppForegroundObserver that AppModule.provideCommonConfig
 * reads from getInstance.
 */
package application.di.module;

import com.peldevia.common.text.AppForegroundObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideCommonConfigFactory implements Factory {
  private final AppModule module;

  public AppModule_ProvideCommonConfigFactory(AppModule module) {
    this.module = module;
  }

  public Object get() {
    return provideCommonConfig();
  }

  public AppForegroundObserver provideCommonConfig() {
    // A null instance is rejected with NullPointerException instead of being handed on.
    return Preconditions.checkNotNull(module.provideCommonConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideCommonConfigFactory create(AppModule module) {
    return new AppModule_ProvideCommonConfigFactory(module);
  }
}
