/*
 * Base for data-binding view models: it holds page-state bit flags, lazily built error and
 * progress sub-models, and the lifecycle and API providers that a hosting activity or fragment
 * injects. The host must set both providers before getApi or the lifecycle transformer is used. It
 * then calls onViewModelCreate, which registers EventBus when a subclass opts in, runs
 * onPostBundle and finally initData with the same bundle. showLoadingState and showContentState
 * flip the only-loading bit and reset the progress model's cancelable flag.
 */
package com.peldevia.common.base.arch;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.view.View;

import com.peldevia.common.inte.ApiProvider;
import com.peldevia.common.inte.lifecycle.support.FragmentLifecycleOwner;
import com.peldevia.common.inte.lifecycle.provider.LifecycleProvider;
import com.peldevia.common.inte.lifecycle.event.ActivityLifecycleEvent;
import com.peldevia.common.inte.lifecycle.event.FragmentLifecycleEvent;
import com.peldevia.common.states.ErrorViewModel;
import com.peldevia.common.states.ProgressViewModel;
import com.peldevia.common.states.StatesModelProvider;
import com.peldevia.common.text.Logger;
import com.peldevia.common.text.RxSchedulers;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Predicate;

public abstract class BaseViewModel extends BaseObservable
        implements StatesModelProvider {

    /**
     * Reassigned in the constructor to the runtime subclass's simple name, so a subclass
     * FooViewModel logs under "FooViewModel".
     */
    public String tag = BaseViewModel.class.getSimpleName();
    /**
     * Built on the first getErrorModel call; its retry clicks are forwarded to onViewClick.
     */
    private ErrorViewModel clickHandler; //只做单例以减少对象个数
    private ProgressViewModel stateHolder; //只做单例以减少对象个数
    //final 修饰一个变量时，是指引用变量不能变，引用变量所指向的对象中的内容不一定不能变
    public final ObservablePageStates pageStates;

    protected LifecycleProvider lifecycleProvider;
    protected ApiProvider apiProvider;

    public BaseViewModel() {
        this.tag = this.getClass().getSimpleName();
        // Starts at 8, the only-loading bit, so setError cannot raise the error bit until
        // showContentState clears it.
        pageStates = new ObservablePageStates(8);
    }

    public void setLifecycleProvider(LifecycleProvider mLifecycle) {
        this.lifecycleProvider = mLifecycle;
    }
    void setApiProvider(ApiProvider mProvider) {
        this.apiProvider = mProvider;
    }

    public <T> ObservableTransformer<T, T> getIoTransformer() {
        return RxSchedulers.flowableTransformer();
    }

    /*** 在 DESTROY 事件到来时结束上游 */
    private final ObservableTransformer lifecycleTransformer = new ObservableTransformer() {
        // The lifecycle provider is read when the transformer is applied, not when it is built, so
        // it must be set by then. skipWhile drops every event before DESTROY; the first DESTROY
        // reaches takeUntil, which completes the upstream.
        @Override public ObservableSource apply(Observable upstream) {
            // A fragment owner emits FragmentLifecycleEvent values, and any other provider is
            // treated as emitting ActivityLifecycleEvent, so each predicate matches its provider's
            // event type.
            if(lifecycleProvider instanceof FragmentLifecycleOwner) {
                return upstream.takeUntil(lifecycleProvider.getLifecycleSubject()
                        .skipWhile(new Predicate<FragmentLifecycleEvent>() {
                            @Override public boolean test(FragmentLifecycleEvent event) throws Exception {
                                return event != FragmentLifecycleEvent.DESTROY;
                            }
                        }));
            }
            return upstream.takeUntil(lifecycleProvider.getLifecycleSubject()
                    .skipWhile(new Predicate<ActivityLifecycleEvent>() {
                        @Override public boolean test(ActivityLifecycleEvent event) throws Exception {
                            return event != ActivityLifecycleEvent.DESTROY;
                        }
                    }));
        }
    };

    /**
     * Returns the one shared transformer instance, unchecked-cast to the caller's element type.
     */
    public <T> ObservableTransformer<T, T> getLifecycleTransformer() {
        return lifecycleTransformer;

    }

    /**
     * Needs apiProvider, which only the package-private setter fills.
     */
    public <Api> Api getApi(Class<Api> clazz) {
        return apiProvider.getService(clazz);
    }

    public abstract void initData(Bundle savedInstanceState);

    /**
     * Subscribers are registered before onPostBundle and initData run, so events posted during
     * initialization can already reach this model.
     */
    public void onViewModelCreate(Bundle data) {
        if(isEventBusEnabled()) { registerEventBus(); }
        onPostBundle(data);
        initData(data);
    }

    private void registerEventBus() {
        // Checking first keeps a second onViewModelCreate call from registering the same object
        // twice.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEventBus() {
        if(EventBus.getDefault().isRegistered(this)) {
            Logger.debug(tag, "ViewModel destroy EventBus unregister");
            EventBus.getDefault().unregister(this);
        }
    }

    @Override public ErrorViewModel getErrorModel() {
        if (clickHandler == null) {
            clickHandler = new ErrorViewModel();
            clickHandler.setRetryListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    BaseViewModel.this.onViewClick(v);
                }
            });
        }
        return clickHandler;
    }

    @Override public ProgressViewModel getProgressModel() {
        if (stateHolder == null) {
            stateHolder = new ProgressViewModel();
        }
        return stateHolder;
    }

    protected void onPostBundle(Bundle data) {}
    public void onViewClick(View view) {}
    protected boolean isEventBusEnabled() { return false; }

    @Override public ObservableInt getStateFlags() {
        return pageStates;
    }

    public ObservablePageStates showLoadingState() {
        return updatePageStates(true);
    }

    public ObservablePageStates showContentState() {
        return updatePageStates(false);
    }

    /**
     * Only bit 8 changes; the loading and error bits stay as they were, and the progress model is
     * created here if it does not exist yet.
     */
    private ObservablePageStates updatePageStates(boolean loading) {
        pageStates.setOnlyLoading(loading);
        ObservableBoolean cancelable = getProgressModel().cancelable;
        cancelable.set(false);
        return pageStates;
    }
}
