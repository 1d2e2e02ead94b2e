/*
 * Creates DownloadListFragment instances for dependency injection. Each get() constructs a new
 * fragment and takes one value from each of its three providers. Those values are the child
 * fragment injector, an ApiProvider set as the fragment's component, and a DownloadListViewModel.
 */
package com.peldevia.gamebox.module.common.download.list;

import android.support.v4.app.Fragment;

import com.peldevia.common.base.arch.FragmentBinder;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

public final  class DownloadListFragmentFactory implements Factory<DownloadListFragment> {
  private final javax.inject.Provider<DispatchingAndroidInjector<Fragment>> injectorProvider;

  private final javax.inject.Provider<com.peldevia.common.inte.ApiProvider>
      commonHelperProvider;

  private final javax.inject.Provider<DownloadListViewModel> viewModelProvider;

  public DownloadListFragmentFactory(
      javax.inject.Provider<DispatchingAndroidInjector<Fragment>> injectorProvider,
      javax.inject.Provider<com.peldevia.common.inte.ApiProvider> commonHelperProvider,
      javax.inject.Provider<DownloadListViewModel> viewModelProvider) {
    this.injectorProvider = injectorProvider;
    this.commonHelperProvider = commonHelperProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public DownloadListFragment get() {
    DownloadListFragment instance = new DownloadListFragment();
    // All three dependencies are set before the instance is returned, so a caller never gets a
    // partly filled fragment. Each call to get() fetches new values from the providers.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, injectorProvider.get());
    FragmentBinder.setComponent(instance, commonHelperProvider.get());
    FragmentBinder.setViewModel(instance, viewModelProvider.get());
    return instance;
  }

  /**
   * Static shortcut that builds the factory from the same three providers as the constructor.
   */
  public static DownloadListFragmentFactory create(
      javax.inject.Provider<DispatchingAndroidInjector<Fragment>> injectorProvider,
      javax.inject.Provider<com.peldevia.common.inte.ApiProvider> commonHelperProvider,
      javax.inject.Provider<DownloadListViewModel> viewModelProvider) {
    return new DownloadListFragmentFactory(injectorProvider, commonHelperProvider, viewModelProvider);
  }
}
