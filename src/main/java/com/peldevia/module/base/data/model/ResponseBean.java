/*
 * Holds the common envelope; result stays an untyped Object for callers to convert.
 */
package com.peldevia.module.base.data.model;

/**
 * 接口返回的统一结构 {"status": int, "msg": String, "result": any}
 */

public class ResponseBean {
    public int status;
    private String msg;
    private Object result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Object getResult() {
        return result;
    }
}
