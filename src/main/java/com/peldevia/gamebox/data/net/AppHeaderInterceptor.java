/*
 * SignatureInterceptor subclass built from the common parameter map; its build override simply
 * delegates to the parent.
 */
package com.peldevia.gamebox.data.net;

import com.peldevia.module.base.data.net.sign.SignatureInterceptor;

import java.util.Map;

import okhttp3.Request;

public class AppHeaderInterceptor extends SignatureInterceptor {

    public AppHeaderInterceptor(Map<String, String> commonParams) {
        super(commonParams);
    }

    @Override
    public Request build(Request.Builder chain) {
        return super.build(chain);
    }
}
