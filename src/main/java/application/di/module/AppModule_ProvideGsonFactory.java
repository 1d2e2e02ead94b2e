/*
 * Factory that returns the Gson held by GsonProvider through AppModule.provideGson.
 */
package application.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideGsonFactory implements Factory {
  private final AppModule module;

  public AppModule_ProvideGsonFactory(AppModule module) {
    this.module = module;
  }

  public Object get() {
    return provideGson();
  }

  public com.google.gson.Gson provideGson() {
    // A null Gson is rejected with NullPointerException carrying the message shown.
    return Preconditions.checkNotNull(module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideGsonFactory create(AppModule module) {
    return new AppModule_ProvideGsonFactory(module);
  }
}
