/*
 * Base fragment that adds optional lifecycle logging, a switch that replaces transitions with
 * zero-length animations, and one hook, dispatchVisibleResume, fired when the fragment is visible
 * while resumed. Views come from inflating getLayoutId. Once the activity is created, saved state
 * or arguments are resolved into a non-null bundle for prepareArguments. BaseActivity's back
 * handling calls handleBackPressed, and a false return lets the activity handle the press itself.
 */
package com.peldevia.common.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.peldevia.common.base.hooks.ArgumentsProvider;
import com.peldevia.common.inte.lifecycle.support.FragmentLifecycleOwner;
import com.peldevia.common.inte.lifecycle.event.FragmentLifecycleEvent;
import com.peldevia.common.text.Logger;
import com.peldevia.common.text.Switches;

public abstract class BaseFragment extends dagger.android.support.DaggerFragment implements ArgumentsProvider,
        FragmentLifecycleOwner{

    private final io.reactivex.subjects.BehaviorSubject<FragmentLifecycleEvent> lifecycleSubject;

    public String tag = "BaseFragment";

    {
        // The instance initializer runs after the field's "BaseFragment" default, so tag ends up
        // as the runtime subclass name.
        tag = this.getClass().getSimpleName();
        lifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();
    }

    @Override
    public io.reactivex.subjects.BehaviorSubject<FragmentLifecycleEvent> getLifecycleSubject(){
        return lifecycleSubject;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        if(isLogEnabled()){
            Logger.debug(tag, new Object[]{"onCreate() called with: savedInstanceState = [" + savedInstanceState + "]"});
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, final boolean enter, int nextAnim){
        // With the switch on, transitions run with an empty zero-length animation
        if(Switches.enabled){
            // The anonymous subclass overrides nothing, so it applies no transformation, and with
            // duration 0 the transition ends at once.
            Animation animation = new Animation(){
            };
            animation.setDuration(0);
            return animation;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        if(isLogEnabled()){
            Logger.debug(tag, new Object[]{"onCreateView() called with: inflater = [" + inflater + "], container = [" + container + "], savedInstanceState = [" + savedInstanceState + "]"});
        }
        return createView(inflater, container, savedInstanceState);
    }

    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching here too would give the view a second parent.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);

        if(isLogEnabled()){
            Logger.debug(tag, new Object[]{"onActivityCreated() called with: savedInstanceState = [" + savedInstanceState + "]"});
        }

        // The resolved bundle is never null, so prepareArguments never gets null.
        savedInstanceState = ensureArguments(savedInstanceState);

        prepareArguments(savedInstanceState);
    }

    protected Bundle ensureArguments(Bundle savedInstanceState){
        // Saved state wins when present, and arguments are used only when there is none. Example:
        // saved null and arguments {id=5} yields the arguments bundle, while both null yields a
        // new empty Bundle.
        if(savedInstanceState == null){
            if(getArguments() != null){
                savedInstanceState = getArguments();
                Logger.printBundle("bindingfragment", savedInstanceState);

            }else{
                savedInstanceState = null;
            }
        }
        if(savedInstanceState == null){
            savedInstanceState = new Bundle();
        }
        return savedInstanceState;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        Logger.debug(tag, new Object[]{"onDestroy() called"});
    }

    @Override
    public void onResume(){
        super.onResume();
        if(isLogEnabled()){
            Logger.debug(tag, new Object[]{"onResume() called"});
        }
        // isVisible is false while hidden, so a hidden fragment that resumes waits for
        // onHiddenChanged to dispatch.
        if(isVisible()){
            //要考虑到onHiddenChanged的情形和onResume的呼应
            dispatchVisibleResume();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden){
        super.onHiddenChanged(hidden);
        if(isLogEnabled()){
            Log.d(tag, "onHiddenChanged() called with: hidden = [" + hidden + "]");
        }
        // Fires only on being shown, not hidden, and only while resumed, so a fragment shown
        // before onResume gets its dispatch from onResume instead.
        if(isVisible() && isResumed()){
            dispatchVisibleResume();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        if(isLogEnabled()){
            Log.d(tag, "setUserVisibleHint() called with: isVisibleToUser = [" + isVisibleToUser + "]");
        }
    }

    /**
     * Subclasses override this for work that should run each time the fragment becomes visible.
     */
    protected void dispatchVisibleResume(){
        if(isLogEnabled()){
            Log.d(tag, "onResumeReal() called");
        }
    }

    @Override
    public void onStart(){
        super.onStart();
        if(isLogEnabled()){
            Logger.debug(tag, new Object[]{"onStart() called"});
        }
    }

    @Override
    public void onStop(){
        super.onStop();
        if(isLogEnabled()){
            Logger.debug(tag, new Object[]{"onStop() called"});
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        if(isLogEnabled()){
            Logger.debug(tag, new Object[]{"onPause() called"});
        }
    }

    protected boolean isLogEnabled(){
        return false;
    }

    /**
     * The default false leaves the press unconsumed; returning true makes BaseActivity skip
     * super.onBackPressed.
     */
    public boolean handleBackPressed(boolean fromActivity){
        return false;
    }

}
