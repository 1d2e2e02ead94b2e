/*
 * Base screen that runs a fixed onCreate sequence: optional logging, dependency injection, the
 * superclass create, an optional secure-window flag, the content layout and then argument
 * preparation, with injection, the secure flag and swipe back each controlled by an overridable
 * hook. It serves fragment injectors through supportFragmentInjector. On back press it first
 * offers the event to the current BaseFragment and falls back to normal handling only when that
 * fragment declines. Finishing plays a slide transition when swipe back is enabled, and most
 * lifecycle logging stays off unless isLogEnabled returns true.
 */
package com.peldevia.common.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.lannetix.binding.ResourceIds.AnimationIds;
import com.peldevia.common.base.hooks.LayoutProvider;
import com.peldevia.common.inte.lifecycle.support.ActivityLifecycleOwner;
import com.peldevia.common.inte.lifecycle.event.ActivityLifecycleEvent;
import com.peldevia.common.text.Logger;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

public abstract class BaseActivity extends me.imid.swipebacklayout.lib.a.a_2 implements LayoutProvider,
        ActivityLifecycleOwner, HasSupportFragmentInjector{

    /**
     * Handed out through getLifecycleSubject; a BehaviorSubject gives each new subscriber the most
     * recent event first.
     */
    protected final io.reactivex.subjects.BehaviorSubject<ActivityLifecycleEvent> lifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();

    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    /**
     * Uses the runtime class, so logs from a subclass carry the subclass's name.
     */
    public String tag = this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState){
        if(isLogEnabled()){
            Log.d(tag, "onCreate() called with: savedInstanceState = [" + savedInstanceState + "]");
        }
        // Injection runs before super.onCreate so fragmentInjector is already set when the
        // superclass restores fragments that ask supportFragmentInjector for it.
        if(isInjectable()){
            AndroidInjection.inject(this);
        }
        super.onCreate(savedInstanceState);
        // The flag is set before initContentView, so the window is already secure before any
        // layout is shown.
        if(isSecure()){
            setSecureFlag();
        }
        initContentView(savedInstanceState);
        // Runs after the layout is set, so it can reach the views created from it.
        prepareArguments(savedInstanceState);

        boolean swipeBackEnabled = isSwipeBackEnabled();
        Log.d(tag, "onCreate: enableSwipeBack-->" + swipeBackEnabled);
        // Passes the value of the overridable isSwipeBackEnabled, true by default, to the
        // inherited a method.
        this.a(swipeBackEnabled);
    }

    protected boolean isSecure(){
        return false;
    }

    // Marks the window as secure so its content cannot be captured.
    private void setSecureFlag(){
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    protected boolean isSwipeBackEnabled(){
        return true;
    }

    public boolean isInjectable(){
        return true;
    }

    protected void initContentView(Bundle savedInstanceState){
        int layoutId = getLayoutId(savedInstanceState);
        // 0 means no layout is set here
        if(layoutId != 0){
            setContentView(layoutId);
        }
    }

    @Override
    public io.reactivex.subjects.BehaviorSubject<ActivityLifecycleEvent> getLifecycleSubject(){
        return lifecycleSubject;
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector(){
        return fragmentInjector;
    }

    @Override
    public void finish(){
        super.finish();
        // overridePendingTransition must follow finish to apply to this closing transition; with
        // swipe back disabled the default animation stays.
        if(isSwipeBackEnabled()){
            this.overridePendingTransition(AnimationIds.slide_in_left, AnimationIds.slide_out_right);
        }
    }

    @Override
    public void onBackPressed(){
        Fragment fragment = getCurrentFragment();
        // With the default getCurrentFragment returning null, or with a fragment that is not a
        // BaseFragment, the press goes straight to super.onBackPressed.
        if(null != fragment && (fragment instanceof BaseFragment)){
            // A true return consumes the press, so super.onBackPressed is skipped.
            if(((BaseFragment) fragment).handleBackPressed(false)){
                Logger.debug("back handle with-->" + fragment);
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * Subclasses that host BaseFragments override this to take part in back handling.
     */
    protected Fragment getCurrentFragment(){
        return null;
    }

    @Override
    protected void onStart(){
        super.onStart();
        if(isLogEnabled()){
            Log.d(tag, "onStart() called");
        }
    }

    @Override
    protected void onStop(){
        super.onStop();
        if(isLogEnabled()){
            Log.d(tag, "onStop() called");
        }
    }

    @Override
    protected void onResume(){
        super.onResume();
        if(isLogEnabled()){
            Log.d(tag, "onResume() called");
        }
    }

    @Override
    protected void onPause(){
        super.onPause();
        if(isLogEnabled()){
            Log.d(tag, "onPause() called");
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Unlike the other lifecycle logs, this one is not gated by isLogEnabled.
        Log.d(tag, "onDestroy() called");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev){
        return super.dispatchTouchEvent(ev);
    }

    protected boolean isLogEnabled(){
        return false;
    }
}
