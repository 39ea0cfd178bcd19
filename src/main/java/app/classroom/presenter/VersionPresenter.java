/*
 * Asks the server for the current Android version and passes it to a VersionView, also keeping it
 * in the static AppUpdater.versionInfo. The call runs on the io scheduler, is bound to the
 * activity's DESTROY event and reports on the main thread.
 */
package app.classroom.presenter;

import android.app.Activity;

import com.google.gson.internal.LinkedTreeMap;
import com.jaldezo.library_base.bean.VersionBean;
import com.jaldezo.library_base.http.RBaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.base.ApiPresenter;
import app.http.BaseObserver;
import app.mine.view.VersionView;
import app.network.api.ApiService;
import app.util.AppUpdater;
import app.util.JsonUtils;
import app.util.RequestParams;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class VersionPresenter extends ApiPresenter<VersionView, ApiService> {

    public VersionPresenter(Activity activity, VersionView view, Class<ApiService> apiServiceClass) {
        super(activity, view, apiServiceClass);
    }

    public void checkVersion() {
        Map<String, Object> params = RequestParams.getInstance().toMap();
        // version_type is fixed to "android", added on top of the base parameters.
        params.put("version_type", "android");
        api.getVersion(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).<RBaseResponse<Object>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        VersionBean versionBean = null;
                        // Data is converted only when it is a LinkedTreeMap, the type Gson uses
                        // for a JSON object held as Object. For null, array or primitive data,
                        // versionBean stays null, AppUpdater.versionInfo keeps its previous value,
                        // and the view is still called with null.
                        if (response.getData() instanceof LinkedTreeMap) {
                            versionBean = JsonUtils.convert(response.getData(), VersionBean.class);
                            AppUpdater.versionInfo = versionBean;
                        }
                        getView().showVersion(versionBean);
                    }
                });
    }


}
