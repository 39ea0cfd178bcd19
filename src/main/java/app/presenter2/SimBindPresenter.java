/*
 * Submits a badge SN code and a card ICCID as form parts to the realname endpoint, bound to the
 * activity's lifetime.
 */
package app.presenter2;

import android.app.Activity;

import com.jaldezo.library_base.http.RBaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.api2.ApiService;
import app.base.ApiPresenter;
import app.http.BaseObserver;
import app.ui.callback.MarkerView;

import java.util.HashMap;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SimBindPresenter extends ApiPresenter<MarkerView, ApiService> {

    public SimBindPresenter(Activity activity, MarkerView markerView) {
        // The view is handed to ApiPresenter, and the observer reaches it through getView().
        super(activity, markerView, ApiService.class);
    }

    /**
     * 提交 snCode 与 iccid
     */
    public void bindSimCard(String snCode, String iccid) {
        // A fresh map, so only snCode and iccid go out: no RequestParams entries and, unlike other
        // calls to this endpoint, no path field.
        Map<String, String> params = new HashMap<>();
        params.put("snCode", snCode);
        params.put("iccid", iccid);
        api.postRealnameForm(toFormBodies(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    // Success leaves both the reply and the MarkerView untouched.
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                    }
                });
    }
}
