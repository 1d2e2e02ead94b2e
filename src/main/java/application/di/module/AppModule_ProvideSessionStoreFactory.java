/*
 * Factory that builds a SessionStore through AppModule.provideSessionStore, from the
 * SharedPreferences and parameter map supplied by its two providers.
 */
package application.di.module;

import android.content.SharedPreferences;

import com.peldevia.gamebox.utils.SessionStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class AppModule_ProvideSessionStoreFactory implements Factory {
  private final AppModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Map<String, String>> paramsProvider;

  public AppModule_ProvideSessionStoreFactory(
      AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Map<String, String>> paramsProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.paramsProvider = paramsProvider;
  }

  public Object get() {
    return provideSessionStore();
  }

  public SessionStore provideSessionStore() {
    // Every call creates a new SessionStore. Whether stores share one preferences object and
    // params map depends on what the providers return. A null result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideSessionStore(sharedPreferencesProvider.get(), paramsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideSessionStoreFactory create(
      AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Map<String, String>> paramsProvider) {
    return new AppModule_ProvideSessionStoreFactory(module, sharedPreferencesProvider, paramsProvider);
  }
}
