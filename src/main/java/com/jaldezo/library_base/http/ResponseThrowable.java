/*
 * Exception that wraps a cause throwable and carries an integer error code alongside it.
 */
package com.jaldezo.library_base.http;

/**
 * 自定义异常
 */
public class ResponseThrowable extends Exception {

    /**
     * 异常信息
     */
    public String message;

    /**
     * 错误码
     */
    public int code;

    public ResponseThrowable(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }
}
