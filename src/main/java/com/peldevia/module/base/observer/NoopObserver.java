/*
 * Gives single-value observers an empty onSubscribe, so subclasses implement only onSuccess and
 * onError and the Disposable is not kept.
 */
package com.peldevia.module.base.observer;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * onSubscribe为空实现的订阅器
 */

public abstract class NoopObserver<T> implements SingleObserver<T> {

    @Override
    public void onSubscribe(Disposable disposable) {

    }

}
