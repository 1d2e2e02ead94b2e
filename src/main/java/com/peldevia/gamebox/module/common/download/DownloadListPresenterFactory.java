/*
 * Dagger factory that creates a new DownloadListPresenter on every get or createPresenter call,
 * while create always returns the one shared factory.
 */
package com.peldevia.gamebox.module.common.download;

import dagger.internal.Factory;

public final class DownloadListPresenterFactory
  implements Factory
{
  private static final DownloadListPresenterFactory instance = new DownloadListPresenterFactory();
  
  @Override
  public Object get()
  {
    return createPresenter();
  }
  
  public DownloadListPresenter createPresenter()
  {
    return new DownloadListPresenter();
  }
  
  public static DownloadListPresenterFactory create()
  {
    return instance ;
  }
}
