// Stand-in for the Weibo SDK's AuthInfo (the Weibo SDK is not served).
package com.sina.weibo.sdk.b;

import android.content.Context;

public class b {
    public final String appKey, redirectUrl, scope;

    /**
     * Ignores the context, from which the SDK's AuthInfo takes the app's package name and signing
     * key hash.
     */
    public b(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
