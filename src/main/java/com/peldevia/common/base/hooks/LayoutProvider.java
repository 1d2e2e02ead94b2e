/*
 * Contract that fills an argument Bundle and returns a layout id chosen with a Bundle at hand.
 */
package com.peldevia.common.base.hooks;

import android.os.Bundle;

public interface LayoutProvider {
    /*** 初始化 Bundle */
    void prepareArguments(Bundle bundle);
    /*** activity布局 */
    int getLayoutId(Bundle bundle);
}
