/*
 * Dagger factory for AppService: each get fetches an ApiProvider from its provider and passes it
 * through AppModule.provideAppService, rejecting null.
 */
package com.peldevia.common.di.module;

import com.peldevia.common.inte.ApiProvider;
import com.peldevia.common.inte.AppService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppServiceFactory implements Factory<AppService> {
  private final AppModule module;

  private final Provider<ApiProvider> appServiceProvider;

  public AppServiceFactory(AppModule module, Provider<ApiProvider> appServiceProvider) {
    this.module = module;
    this.appServiceProvider = appServiceProvider;
  }

  @Override
  public AppService get() {
    // Throws NullPointerException with this message if the module returns null, since the binding
    // is not nullable.
    return Preconditions.checkNotNull(
        module.provideAppService(appServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; nothing is cached, so every get reaches the module again.
   */
  public static AppServiceFactory create(
      AppModule module, Provider<ApiProvider> appServiceProvider) {
    return new AppServiceFactory(module, appServiceProvider);
  }
}
