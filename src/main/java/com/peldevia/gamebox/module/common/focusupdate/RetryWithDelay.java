/*
 * Retry policy for RxJava's retryWhen. Each upstream error becomes either a timer that triggers a
 * resubscription after delayMillis, or is passed on once the attempt budget is spent.
 */
package com.peldevia.gamebox.module.common.focusupdate;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {

    private final int maxRetries;
    private final int delayMillis;
    /**
     * Counts errors over the instance's whole life and is never reset, so one instance serves one
     * stream; the view model creates a new one per download.
     */
    private int attemptCount;

    public RetryWithDelay(int maxRetries, int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
        this.attemptCount = 0;
    }

    public Observable<?> createRetryFlow(Observable<? extends Throwable> errors) {

        return errors.flatMap(new Function<Throwable, Observable<?>>() {
            @Override
            public Observable<?> apply(Throwable error) throws Exception {
                return retry(error);
            }

            private Observable<?> retry(Throwable error) {
                // The pre-increment means maxRetries counts errors, not retries: with 10, errors
                // one to nine are retried and the tenth is rethrown.
                if (++attemptCount < maxRetries) {
                    return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
                } else {
                    return Observable.error(error);
                }
            }
        });
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> objectObservable) throws Exception {
        return createRetryFlow(objectObservable);
    }
}
