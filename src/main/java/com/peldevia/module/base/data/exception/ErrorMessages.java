/*
 * Turns any throwable into a string for the UI, branching on the Kind of a RetrofitException and
 * falling back to the throwable's own getMessage for every other type. Server errors show the
 * server's text, and unexpected errors hide their detail unless logging is enabled.
 */
package com.peldevia.module.base.data.exception;

import com.peldevia.module.base.a.AppSettings;
import com.peldevia.module.base.data.model.ResponseBean;

/**
 * 将错误信息中需要展示到用户端的消息解析到出来。
 *
 */

public class ErrorMessages {

    /**
     *
     * @return 可以直接展示到用户UI的消息
     */
    public static String resolveMessage(Throwable throwable) {
        if (throwable instanceof RetrofitException) {
            RetrofitException re=(RetrofitException)throwable;
            switch (re.getKind()){
                // A NETWORK exception copied its message from the wrapped IOException, so a
                // NetworkIOException cause supplies its friendly text here.
                case NETWORK:return throwable.getMessage();
                // The message was built in RetrofitException.fromHttp as code plus reason, so a
                // 404 with reason "Not Found" gives "http错误404 Not Found".
                case HTTP: return "http错误"+throwable.getMessage();
                case SERVER:{
                    ResponseBean serverBean=re.getServerError();
                    if (serverBean != null) {
                        return serverBean.getMsg();
                    } else {
                        return "服务器未知错误";
                    }

                }
                case UNEXPECTED: {
                    if (AppSettings.getLogEnabled()) {
                        return throwable.getMessage();
                    } else {
                        return "未知错误";
                    }
                }
                case DATA_PARSE:
                    return throwable.getMessage();
            }
        }
        // Non-Retrofit throwables return their own message, which can be null when none was set.
        return throwable.getMessage();
    }
}
