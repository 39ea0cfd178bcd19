/*
 * Runs the forgot-password flow: request an SMS code, then reset the password with it through one
 * of two endpoints. Each call builds its JSON body from the RequestParams map plus its own fields.
 * It runs on the IO scheduler until the activity is destroyed and reports success to a
 * HomeworkView on the main thread.
 */
package app.presenter2;

import android.app.Activity;

import com.jaldezo.library_base.http.RBaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.api2.ApiService;
import app.base.ApiPresenter;
import app.http.BaseObserver;
import app.ui.callback.HomeworkView;
import app.util.RequestParams;
import app.util.UserSession;

import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PasswordPresenter extends ApiPresenter<HomeworkView, ApiService> {

    /**
     * Takes the service class from the caller and passes it to ApiPresenter unchanged.
     */
    public PasswordPresenter(Activity activity, HomeworkView view, Class<ApiService> apiClass) {
        super(activity, view, apiClass);
    }

    /**
     * 重置密码
     */
    public void resetPassword(String mobile, String password, String code) {
        // This class forwards mobile, code and password without checking them.
        Map<String, Object> params = RequestParams.getInstance().getParams();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("password", password);
        // Posts to retrievePassword with no role; on success the view shows the list.
        api.retrievePassword(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        getView().showHomeworkList();
                    }
                });
    }

    /**
     * 按角色重置密码
     */
    public void resetPasswordByRole(String mobile, String password, String code) {
        Map<String, Object> params = RequestParams.getInstance().getParams();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("password", password);
        // This is the only field added compared with resetPassword. It is read from UserSession at
        // call time, and the request goes to forget_password.
        params.put("role", UserSession.getRolePush());
        api.forgetPassword(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        // Both reset methods end in the same view call, so the view cannot tell
                        // which endpoint ran.
                        getView().showHomeworkList();
                    }
                });
    }

    /**
     * 发送短信验证码
     */
    public void sendResetSmsCode(String mobile, String usage) {
        Map<String, Object> params = RequestParams.getInstance().getParams();
        params.put("mobile", mobile);
        params.put("usage", usage);
        // A successful send only triggers the view's loading call; the reply data is not used.
        api.sendSmsCode(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        getView().showHomeworkLoading();
                    }
                });
    }
}
