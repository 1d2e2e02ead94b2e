/*
 * Wraps Retrofit's RxJava2 call adapter so that every adapted Observable turns failures into
 * RetrofitException and may retry once after a session expiry. The factory leaves type lookup to
 * RxJava2CallAdapterFactory and wraps each result in RetryCallAdapter, which keeps the Retrofit
 * instance for building HTTP errors. adapt converts errors through toException first, and
 * retryWhen then hands those converted errors to a fresh TokenRefreshHandler, which is why the
 * handler can test for RetrofitException and isSessionExpired. A value emitted by the handler
 * makes the chain resubscribe and run the request again, while an error ends it.
 */
package com.peldevia.module.base.data.net.adapter;

import com.peldevia.common.text.Logger;
import com.peldevia.module.base.data.exception.NetworkIOException;
import com.peldevia.module.base.data.exception.RetrofitException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * description 请求重试机制适配器
 */

public class RetryCallAdapterFactory extends CallAdapter.Factory {

    /**
     * Created once per factory and reused for every service method; it resolves the response type
     * and builds the base Observable.
     */
    private final RxJava2CallAdapterFactory delegate;


    /**
     * Private, so instances come only from create().
     */
    private RetryCallAdapterFactory() {
        this.delegate = RxJava2CallAdapterFactory.create();
    }

    public static CallAdapter.Factory create() {
        return new RetryCallAdapterFactory();
    }


    @Override
    public CallAdapter<?, ?> get(Type returnType,
                                 Annotation[] annotations,
                                 Retrofit retrofit) {
        // The wrapper forwards responseType to the delegate, so body converters see the same type
        // the plain RxJava2 adapter would use.
        return new RetryCallAdapter<>(retrofit, delegate.get(returnType, annotations, retrofit));
    }


    private static final class RetryCallAdapter<R> implements CallAdapter<R, Object> {

        private final Retrofit retrofit;
        private final CallAdapter<R, ?> delegate;

        public RetryCallAdapter(Retrofit retrofit, CallAdapter<R, ?> delegate) {
            this.retrofit = retrofit;
            this.delegate = delegate;
        }


        @Override
        public Type responseType() {
            return delegate.responseType();
        }


        @SuppressWarnings("unchecked")
        @Override
        public Observable<R> adapt(Call<R> call) {
            // The delegate's result is cast to Observable, so service methods using this factory
            // are expected to declare an Observable return type.
            Observable<R> f = (Observable<R>) delegate.adapt(call);
            return f.onErrorResumeNext(new Function<Throwable, ObservableSource<? extends R>>() {
                @Override
                public ObservableSource<? extends R> apply(final Throwable throwable) {
                    return Observable.error(toException(throwable));
                }
            }).retryWhen(new TokenRefreshHandler());
        }

        /**
         * Maps every failure to a RuntimeException so that retryWhen and subscribers see one error
         * family. An existing RetrofitException passes through unchanged, HTTP errors keep their
         * response, IO errors become network errors, and anything else is unexpected.
         */
        private RuntimeException toException(Throwable throwable) {
            if (throwable instanceof RetrofitException) return (RetrofitException) throwable;
            if (throwable instanceof HttpException) {
                HttpException httpException = (HttpException) throwable;
                Response response = httpException.response();
                // The message embeds the raw response line when there is one, and otherwise just
                // "HttpException".
                return RetrofitException.fromHttp("http exception --> " + (response != null && response.raw() != null ? response.raw().toString() : "HttpException"), response, retrofit);
            }
            if (throwable instanceof IOException)
                return RetrofitException.fromNetwork(new NetworkIOException(throwable));
            return RetrofitException.fromUnexpected(throwable);
        }

        /**
         * A new handler is created on each adapt call, so its retry counter belongs to that one
         * request.
         */
        private class TokenRefreshHandler implements Function<Observable<Throwable>, ObservableSource<?>> {

            /**
             * Counts the refreshes performed. The condition below allows at most one, so a second
             * session-expired error on the same request is passed on as an error.
             */
            private int retryCount = 0;

            @Override
            public ObservableSource<?> apply(Observable<Throwable> throwableObservable) {
                return throwableObservable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(final Throwable throwable) {
                        if (throwable instanceof RetrofitException &&
                                ((RetrofitException) throwable).isSessionExpired() && retryCount < 1) {

                            //处理token 失效请求
                            Logger.debug("TAG_REFRESH_TOKEN", "token refresh  start");
                            // blockingFirst blocks the subscribing thread for three seconds until
                            // the timer emits, then uses the mapped string as the result.
                            String res = Observable.timer(3, TimeUnit.SECONDS).map(new Function<Long, String>() {
                                @Override
                                public String apply(Long aLong) {
                                    return "我是一个请求3秒返回的token";
                                }
                            }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends String>>() {
                                @Override
                                public ObservableSource<? extends String> apply(Throwable errorToken) {
                                    // On a timer failure the counter is reset to zero, and
                                    // blockingFirst rethrows the error, which ends the retry
                                    // chain.
                                    retryCount = 0;
                                    return Observable.error(errorToken);
                                }
                            }).blockingFirst();

                            Logger.debug("TAG_REFRESH_TOKEN", "token refresh end token -->" + res);
                            retryCount++;
                            // Emitting any value tells retryWhen to resubscribe, which sends the
                            // request again.
                            return Observable.just(res);


                        } else {
                            // Any other error, or a second expiry, is re-emitted, so retryWhen
                            // stops and the subscriber receives it.
                            return Observable.error(throwable);
                        }
                    }
                });
            }
        }
    }
}
