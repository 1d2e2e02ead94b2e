/*
 * Keeps a reference to its fragment through the empty AppManagerView interface and loads nothing
 * in initData.
 */
package com.peldevia.gamebox.module.common.appmanager;

import android.os.Bundle;

import com.peldevia.common.base.arch.BaseViewModel;

public class AppManagerViewModel extends BaseViewModel {

  private AppManagerView view;

  public void setView(AppManagerView view){
     this.view = view;
  }
  @Override
  public void initData(Bundle bundle) {}

  interface AppManagerView{}
}
