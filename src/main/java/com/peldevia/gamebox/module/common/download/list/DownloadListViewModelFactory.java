/*
 * Supplies a new DownloadListViewModel on every get(), through one shared factory instance.
 */
package com.peldevia.gamebox.module.common.download.list;

import dagger.internal.Factory;

public final  class DownloadListViewModelFactory implements Factory<DownloadListViewModel> {
  private static final DownloadListViewModelFactory instance = new DownloadListViewModelFactory();

  @Override
  public DownloadListViewModel get() {
    return new DownloadListViewModel();
  }

  public static DownloadListViewModelFactory getInstance() {
    return instance;
  }
}
