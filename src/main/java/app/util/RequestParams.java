/*
 * Builds the base request parameter map. getInstance and create are stateless factories that do
 * the same thing, and build, createParams and toMap all delegate to getParams.
 */
package app.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求基础参数：每次调用都返回一个新的 Map，带上当前登录的 token（未登录时为空字符串）
 */
public class RequestParams {

    public static RequestParams getInstance() {
        return new RequestParams();
    }

    public static RequestParams create() {
        return new RequestParams();
    }

    public Map<String, Object> getParams() {
        // A fresh HashMap is made on each call, so a caller can add its own keys without affecting
        // other requests.
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserSession.getToken());
        return params;
    }

    public Map<String, Object> build() {
        return getParams();
    }

    public Map<String, Object> createParams() {
        return getParams();
    }

    public Map<String, Object> toMap() {
        return getParams();
    }
}
