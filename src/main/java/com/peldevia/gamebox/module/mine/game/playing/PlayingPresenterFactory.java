/*
 * create always returns the one static INSTANCE. get and createPresenter construct a new
 * PlayingPresenter on every call, so no presenter is shared through this factory.
 */
package com.peldevia.gamebox.module.mine.game.playing;

import dagger.internal.Factory;

public final class PlayingPresenterFactory implements Factory {
  private static final PlayingPresenterFactory INSTANCE = new PlayingPresenterFactory();

  @Override
  public Object get() {
    return createPresenter();
  }

  public PlayingPresenter createPresenter() {
    return new PlayingPresenter();
  }

  public static PlayingPresenterFactory create() {
    return INSTANCE;
  }
}
