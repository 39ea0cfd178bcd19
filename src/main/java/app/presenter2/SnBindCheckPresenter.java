/*
 * Checks a student SN code against the server and tells the FamilyView whether it can still be
 * bound. Separately, it calls the api's logout endpoint and then showFamilyMembers. Both requests
 * use RequestParams, io execution, DESTROY binding and main-thread delivery.
 */
package app.presenter2;

import android.app.Activity;

import com.jaldezo.library_base.http.RBaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.base.ApiPresenter;
import app.http.BaseObserver;
import app.util.JsonUtils;
import app.util.RequestParams;
import app.api2.ApiService;
import app.ui.callback.FamilyView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class SnBindCheckPresenter extends ApiPresenter<FamilyView, ApiService> {

    public SnBindCheckPresenter(Activity activity, FamilyView view, Class cls) {
        super(activity, view, cls);
    }

    //SN码是否存在，是否已绑定
    public void checkSnBound(final String str) {
        Map<String, Object> params = RequestParams.getInstance().getParams();
        params.put("snCode", str);
        this.api.checkFamilyToCustodian(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) this.activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> rBaseResponse) {
                        boolean z;
                        // The data is turned back into text and parsed as a map; isbindschool true
                        // gives z false, so {isbindschool: true} passes false, and a null map
                        // passes true.
                        Map m = JsonUtils.fromJsonMap(rBaseResponse.getData().toString());
                        if (m != null) z = !(boolean) m.get("isbindschool");
                        else z = true;
                        // The original str is passed back with the flag, so the view can tell
                        // which code the answer belongs to.
                        getView().updateFamilyMember(str, z);
                    }
                });
    }

    public void notifyBindStatus() {
        Map<String, Object> params = RequestParams.getInstance().getParams();
        // Only the RequestParams base map is sent; nothing from the caller goes into this request.
        this.api.logout(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) this.activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> rBaseResponse) {
                        getView().showFamilyMembers();
                    }
                });
    }
}
