/*
 * Wraps a connection-level IOException and picks a fixed display text from the cause's type for
 * three common failures: refused connection, timeout and unknown host. Any other cause keeps the
 * default message.
 */
package com.peldevia.module.base.data.exception;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 当retrofit产生网络连接级别的异常时
 * 对异常进行封装，使其带有能直接展示且看上去友好的提示消息。
 *
 *
 */

public class NetworkIOException extends IOException{

    public NetworkIOException(Throwable cause) {
        super(cause);
    }

    /**
     * 获取异常的消息，这个消息将传到展现端。
     * 我们过滤一下常见的网络异常
     */
    @Override
    public String getMessage() {
        Throwable cause =getCause();
        if (cause instanceof ConnectException) {
            return "网络连接出小差，换个网络试试。";
        } else if (cause instanceof SocketTimeoutException) {
            return "网络响应出小差，换个网络试试。";
        } else if (cause instanceof UnknownHostException) {
            return "无法连接网络。";
        }

        // For the cause-only constructor the default message is the cause's toString, such as
        // "java.io.EOFException" for an EOFException with no message.
        return super.getMessage();
    }
}
