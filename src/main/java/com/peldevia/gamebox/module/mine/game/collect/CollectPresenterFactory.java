/*
 * create always returns the one static INSTANCE. get and createPresenter build a new
 * CollectPresenter on each call, so presenters obtained through this factory are never shared.
 */
package com.peldevia.gamebox.module.mine.game.collect;

import dagger.internal.Factory;

public final class CollectPresenterFactory implements Factory {
  private static final CollectPresenterFactory INSTANCE = new CollectPresenterFactory();

  @Override
  public Object get() {
    return createPresenter();
  }

  public CollectPresenter createPresenter() {
    return new CollectPresenter();
  }

  public static CollectPresenterFactory create() {
    return INSTANCE;
  }
}
