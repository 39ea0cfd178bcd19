/*
 * Registers an account with mobile, password and SMS code and requests the registration SMS code,
 * each through the shared io-to-main-thread pattern bound to DESTROY, reporting success to the
 * LoadingView.
 */
package app.presenter2;

import android.app.Activity;

import com.jaldezo.library_base.http.RBaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.base.ApiPresenter;
import app.http.BaseObserver;
import app.util.RequestParams;
import app.api2.ApiService;
import app.ui.callback.LoadingView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

//注册
public class RegisterPresenter extends ApiPresenter<LoadingView, ApiService> {
    public RegisterPresenter(Activity activity, LoadingView view, Class<ApiService> cls) {
        super(activity, view, cls);
    }

    /**
     * str is the mobile, str2 the password and str3 the SMS code.
     */
    public void register(String str, String str2, String str3) {
        Map<String, Object> params = RequestParams.getInstance().getParams();
        params.put("mobile", str);
        params.put("password", str2);
        // The single password argument fills both password and confrimPwd, so the two fields are
        // always equal; any confirmation against a second entry must happen before this call.
        params.put("confrimPwd", str2);
        params.put("code", str3);
        this.api.userRegister(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) this.activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> rBaseResponse) {
                        getView().showLoading();
                    }
                });
    }

    public void sendRegisterCode(String str) {
        Map<String, Object> params = RequestParams.getInstance().getParams();
        params.put("mobile", str);
        // On success this calls hideLoading, while register's success calls showLoading.
        params.put("usage", "register");
        this.api.sendSmsCode(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) this.activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> rBaseResponse) {
                        getView().hideLoading();
                    }
                });
    }
}
