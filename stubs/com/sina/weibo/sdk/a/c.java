// Stand-in for the Weibo SDK's WebpageObject (the Weibo SDK is not served).
package com.sina.weibo.sdk.a;

public class c {
    /** The page's URL. */
    public String a;
    /** The title. */
    public String d_3;
    /** The description. */
    public String g;
}
