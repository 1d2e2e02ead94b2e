// Stand-in for the Weibo SDK's WbShareCallback (the Weibo SDK is not served).
package com.sina.weibo.sdk.share;

public interface a_2 {
    /** The share was made. */
    void a();

    /** The share was cancelled. */
    void b();

    /** The share failed. */
    void c();
}
