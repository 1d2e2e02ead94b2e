// Stand-in for the Weibo SDK's ImageObject (the Weibo SDK is not served).
package com.sina.weibo.sdk.a;

import android.graphics.Bitmap;

public class b {
    public Bitmap bitmap;

    public void a(Bitmap bitmap) {
        // Keeps the Bitmap as it is; the SDK's ImageObject compresses it into JPEG bytes instead.
        this.bitmap = bitmap;
    }
}
