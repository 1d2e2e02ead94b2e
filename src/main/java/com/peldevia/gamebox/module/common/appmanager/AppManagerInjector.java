/*
 * Static setters store the given Lazy providers into AppManagerFragment's public fields. Both must
 * run before the fragment's pager requests pages, because getItem calls get on these fields.
 */
package com.peldevia.gamebox.module.common.appmanager;

import com.peldevia.gamebox.module.common.download.list.DownloadListFragment;

import dagger.Lazy;

public final class AppManagerInjector{

  public static void injectDownloadProvider(AppManagerFragment appManagerFragment, Lazy<DownloadListFragment> downloadFragmentProvider) {
    appManagerFragment.downloadedFragmentProvider = downloadFragmentProvider;
  }

  public static void injectUpdateProvider(AppManagerFragment appManagerFragment, Lazy<com.peldevia.gamebox.module.common.download.DownloadListFragment> updateFragmentProvider) {
    appManagerFragment.updateFragmentProvider = updateFragmentProvider;
  }
}
