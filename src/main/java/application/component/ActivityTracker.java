/*
 * Remembers the activity most recently started or resumed. When a server error with status 1101 is
 * posted on the default EventBus, it opens FocusUpdateActivity from that activity, using update
 * data parsed from the error body. Lifecycle callbacks and the MAIN-thread subscriber both run on
 * the main thread, so currentActivity is read and written on one thread. Each tracker registers
 * itself with EventBus in its constructor, so every instance built receives these events.
 */
package application.component;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.peldevia.common.text.AppForegroundObserver;
import com.peldevia.common.text.Logger;
import com.peldevia.gamebox.data.model.Update;
import com.peldevia.gamebox.module.common.focusupdate.FocusUpdateActivity;
import com.peldevia.gamebox.utils.StringSetRegistry;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * activity的跟踪识别，如果被强更，就跳转到强更界面
 */

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    AppForegroundObserver config;
    /**
     * Set on start and resume, and cleared only when that same activity is destroyed; a stopped
     * but still living activity stays referenced here.
     */
    Activity currentActivity;

    private String tag = ActivityTracker.class.getName();

    public ActivityTracker(AppForegroundObserver config) {
        this.config = config;

        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalException(com.peldevia.module.base.data.exception.RetrofitException e) {
        if (e.getKind() == com.peldevia.module.base.data.exception.RetrofitException.Kind.SERVER) {
            com.peldevia.module.base.data.model.ResponseBean bean = e.getServerError();
            // All three conditions must hold: a parsed server body with status 1101, an activity
            // to launch from, and no FocusUpdateActivity already listed in StringSetRegistry,
            // which keeps a second update screen from opening.
            if (bean != null && bean.status == 1101 && currentActivity != null
                    //如果已经打开更新界面则不管
                    && !StringSetRegistry.getInstance().containsValue(FocusUpdateActivity.class.getName())) {
                //如果是获取更新失败，直接回来就显示更新弹窗

                try {
                    // The match is on the simple class name containing SplashActivity, so any
                    // class named that way is finished before the update screen starts.
                    if (currentActivity.getClass().getSimpleName().contains("SplashActivity")) {
                        currentActivity.finish();
                    }

                    // If the body cannot be parsed as Update, the IOException is printed and no
                    // screen opens.
                    Update u = e.parseBody(Update.class);
                    FocusUpdateActivity.start(currentActivity, u.getUpdateInfo());
                } catch (IOException ie) {
                    ie.printStackTrace();
                }
            }
        }
    }

    /**
     * 必须有这个
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // do nothing
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;

        // The guard skips building the log string when logging is off.
        if (Logger.isEnabled()) {
            Logger.debug(tag, "onActivityResumed() called with: " + "activity = [" + activity + "]");
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // do nothing
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // do nothing
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Comparing identity keeps a newer current activity when an older one is destroyed later.
        if (activity == currentActivity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // do nothing
    }
}
