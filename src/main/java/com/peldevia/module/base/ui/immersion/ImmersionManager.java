/*
 * Process-wide singleton that picks one device-specific ImmersionDelegate on first use and
 * forwards each call to it. The choice depends on the API level. On API 26 and 27 it also depends
 * on RomDetector, checked in the order Huawei, MIUI, Vivo, Oppo, and API 28 and up uses the
 * platform cutout API. Callers use getInstance, then applyImmersion, isImmersionSupported or
 * getCutoutHeight in any order, since each one makes the choice lazily with the Window it is
 * given.
 */
package com.peldevia.module.base.ui.immersion;

import android.app.Activity;
import android.os.Build;
import android.view.Window;

import com.peldevia.module.base.ui.immersion.core.ImmersionCallback;
import com.peldevia.module.base.ui.immersion.core.ImmersionDelegate;
import com.peldevia.module.base.ui.immersion.device.DefaultImmersion;
import com.peldevia.module.base.ui.immersion.device.HuaweiImmersion;
import com.peldevia.module.base.ui.immersion.device.MiuiImmersion;
import com.peldevia.module.base.ui.immersion.device.NotchImmersion;
import com.peldevia.module.base.ui.immersion.device.OppoImmersion;
import com.peldevia.module.base.ui.immersion.device.VivoImmersion;
import com.peldevia.module.base.ui.immersion.rom.RomDetector;

public class ImmersionManager implements ImmersionDelegate {
  private static final int sdkVersion = Build.VERSION.SDK_INT;
  private static ImmersionManager instance = null;
  private ImmersionDelegate delegate = null;
  /**
   * Set once no delegate could be chosen. From then on isImmersionSupported skips the delegate and
   * returns the stored false.
   */
  private boolean unsupported;
  private boolean supported;

  public ImmersionDelegate getDelegate() {
    return delegate;
  }

  public static ImmersionManager getInstance() {
    if (instance == null) {
      synchronized (ImmersionManager.class) {
        if (instance == null) {
          instance = new ImmersionManager();
        }
      }
    }
    return instance;
  }

  private ImmersionManager() { }

  @Override
  public boolean isImmersionSupported(Window window) {
    // Unless marked unsupported, the delegate is asked again on every call, so supported holds its
    // latest answer.
    if (!unsupported) {
      if (delegate == null) {
        chooseDelegate(window);
      }
      if (delegate == null) {
        unsupported = true;
        supported = false;
      } else {
        supported = delegate.isImmersionSupported(window);
      }
    }
    return supported;
  }

  @Override
  public int getCutoutHeight(Window window) {
    if (delegate == null) {
      chooseDelegate(window);
    }
    if (delegate == null) return 0;
    return delegate.getCutoutHeight(window);
  }

  public void applyImmersion(Activity activity) {
    applyImmersion(activity, null);
  }

  @Override
  public void applyImmersion(Activity activity, ImmersionCallback callback) {
    if (delegate == null) {
      chooseDelegate(activity.getWindow());
    }
    if (delegate != null) {
      delegate.applyImmersion(activity, callback);
    }
  }

  /**
   * The three API ranges cover every level, so a delegate is set on the first call and later calls
   * return at once. The window argument is not read here.
   */
  private void chooseDelegate(Window window) {
    if (delegate != null) return;
    if (sdkVersion < Build.VERSION_CODES.O) {
      delegate = new DefaultImmersion();
    } else if (sdkVersion < Build.VERSION_CODES.P) {
      RomDetector detector = RomDetector.getInstance();
      if (detector.isHuawei()) {
        delegate = new HuaweiImmersion();
      } else if (detector.isMiui()) {
        delegate = new MiuiImmersion();
      } else if (detector.isVivo()) {
        delegate = new VivoImmersion();
      } else if (detector.isOppo()) {
        delegate = new OppoImmersion();
      } else {
        delegate = new DefaultImmersion();
      }
    } else if (sdkVersion >= Build.VERSION_CODES.P) {
      delegate = new NotchImmersion();
    }
  }
}
