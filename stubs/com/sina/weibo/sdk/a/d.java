// Stand-in for the Weibo SDK's WeiboMultiMessage (the Weibo SDK is not served).
package com.sina.weibo.sdk.a;

public class d {
    /** The web page. */
    public c a;
    /** The image. */
    public b b;
}
