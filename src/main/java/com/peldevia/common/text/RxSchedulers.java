package com.peldevia.common.text;

import io.reactivex.c_2;
import io.reactivex.d_2;
import io.reactivex.t;
import io.reactivex.x;
import io.reactivex.y;

/**
 * Each transformer is one shared stateless instance, and the generic accessors hand it out for any
 * T.
 */
public class RxSchedulers {

    private final static io.reactivex.q flowableIoToMain = new io.reactivex.q() {
        @Override
        public io.reactivex.p a(io.reactivex.l upstream) {
            // subscribeOn picks where the upstream subscription runs; observeOn picks where items
            // are delivered downstream.
            return upstream
                    .subscribeOn(io.reactivex.e.a_2.b())
                    .observeOn(io.reactivex.a.b.a_2.a());
        }
    };

    private final static io.reactivex.q flowableComputationToMain = new io.reactivex.q() {
        @Override
        public io.reactivex.p a(io.reactivex.l upstream) {
            return upstream
                    .subscribeOn(io.reactivex.e.a_2.d())
                    .observeOn(io.reactivex.a.b.a_2.a());
        }
    };

    private final static d_2 completableIoToMain = new d_2() {
        @Override
        public c_2 a(io.reactivex.a_2 upstream) {
            return upstream
                    .b(io.reactivex.e.a_2.b())
                    .a(io.reactivex.a.b.a_2.a());
        }
    };

    private final static y singleIoToMain = new y() {
        @Override
        public x a(t upstream) {
            return upstream
                    .b(io.reactivex.e.a_2.b())
                    .a(io.reactivex.a.b.a_2.a());
        }
    };


    /**
     * Returns the same instance for every T, since it holds no per-type state.
     */
    public static <T> io.reactivex.q<T, T> flowableTransformer() {
        return flowableIoToMain;
    }



    public static <T> d_2 completableTransformer() {
        return completableIoToMain;
    }


    public static <T> y<T, T> singleTransformer() {
        return singleIoToMain;
    }
}
