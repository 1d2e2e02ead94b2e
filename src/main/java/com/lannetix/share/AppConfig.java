/*
 * Holds public, non-final static strings read at call time. wxAppId is read by AppRegister and
 * WxApiProvider, qqAppId by QqShareHelper, and the three Weibo values by WeiboSdkInitializer.
 */
package com.lannetix.share;

public class AppConfig {
    public static String wxAppId = "YOUR_WECHAT_APP_ID";
    public static String wxScope = "snsapi_userinfo";
    public static String wxLoginState = "sample_wx_login";

    public static String alipayAppId = "YOUR_ALIPAY_APP_ID";

    public static String qqAppId = "YOUR_QQ_APP_ID";

    public static String weiboAppKey = "YOUR_WEIBO_APP_KEY";
    public static String weiboRedirectUrl = "https://api.weibo.com/oauth2/default.html";
    public static String weiboFollowFeature = "follow_app_official_microblog";

    public static String alipayOpenIdPath = "/account/openid/alipay";
}
