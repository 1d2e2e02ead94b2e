/*
 * Builds PlayingFragment instances and sets their dependencies in a fixed order: a new fragment,
 * then the child fragment injector, then the ApiProvider component, then the PlayingPresenter view
 * model. get delegates to createFragment, so each call returns a new fragment. The providers are
 * called again for every fragment, so presenter sharing depends on the presenter provider. create
 * is a static shortcut for the constructor.
 */
package com.peldevia.gamebox.module.mine.game.playing;

import android.support.v4.app.Fragment;

import com.peldevia.common.base.arch.FragmentBinder;
import com.peldevia.common.inte.ApiProvider;

import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayingFragmentFactory implements Factory {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;

  private final Provider<ApiProvider> repository;

  private final Provider<PlayingPresenter> presenter;

  public PlayingFragmentFactory(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector,
      Provider<ApiProvider> repository,
      Provider<PlayingPresenter> presenter) {
    this.fragmentInjector = fragmentInjector;
    this.repository = repository;
    this.presenter = presenter;
  }

  @Override
  public Object get() {
    return createFragment();
  }

  public PlayingFragment createFragment() {
    PlayingFragment fragment = new PlayingFragment();
    // All three values are in place before the fragment is returned, so prepareArguments can rely
    // on viewModel being set.
    dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(fragment, fragmentInjector.get());
    FragmentBinder.setComponent(fragment, repository.get());
    FragmentBinder.setViewModel(fragment, presenter.get());
    return fragment;
  }

  public static PlayingFragmentFactory create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector,
      Provider<ApiProvider> repository,
      Provider<PlayingPresenter> presenter) {
    return new PlayingFragmentFactory(fragmentInjector, repository, presenter);
  }
}
