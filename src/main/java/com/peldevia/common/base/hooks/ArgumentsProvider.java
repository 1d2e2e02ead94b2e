/*
 * Contract for components that fill an argument Bundle and supply a layout id.
 */
package com.peldevia.common.base.hooks;

import android.os.Bundle;

public interface ArgumentsProvider {
    /*** 初始化 Bundle */
    void prepareArguments(Bundle bundle);

    int getLayoutId();

}
