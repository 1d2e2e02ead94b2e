/*
 * Dagger factory for DownloadListFragment. Each get or createFragment call makes a new fragment
 * and fills its dependencies from the three providers given at construction. The child fragment
 * injector goes in first, then FragmentBinder stores the ApiProvider as the component and the
 * presenter as the view model. Each call asks every provider again, so whether fragments share a
 * presenter depends on how presenterProvider is scoped.
 */
package com.peldevia.gamebox.module.common.download;

import android.support.v4.app.Fragment;

import com.peldevia.common.base.arch.FragmentBinder;
import com.peldevia.common.inte.ApiProvider;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadListFragmentFactory implements Factory {
    private final Provider<DispatchingAndroidInjector<Fragment>> childInjectorProvider;
    private final Provider<ApiProvider> appSettingsProvider;
    private final Provider<DownloadListPresenter> presenterProvider;

    /**
     * The providers are only stored here; they are not called until createFragment runs.
     */
    public DownloadListFragmentFactory(Provider<DispatchingAndroidInjector<Fragment>> childInjectorProvider, Provider<ApiProvider> appSettingsProvider, Provider<DownloadListPresenter> presenterProvider) {
        this.childInjectorProvider = childInjectorProvider;
        this.appSettingsProvider = appSettingsProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public Object get() {
        // Raw Factory callers get the same fully injected fragment as typed callers of
        // createFragment.
        return this.createFragment();
    }

    public DownloadListFragment createFragment() {
        DownloadListFragment instance = new DownloadListFragment();
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childInjectorProvider.get());
        FragmentBinder.setComponent(instance, appSettingsProvider.get());
        // DownloadListFragment.prepareArguments calls setView on viewModel, so the view model must
        // be set here, before that method runs.
        FragmentBinder.setViewModel(instance, presenterProvider.get());
        return instance;
    }

    /**
     * Static entry point that only wraps the constructor.
     */
    public static DownloadListFragmentFactory create(Provider<DispatchingAndroidInjector<Fragment>> childInjectorProvider, Provider<ApiProvider> appSettingsProvider, Provider<DownloadListPresenter> presenterProvider) {
        return new DownloadListFragmentFactory(childInjectorProvider, appSettingsProvider, presenterProvider);
    }
}
