/*
 * Static setters that write the two Lazy providers into a GameFragment's public fields. Both must
 * run before the pager asks for its pages, since getItem calls get on each provider.
 */
package com.peldevia.gamebox.module.license;

import com.peldevia.gamebox.module.mine.game.collect.CollectFragment;
import com.peldevia.gamebox.module.mine.game.playing.PlayingFragment;

import dagger.Lazy;

public final class GameFragmentMembersInjector {
  public static void injectCollectProvider(GameFragment instance,
      Lazy<CollectFragment> collectProvider) {
    instance.collectProvider = collectProvider;
  }

  public static void injectPlayingProvider(GameFragment instance,
      Lazy<PlayingFragment> playingProvider) {
    instance.playingProvider = playingProvider;
  }
}
