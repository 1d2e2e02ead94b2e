/*
 * Factory that adapts AppModule.provideApplication, casting the Context from its provider to
 * UChatApplication on each request.
 */
package application.di.module;

import android.content.Context;

import application.UChatApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideApplicationFactory implements Factory {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideApplicationFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public Object get() {
    return provideApplication();
  }

  /**
   * Fails with ClassCastException from the module if the provided Context is another type, or with
   * NullPointerException if the result is null.
   */
  public UChatApplication provideApplication() {
    return Preconditions.checkNotNull(module.provideApplication(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideApplicationFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideApplicationFactory(module, contextProvider);
  }
}
