/*
 * Supplies shared RxJava 2 transformers for use with compose: they subscribe upstream on the io
 * scheduler and deliver results on the Android main thread. Each transformer is a raw-typed static
 * instance. The generic accessors return that same instance under an unchecked cast, so one object
 * serves every element type.
 */
package com.peldevia.common.text;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    /**
     * Applies to Observable: subscribeOn runs the upstream work on the io pool, and observeOn
     * moves downstream callbacks to the main thread.
     */
    private final static ObservableTransformer flowableIoToMain = new ObservableTransformer() {
        @Override
        public ObservableSource apply(Observable upstream) {
            return upstream
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    };

    private final static ObservableTransformer flowableComputationToMain = new ObservableTransformer() {
        @Override
        public ObservableSource apply(Observable upstream) {
            return upstream
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    };

    private final static CompletableTransformer completableIoToMain = new CompletableTransformer() {
        @Override
        public CompletableSource apply(Completable upstream) {
            return upstream
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    };

    private final static SingleTransformer singleIoToMain = new SingleTransformer() {
        @Override
        public SingleSource apply(Single upstream) {
            return upstream
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    };


    /**
     * Typical use is observable.compose(RxSchedulers.<T>flowableTransformer()), after which the
     * subscriber runs on the main thread.
     */
    public static <T> ObservableTransformer<T, T> flowableTransformer() {
        return flowableIoToMain;
    }



    public static <T> CompletableTransformer completableTransformer() {
        return completableIoToMain;
    }


    public static <T> SingleTransformer<T, T> singleTransformer() {
        return singleIoToMain;
    }
}
