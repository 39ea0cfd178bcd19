/*
 * Base presenter that keeps the hosting activity, a weakly held loading view and a Retrofit
 * service for the given interface, taken from the shared ApiClient. Its static helpers turn
 * parameter maps into per-field form bodies, multipart parts or a JSON body for those service
 * calls. The weak reference may already be cleared, so callers use getView(), which returns null
 * when no view is attached, or check isViewAttached() first.
 */
package app.base;

import android.app.Activity;

import app.http.ApiClient;

import app.util.JsonUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @Description Presenter基类
 */
public class ApiPresenter<GV extends LoadingView, T> {
    /**
     * Weak, so the presenter does not keep the view alive. It becomes null after clear().
     */
    public WeakReference<GV> viewRef;
    public Activity activity;
    public T api;

    public ApiPresenter(Activity activity, GV loadingView, Class<T> token) {
        this.activity = activity;
        viewRef = new WeakReference<>(loadingView);
        // Getting the singleton builds the shared client on first use, so the first presenter pays
        // that setup cost.
        api = ApiClient.getInstance().createService(token);
    }

    public static Map<String, RequestBody> toFormBodies(Map<String, String> params) {
        Map<String, RequestBody> temp = new HashMap<>();
        for (String key : params.keySet()) {
            // A null value is sent as an empty body rather than skipped, so every key in the map
            // still reaches the request. For example, {"name": null} yields a "name" part with
            // empty content.
            RequestBody formBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                    params.get(key) == null ? "" : params.get(key));
            temp.put(key, formBody);
        }
        return temp;
    }

    /**
     * 创建MultipartBody.Part文件
     */
    public static List<MultipartBody.Part> toMultipartParts(Map<String, Object> params) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String key : params.keySet()) {
            // Any key containing "file", such as "file1", must map to a File or the cast throws.
            // All such parts go out under the single field name "file", with the file's own name
            // as the filename. Every other value must be a String.
            if (key.contains("file")) {
                RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), (File) params.get(key));
                builder.addFormDataPart("file", ((File) params.get(key)).getName(), imageBody);
            } else {
                builder.addFormDataPart(key, (String) params.get(key));
            }
        }
        return builder.build().parts();
    }

    public static RequestBody toJsonBody(Map<String, Object> params) {
        return RequestBody.create(MediaType.parse("application/json"), JsonUtils.gson.toJson(params));
    }

    public void clear() {
        // If the view was already collected, viewRef is left non-null, but isViewAttached() still
        // reports false.
        if (isViewAttached()) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public final boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    public GV getView() {
        return isViewAttached() ? viewRef.get() : null;
    }
}
