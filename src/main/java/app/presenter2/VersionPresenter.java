/*
 * Asks the server for the latest Android app version and, when the reply describes a newer one,
 * stores it in the static AppUpdater.versionInfo. The request follows the shared io-to-main-thread
 * pattern bound to the activity's DESTROY event. Whether it succeeds, gets a server message or
 * hits a transport error, the ErrorView receives showNetworkError, so the view gets the same
 * callback on every finished path.
 */
package app.presenter2;

import android.app.Activity;

import com.google.gson.internal.LinkedTreeMap;
import com.jaldezo.library_base.bean.VersionBean;
import com.jaldezo.library_base.http.RBaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.base.ApiPresenter;
import app.http.BaseObserver;
import app.util.AppUpdater;
import app.util.CommonUtils;
import app.util.JsonUtils;
import app.util.RequestParams;
import app.api2.ApiService;
import app.ui.callback.ErrorView;
import com.blankj.utilcode.util.AppUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class VersionPresenter extends ApiPresenter<ErrorView, ApiService> {
    public VersionPresenter(Activity activity, ErrorView view, Class<ApiService> cls) {
        super(activity, view, cls);
    }

    public void checkVersion() {
        Map<String, Object> params = RequestParams.getInstance().getParams();
        params.put("version_type", "android");
        this.api.getNewAppVersion(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) this.activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView(), true, false) {
                    @Override
                    public void showMessage(RBaseResponse<Object> rBaseResponse) {
                        super.showMessage(rBaseResponse);
                        getView().showNetworkError();
                    }

                    @Override
                    public void onSuccess(RBaseResponse<Object> rBaseResponse) {
                        VersionBean versionBean = null;
                        // Gson deserializes an untyped JSON object into LinkedTreeMap, so only an
                        // object payload is converted; a string, list or null payload leaves
                        // versionBean null and nothing is stored.
                        if (rBaseResponse.getData() instanceof LinkedTreeMap) {
                            versionBean = JsonUtils.convert(rBaseResponse.getData(), VersionBean.class);
                        }
                        // The update info is stored only when the server version compares greater
                        // than AppUtils.getAppVersionName(). Otherwise versionInfo keeps its previous value.
                        if (versionBean != null && versionBean.getNew_version() != null && CommonUtils.compareVersion(versionBean.getNew_version(), AppUtils.getAppVersionName()) > 0) {
                            AppUpdater.versionInfo = versionBean;
                        }
                        getView().showNetworkError();
                    }

                    @Override
                    public void onError(Throwable th) {
                        // super.onError runs first, so the base error handling still happens
                        // before the view is notified.
                        super.onError(th);
                        getView().showNetworkError();
                    }
                });
    }
}
