/*
 * Per-device strategy for detecting a display cutout, measuring its height and applying
 * full-screen layout to an Activity.
 */
package com.peldevia.module.base.ui.immersion.core;

import android.app.Activity;
import android.view.Window;

public interface ImmersionDelegate {
  boolean isImmersionSupported(Window window);

  int getCutoutHeight(Window window);

  void applyImmersion(Activity activity, ImmersionCallback callback);
}
