/*
 * Builds CollectFragment instances and sets their dependencies in a fixed order: a new fragment,
 * then the child fragment injector, then the ApiProvider component, then the CollectPresenter view
 * model. get delegates to createFragment, so each call returns a new fragment. The providers are
 * called again each time, so whether fragments share a presenter depends on the presenter
 * provider. create is a static shortcut for the constructor.
 */
package com.peldevia.gamebox.module.mine.game.collect;

import android.support.v4.app.Fragment;

import com.peldevia.common.base.arch.FragmentBinder;
import com.peldevia.common.inte.ApiProvider;

import dagger.android.DispatchingAndroidInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectFragmentFactory implements Factory {
  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;

  private final Provider<ApiProvider> repository;

  private final Provider<CollectPresenter> presenter;

  public CollectFragmentFactory(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector,
      Provider<ApiProvider> repository,
      Provider<CollectPresenter> presenter) {
    this.fragmentInjector = fragmentInjector;
    this.repository = repository;
    this.presenter = presenter;
  }

  @Override
  public Object get() {
    return createFragment();
  }

  public CollectFragment createFragment() {
    CollectFragment fragment = new CollectFragment();
    // All three values are set before the fragment is returned, so they are in place before any
    // lifecycle call such as prepareArguments uses viewModel.
    dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(fragment, fragmentInjector.get());
    FragmentBinder.setComponent(fragment, repository.get());
    FragmentBinder.setViewModel(fragment, presenter.get());
    return fragment;
  }

  public static CollectFragmentFactory create(
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector,
      Provider<ApiProvider> repository,
      Provider<CollectPresenter> presenter) {
    return new CollectFragmentFactory(fragmentInjector, repository, presenter);
  }
}
