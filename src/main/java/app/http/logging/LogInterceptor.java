/*
 * OkHttp interceptor that writes request and response bodies to LogWriter, but only for URLs
 * containing one of a fixed set of path fragments. The request body is copied into a scratch
 * buffer before the call proceeds. The response body is fully buffered and read from a clone, so
 * later readers still get the whole body. The options map is stored as commonParams, but intercept
 * never reads it.
 */
package app.http.logging;

import android.text.TextUtils;

import app.util.LogWriter;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LogInterceptor implements Interceptor {
    /**
     * Matched as substrings of the full URL, including host and query. For example,
     * ".../device/setSwitchTime?id=3" matches.
     */
    public final String[] loggedPaths ={"api/message/sendVoiceTime","device/setSwitchStatus","device/getSwitchTime","device/setSwitchTime","api/pupi/getImmLocal","api/pupi/getEquipmentonLine"};
    public Map<String, String> commonParams;

    public LogInterceptor(Map<String, String> options) {
        commonParams = options;
    }

    public final boolean shouldLog(String path) {
        // A null or empty URL is never logged.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        for (String p : loggedPaths) {
            if (path.contains(p)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        //log request body
        String path = request.url().toString();//请求的地址;
        if (shouldLog(path)) {
            RequestBody requestBody = request.body();
            if (requestBody != null) {
                Buffer reqbuffer = new Buffer();
                // The body is written into a separate buffer; the request passed to proceed still
                // carries its own body.
                requestBody.writeTo(reqbuffer);
                Charset charset = StandardCharsets.UTF_8;
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    // Uses the charset from the content type, falling back to UTF-8 when there is
                    // no content type or it names no charset.
                    charset = contentType.charset(StandardCharsets.UTF_8);
                }
                String requestStr = reqbuffer.readString(charset);
                LogWriter.logAsync("---Request--- "+path, requestStr);
            }
        }

        Response response = chain.proceed(request);
        //log respone body
        if (shouldLog(path)){
            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();
            // Long.MAX_VALUE makes the source load the entire body into memory before logging.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            // The response falls back to the platform default charset, not the UTF-8 used for
            // requests.
            Charset charset = Charset.defaultCharset();
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }
            // Reading from a clone leaves the source buffer untouched, so converters downstream
            // still see the full body.
            String bodyString = buffer.clone().readString(charset);
            LogWriter.logAsync("---Response--- " + path, bodyString);
        }

        return response;
    }

}
