/*
 * Extends ResponseObserver to drive an ObservablePageStates: loading is switched on at
 * subscription and off on completion or on a business error, and technical errors set the error
 * flag. An optional StateGuard, asked about states 2 and 4, can make those flags go false instead
 * of true; without a guard every state is allowed.
 */
package com.peldevia.module.base.observer;

import com.peldevia.common.base.arch.ObservablePageStates;
import com.peldevia.module.base.data.model.ResponseBean;

import io.reactivex.disposables.Disposable;

/**
 * 增加了PageState的订阅器
 *
 *
 */

public abstract class LoadingObserver<T> extends ResponseObserver<T> {
    private StateGuard guard;

    public interface StateGuard {
        boolean allows(int state);
    }

    /**
     * 页面状态
     */
    public final ObservablePageStates pageStates;

    public LoadingObserver(ObservablePageStates pageStates, StateGuard guard) {
        this.pageStates = pageStates;
        this.guard = guard;
    }

    public LoadingObserver(ObservablePageStates pageStates) {
        this.pageStates = pageStates;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        super.onSubscribe(disposable);
        // Without a guard loading is always turned on; a guard that refuses state 2 sets it false
        // instead.
        if (guard == null || guard.allows(2)) {
            pageStates.setLoading(true);
        }else {
            pageStates.setLoading(false);
        }

    }

    @Override
    public boolean handleBusinessError(ResponseBean serverError) {
        // Clears loading before deferring to the base, which returns false, so the error still
        // reaches the event bus.
        pageStates.setLoading(false);
        return super.handleBusinessError(serverError);
    }

    @Override
    public void handleError(Throwable e) {
        // The base shows the toast first; loading is not cleared on this path.
        super.handleError(e);
        if ( (guard == null || guard.allows(4))) {
            pageStates.setError(true);
        } else {
            pageStates.setError(false);
        }
    }

    @Override
    public void onComplete() {
        // Replaces the base's empty onComplete, so a subclass overriding it must clear loading
        // itself.
        pageStates.setLoading(false);
    }
}
