/*
 * Generic envelope for server responses: a numeric code, a code macro string, a message, a now_is
 * string and a typed data payload, with getters, setters and a toString that prints all five.
 */
package com.jaldezo.library_base.http;

/**
 * 修改后的网络请求回调实体
 *
 * @param <T> 将返回的最后一个内容转换成的实体类
 */
public class RBaseResponse<T> {

    public int code;
    public String code_macro;
    public T data;
    /**
     * Starts as an empty string rather than null, so reading the message before any value is set
     * yields "" instead of null.
     */
    public String message = "";
    public String now_is;

    public int getCode() {
        return code;
    }

    public String getCode_macro() {
        return code_macro;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getNow_is() {
        return now_is;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCode_macro(String code_macro) {
        this.code_macro = code_macro;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNow_is(String now_is) {
        this.now_is = now_is;
    }

    @Override
    public String toString() {
        return "RBaseResponse{" +
                "message='" + message + '\'' +
                ", code_macro='" + code_macro + '\'' +
                ", now_is='" + now_is + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }
}
