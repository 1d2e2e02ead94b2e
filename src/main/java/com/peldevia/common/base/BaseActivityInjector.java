/*
 * Sets BaseActivity's package-private fragmentInjector field from outside the class, which is why
 * it sits in the same package.
 */
package com.peldevia.common.base;

import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class BaseActivityInjector{

    public static void injectFragmentInjector(BaseActivity baseActivity,
                                              DispatchingAndroidInjector<Fragment> fragmentInjector){
        baseActivity.fragmentInjector = fragmentInjector;
    }
}
