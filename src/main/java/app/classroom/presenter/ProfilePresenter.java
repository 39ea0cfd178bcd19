/*
 * Sends profile requests for a UserView: binding a parent by mobile number, name and image, and
 * updating the current user's name and image. Both follow the shared pattern: base parameters from
 * RequestParams, an io-thread call bound to the activity's DESTROY event, and a BaseObserver that
 * hands the result to the view on the main thread. Like the other presenters here, it requires the
 * activity to be an RxAppCompatActivity for the lifecycle cast.
 */
package app.classroom.presenter;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.jaldezo.library_base.bean.UserBean;
import com.jaldezo.library_base.http.RBaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.base.ApiPresenter;
import app.http.BaseObserver;
import app.mine.view.UserView;
import app.network.api.ApiService;
import app.util.JsonUtils;
import app.util.RequestParams;
import app.util.UserSession;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ProfilePresenter extends ApiPresenter<UserView, ApiService> {

    public ProfilePresenter(Activity activity, UserView view, Class<ApiService> apiServiceClass) {
        super(activity, view, apiServiceClass);
    }

    public void bindParent(String num, String name, String imgUrl) {
        Map<String, Object> params = RequestParams.getInstance().toMap();
        params.put("mobile", num);
        params.put("name", name);
        params.put("url", imgUrl);
        // familyid is taken from the first student of the session user. It is sent only when that
        // user's student list is non-null and non-empty; otherwise the request goes without it.
        if (UserSession.getUser().getStuBeans() != null && UserSession.getUser().getStuBeans().size() > 0) {
            params.put("familyid", UserSession.getUser().getStuBeans().get(0).getFamilyid());
        }
        api.bindParent(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).<RBaseResponse<Object>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {

                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        // The view always gets a call. userBean stays null when the reply has no
                        // data or its data has no "user" key, and showUser then receives null.
                        UserBean userBean = null;
                        if (response.getData() != null) {
                            JsonObject convert = JsonUtils.convert(response.getData(), JsonObject.class);
                            if (convert.has("user")) {
                                userBean = JsonUtils.convert(convert.get("user"), UserBean.class);
                            }
                        }
                        getView().showUser(userBean);
                    }

                });
    }

    public void submitProfile(String name, String imgUrl, String userRoleTag) {
        Map<String, Object> params = RequestParams.getInstance().toMap();
        // The role tag is sent as given, next to the new name and image address.
        params.put("roletag", userRoleTag);
        params.put("name", name);
        params.put("imgurl", imgUrl);
        api.updateProfile(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).<RBaseResponse<Object>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {

                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        // The raw response is passed to the view unparsed, so reading its contents
                        // is left to onUserUpdated.
                        getView().onUserUpdated(response);
                    }

                });
    }

}
