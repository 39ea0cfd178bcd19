/*
 * Sends three account-phone requests and reports each success to the ResultView through a
 * different callback: checking a verification code for the current mobile, switching to a new
 * mobile, and requesting an SMS code. Every method fills the map from
 * RequestParams.getInstance().getParams() and sends it as a JSON body via toJsonBody. Each call
 * runs on the io scheduler, is bound to the activity's DESTROY event and delivers its result on
 * the main thread. The activity given to the constructor must be an RxAppCompatActivity, or the
 * cast in each method throws ClassCastException.
 */
package app.presenter2;

import android.app.Activity;

import com.jaldezo.library_base.http.RBaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.base.ApiPresenter;
import app.http.BaseObserver;
import app.util.RequestParams;
import app.util.UserSession;
import app.network.api.ApiService;
import app.ui.callback.ResultView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class AccountPresenter extends ApiPresenter<ResultView, ApiService> {

    public AccountPresenter(Activity activity, ResultView view, Class<ApiService> cls) {
        super(activity, view, cls);
    }

    /**
     * 校验旧手机验证码
     */
    public void checkVerifyCode(final String str, String str2) {
        Map<String, Object> params = RequestParams.getInstance().getParams();
        params.put("mobile", str);
        params.put("code", str2);
        params.put("role", UserSession.getRolePush());
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so
        // onSuccess does not reach a destroyed screen; observeOn(mainThread) comes after it so the
        // callback runs on the UI thread.
        this.api.checkResetMobile(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) this.activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> rBaseResponse) {
                        getView().showResult(rBaseResponse);
                    }
                });
    }

    /**
     * str is the current mobile, str2 the new mobile and str3 the verification code; success is
     * passed to the view as showResultError().
     */
    public void changeMobile(final String str, String str2, String str3) {
        Map<String, Object> params = RequestParams.getInstance().getParams();
        params.put("mobile", str);
        params.put("newmobile", str2);
        params.put("code", str3);
        params.put("role", UserSession.getRolePush());
        this.api.resetMobile(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) this.activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> rBaseResponse) {
                        getView().showResultError();
                    }
                });

    }

    public void sendAccountCode(String str, int type) {
        Map<String, Object> params = RequestParams.getInstance().getParams();
        params.put("mobile", str);
        // type 1 asks for a code with usage "reset"; any other value, such as 0 or 2, falls back
        // to "register".
        if (type == 1) {
            params.put("usage", "reset");
        } else {
            params.put("usage", "register");
        }
        this.api.sendSmsCode(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) this.activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> rBaseResponse) {
                        getView().showResultEmpty();
                    }
                });
    }
}
