/*
 * Status bar helpers: a cached lookup of the platform status_bar_height dimension, and a routine
 * that hides the status and navigation bars and lays content out beneath them.
 */
package com.peldevia.module.base.ui.immersion.rom;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {
  /**
   * -1 means the height has not been read yet. It stays -1 when the dimension is not found, so the
   * lookup is tried again on the next call.
   */
  private static int cachedHeight = -1;

  public static int getStatusBarHeight(Context context) {
    if (cachedHeight != -1){
      return cachedHeight;
    }
    if (cachedHeight <= 0) {
      int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
      if (resourceId > 0) {
        cachedHeight = context.getResources().getDimensionPixelSize(resourceId);
      }
    }
    return cachedHeight;
  }

  public static void setFullScreen(final Window window, boolean onNavigationChanged) {
    WindowManager.LayoutParams params = window.getAttributes();
    // Combines FLAG_FULLSCREEN on the window with the system UI flags. From API 19, sticky
    // immersive mode lets bars that were swiped in hide again by themselves.
    params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
    window.setAttributes(params);
    int uiOptions = 0;
    if (Build.VERSION.SDK_INT >= 16) {
      uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
          | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
          | View.SYSTEM_UI_FLAG_FULLSCREEN
          | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    }

    if (Build.VERSION.SDK_INT >= 19) {
      uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    }
    window.getDecorView().setSystemUiVisibility(uiOptions);
    // With the listener, any change that shows the bars again (visibility 0) reapplies full
    // screen, without registering a second listener.
    if (onNavigationChanged){
      window.getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
        @Override
        public void onSystemUiVisibilityChange(int visibility) {
          if (visibility == 0){
            StatusBarUtils.setFullScreen(window, false);
          }
        }
      });
    }

  }
}
