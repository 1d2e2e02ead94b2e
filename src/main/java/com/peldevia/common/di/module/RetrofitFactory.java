/*
 * Dagger factory for Retrofit that, on each get, pulls a Context and a NetworkConfig from their
 * providers and asks RetrofitModule.createRetrofit for the instance, which passes both on to
 * NetworkConfig.getRetrofit.
 */
package com.peldevia.common.di.module;

import android.content.Context;

import com.peldevia.common.inte.lifecycle.NetworkConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final RetrofitModule module;

  private final Provider<Context> contextProvider;

  private final Provider<NetworkConfig> networkConfigProvider;

  public RetrofitFactory(
      RetrofitModule module,
      Provider<Context> contextProvider,
      Provider<NetworkConfig> networkConfigProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.networkConfigProvider = networkConfigProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are queried on every call and nothing is cached here, so whether the same
    // Retrofit comes back depends on NetworkConfig.getRetrofit; a null result throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.createRetrofit(contextProvider.get(), networkConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RetrofitFactory create(
      RetrofitModule module,
      Provider<Context> contextProvider,
      Provider<NetworkConfig> networkConfigProvider) {
    return new RetrofitFactory(module, contextProvider, networkConfigProvider);
  }
}
