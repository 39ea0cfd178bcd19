/*
 * Sends avatar changes to the server through ApiService and reports each success to the
 * SettingView. Each request builds a parameter map from RequestParams, adds its own fields and
 * turns the map into a JSON body. The call runs on the IO scheduler, is dropped when the activity
 * is destroyed, and delivers its answer on the main thread to a BaseObserver. The activity passed
 * in must be an RxAppCompatActivity, because each call casts it to bind the request's lifetime.
 */
package app.classroom.presenter;

import android.app.Activity;

import com.jaldezo.library_base.http.RBaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.base.ApiPresenter;
import app.http.BaseObserver;
import app.mine.view.SettingView;
import app.network.api.ApiService;
import app.util.RequestParams;
import app.util.UserSession;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class AvatarPresenter extends ApiPresenter<SettingView, ApiService> {


    public AvatarPresenter(Activity activity, SettingView view, Class<ApiService> clazz) {
        super(activity, view, clazz);
    }

    /**
     * Sends the avatar and the given id to updatePupil. The type is not part of the request; it is
     * only handed back with the avatar to onSettingSaved.
     */
    public void updateAvatarById(String avatarBase64, int id, int type) {
        Map<String, Object> map = new RequestParams()
                .build();
        map.put("avatarBase64", avatarBase64);
        map.put("id", id);
        api.updatePupil(ApiPresenter.toJsonBody(map))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        getView().onSettingSaved(avatarBase64, type);
                    }
                });
    }

    /**
     * Sends the avatar string under the key imgurl, together with the current role tag and user
     * name. On success the same string is passed to showMessage.
     */
    public void uploadAvatar(String avatarBase64) {
        Map<String, Object> map = RequestParams.create()
                .build();
        map.put("roletag", UserSession.getRolePush());
        map.put("name", UserSession.getUser().getName());
        map.put("imgurl", avatarBase64);
        api.updateUserInfo(ApiPresenter.toJsonBody(map))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        getView().showMessage(avatarBase64);
                    }
                });
    }

}
