/*
 * Dagger factory that calls AppModule.provideStringMap on each get, so each caller receives a
 * separate new empty HashMap; a null return would throw NullPointerException.
 */
package com.peldevia.common.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

public final class StringMapFactory implements Factory<Map<String, String>> {
  private final AppModule module;

  public StringMapFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Map<String, String> get() {
    return Preconditions.checkNotNull(
        module.provideStringMap(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StringMapFactory create(AppModule module) {
    return new StringMapFactory(module);
  }
}
