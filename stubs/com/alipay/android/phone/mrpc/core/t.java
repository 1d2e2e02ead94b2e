// Stand-in for the Alipay SDK's network helper (the Alipay SDK is not served).
package com.alipay.android.phone.mrpc.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class t {
    /** The connection type: 0 none, 1 Wi-Fi, 3 mobile, 2 other. */
    public static int a(Context context) {
        NetworkInfo info = info(context);
        if (info == null || !info.isConnected()) return 0;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return 1;
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 3 : 2;
    }

    /** Whether there is a connection. */
    public static boolean d(Context context) {
        NetworkInfo info = info(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo info(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }
}
