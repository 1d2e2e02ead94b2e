/*
 * Builds and fires an explicit Intent for an Activity class from a support Fragment, an Activity
 * or a plain Context held as an Object. Callers chain of(...), then optional withExtras and
 * withFlags, then start or startFragment. Every start goes through doStartActivity, which resolves
 * a Context, builds the Intent and hands it to dispatchStart. The extras Bundle lives on the
 * instance and is reused, so keys added by one call stay for later starts from the same launcher.
 */
package com.peldevia.module.base.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.peldevia.gamebox.R;
import com.peldevia.common.text.IntentUtils;
import com.peldevia.common.text.Logger;

import java.security.InvalidParameterException;

public class ActivityLauncher {
    public static final String TAG = "a";

    /**
     * Kept as Object so that a support Fragment, which is not a Context, fits the same slot;
     * resolveContext and dispatchStart branch on its runtime type.
     */
    private Object context;
    private int requestCode;
    private int flags;
    private Bundle extras;
    private boolean swipeBackEnabled = true;

    public ActivityLauncher(Object contextObj) {
        this.context = contextObj;
    }

    /**
     * Java picks the most specific overload at compile time, and all three build the same
     * launcher.
     */
    public static ActivityLauncher of(Object contextObj) {
        return new ActivityLauncher(contextObj);
    }

    public static ActivityLauncher of(Context context) {
        return new ActivityLauncher(context);
    }

    public static ActivityLauncher of(Activity activity) {
        return new ActivityLauncher(activity);
    }

    /**
     * Each call merges into the existing extras with putAll, so a repeated key keeps the value
     * from the latest call.
     */
    public ActivityLauncher withExtras(Object... datas) {
        Bundle parameters = IntentUtils.toBundle(datas);
        if (this.extras != null) {
            this.extras.putAll(parameters);
        } else {
            this.extras = parameters;
        }
        return this;
    }

    /**
     * Replaces rather than ORs any flags set before; 0 means no flags are added to the Intent.
     */
    public ActivityLauncher withFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public void start(Class<? extends Activity> target) {
        this.start(target, null);
    }

    public void start(Class<? extends Activity> target, Bundle options) {
        this.doStartActivity(this.context, target, this.extras, options, this.requestCode, this.flags);
    }

    /**
     * Writes the fragment name and the swipe-back setting into the shared extras under fixed keys,
     * creating the Bundle if no extras were set. A null name throws before anything is changed.
     */
    public <T extends Activity> void startFragment(String fragmentName, Bundle options, Class<? extends T> target) {
        if (fragmentName == null) {
            throw new RuntimeException("fragment name cannot null");
        }
        if (this.extras == null) {
            this.extras = new Bundle();
        }
        this.extras.putString("INTENT_FRAGMENT_NAME", fragmentName);
        this.extras.putBoolean("INTENT_FRAGMENT_ENABLE_SWIPEBACK", swipeBackEnabled);
        this.doStartActivity(this.context, target, this.extras, options, this.requestCode, this.flags);
    }

    public <T extends Activity> void startFragment(String fragmentName, Class<? extends T> target) {
        startFragment(fragmentName, null, target);
    }

    private void doStartActivity(Object contextObj, Class<? extends Activity> target, Bundle bundle, Bundle options, int requestCode, int flags) {
        Logger.debug(TAG, "startActivity() called with: contextObj = [" + contextObj + "], target = [" + target + "], bundle = [" + bundle + "], options = [" + options + "], requestCode = [" + requestCode + "], flags = [" + flags + "]");
        Logger.printBundle(TAG, bundle);
        // A Fragment that is not attached to an Activity resolves to null here, so the call throws
        // instead of starting anything.
        Context context = resolveContext(contextObj);
        if (context == null) {
            throw new InvalidParameterException("不合法的contextObj-->" + contextObj);
        }
        dispatchStart(contextObj, createIntent(target, bundle, flags, context), options, requestCode, swipeBackEnabled);
    }

    private Intent createIntent(Class<? extends Activity> target, Bundle bundle, int flags, Context context) {
        Intent intent = new Intent(context, target);
        if (flags != 0) {
            intent.addFlags(flags);
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    @SuppressLint("ObsoleteSdkInt")
    private static void dispatchStart(Object contextObj, Intent intent, Bundle options, int requestCode, boolean swipeBackEnable) {
        // Fragment is tested first because it is not a Context. Activity comes before Context
        // because every Activity is a Context and needs the result-returning path.
        if (contextObj instanceof Fragment) {
            Fragment fragment = ((Fragment) contextObj);
            fragment.startActivityForResult(intent, requestCode,options);
            // The slide animation runs only when no options Bundle was passed. For a Fragment it
            // also needs an attached Activity to call overridePendingTransition on.
            if (swipeBackEnable && fragment.getActivity() != null && options == null) {
                applySlideTransition(fragment.getActivity());
            }
        } else if (contextObj instanceof Activity) {
            Activity activity = ((Activity) contextObj);
            activity.startActivityForResult(intent, requestCode, options);
            if (swipeBackEnable && options == null) {
                applySlideTransition(activity);
            }
        } else if (contextObj instanceof Context) {
            // Android lets a non-Activity Context start an Activity only with
            // FLAG_ACTIVITY_NEW_TASK, which here can come only from withFlags. The overload that
            // takes options needs API 16.
            if (Build.VERSION.SDK_INT >= 16) {
                ((Context) contextObj).startActivity(intent, options);
            } else {
                ((Context) contextObj).startActivity(intent);
            }
        } else {
            Log.d(TAG, "context error-->" + contextObj);
        }
    }

    private static void applySlideTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private static Context resolveContext(Object contextObj) {
        if (contextObj instanceof Fragment) {
            return ((Fragment) contextObj).getActivity();
        } else if (contextObj instanceof Activity) {
            return ((Activity) contextObj);
        } else if (contextObj instanceof Context) {
            return (Context) contextObj;
        }
        return null;
    }
}
