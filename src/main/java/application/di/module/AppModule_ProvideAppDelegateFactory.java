/*
 * Factory that adapts AppModule.provideAppDelegate, exposing the AppDelegate from its provider as
 * a NetworkConfig.
 */
package application.di.module;

import application.component.AppDelegate;

import com.peldevia.common.inte.lifecycle.NetworkConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppDelegateFactory implements Factory {
  private final AppModule module;

  private final Provider<AppDelegate> appDelegateProvider;

  public AppModule_ProvideAppDelegateFactory(AppModule module, Provider<AppDelegate> appDelegateProvider) {
    this.module = module;
    this.appDelegateProvider = appDelegateProvider;
  }

  public Object get() {
    return provideAppDelegate();
  }

  /**
   * Resolves the delegate provider on every call; Preconditions.checkNotNull throws
   * NullPointerException with the given message if the module returns null.
   */
  public NetworkConfig provideAppDelegate() {
    return Preconditions.checkNotNull(module.provideAppDelegate(appDelegateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideAppDelegateFactory create(
      AppModule module, Provider<AppDelegate> appDelegateProvider) {
    return new AppModule_ProvideAppDelegateFactory(module, appDelegateProvider);
  }
}
