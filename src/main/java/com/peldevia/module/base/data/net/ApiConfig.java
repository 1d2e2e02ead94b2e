/*
 * Holds static network settings for the whole process: timeout and retry values, the release and
 * debug base URLs, the API key and user token set through the configure methods, and the set of
 * recognized status codes that RetrofitException checks. RetrofitFactory reads the timeout and
 * base URL only when it first builds its Retrofit, so configuration must happen before that.
 */
package com.peldevia.module.base.data.net;

import java.util.HashSet;

import com.peldevia.module.base.a.AppSettings;

/**
 * 关于网络请求的配置，有命令{@link #configure(String, String, String)}来
 * 设置所有参数
 *
 *
 */

public class ApiConfig {

    /**
     * 响应超时时间
     */
    public static  int timeoutSeconds = 20;
    /**
     * 最大重试次数
     */
    public static int maxRetries = 0;

    /**
     * 接口返回成功的状态码，其它状态由转换器作为服务器错误抛出
     */
    public static final int apiCodeSuccess = 1;

    private static String releaseBaseUrl = "";
    private static String debugBaseUrl = "";

    private static String apiKeyLine = "";
    private static String userToken = "";

    private static String headerName = "x-mmm";

    /**
     * 服务端返回的可识别状态码，{@link com.peldevia.module.base.data.exception.RetrofitException}
     * 只在状态码属于此集合时返回服务器错误对象
     */
    public static final HashSet<Integer> successCodes = new HashSet<Integer>();

    /**
     *
     * @param releaseUrl 线上接口地址
     * @param debugUrl   测试环境接口地址
     * @param apiKey     接口签名密钥
     */
    public static void configure(String releaseUrl, String debugUrl, String apiKey) {
        // configure leaves userToken untouched; configureWithToken sets it after calling this.
        releaseBaseUrl = releaseUrl;

        debugBaseUrl = debugUrl;

        apiKeyLine = apiKey;

    }

    /**
     * 设置接口参数的同时保存用户token
     *
     */
    public static void configureWithToken(String token,String releaseUrl, String debugUrl, String apiKey) {
        configure(releaseUrl, debugUrl, apiKey);
        userToken = token;

    }

    /**
     * Chooses by the debug flag at call time; a URL that was never configured stays the empty
     * string.
     */
    public static String getBaseUrl() {
        if (AppSettings.getDebugEnabled()) {
            return debugBaseUrl;
        } else {
            return releaseBaseUrl;
        }
    }

    public static String getHeaderName() {
        return headerName;
    }


}
