// Stand-in for the Weibo SDK's WbSdk (the Weibo SDK is not served): there is no SDK to install.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.b.b;

public class b_2 {
    /**
     * Does nothing, where the SDK's install sets the SDK up with this auth info.
     */
    public static void a(Context context, b authInfo) {
    }
}
