/*
 * Sends identity-verification material for a card, keyed by ICCID, to the shared realname
 * endpoint, and tells a MessageView when each call succeeds. Each of the three uploads puts the
 * File under file, plus the iccid and a path value, into one map that toMultipartParts turns into
 * parts. The read-number query sends plain form fields instead. Every chain runs its request on
 * the IO scheduler, stops when the activity is destroyed, and delivers on the main thread.
 */
package app.presenter2;

import android.app.Activity;

import com.jaldezo.library_base.http.RBaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.api2.ApiService;
import app.base.ApiPresenter;
import app.http.BaseObserver;
import app.ui.callback.MessageView;
import app.util.RequestParams;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class IdCardPresenter extends ApiPresenter<MessageView, ApiService> {

    public IdCardPresenter(Activity activity, MessageView messageView) {
        super(activity, messageView, ApiService.class);
    }

    /**
     * 上传反面照片
     */
    public void uploadBackPhoto(File imageFile, String iccid) {
        // Starts from the map RequestParams supplies, so any entries it already holds are sent
        // along with the file.
        Map<String, Object> params = RequestParams.getInstance().getParams();
        params.put("file", imageFile);
        params.put("iccid", iccid);
        params.put("path", "backPhoto");
        
        api.postBackPhoto(toMultipartParts(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        // When the back photo succeeds, the view is asked to refresh its messages;
                        // the reply body is not read.
                        getView().refreshMessages();
                    }
                });
    }

    /**
     * 上传视频认证素材
     */
    public void uploadVideoAuth(File imageFile, String iccid) {
        Map<String, Object> params = RequestParams.getInstance().getParams();
        params.put("file", imageFile);
        params.put("iccid", iccid);
        // doAuthByVideo is the path value for this upload.
        params.put("path", "doAuthByVideo");
        
        api.postVideoAuth(toMultipartParts(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        // Success here hides the messages.
                        getView().hideMessages();
                    }
                });
    }

    /**
     * 上传正面照片
     */
    public void uploadFrontPhoto(File imageFile, String iccid) {
        // Unlike the other two uploads, this one starts from an empty HashMap, so only file, iccid
        // and path are sent.
        Map<String, Object> params = new HashMap<>();
        params.put("file", imageFile);
        params.put("iccid", iccid);
        params.put("path", "frontPhoto");
        
        api.postFrontPhoto(toMultipartParts(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        // Success shows the message list instead of refreshing it.
                        getView().showMessageList();
                    }
                });
    }

    /**
     * 获取绑定阅读数量
     */
    public void fetchBindReadNum(String iccid) {
        // The values are plain strings, so toFormBodies is used instead of the multipart builder.
        Map<String, String> params = new HashMap<>();
        params.put("iccid", iccid);
        params.put("path", "getBindReadNum");

        api.postBindReadNum(toFormBodies(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        if (response != null) {
                            // The data is cast to String, so the server must return text here;
                            // null data reaches the view as null.
                            getView().showMessage((String) response.getData());
                        }
                    }
                });
    }
}
