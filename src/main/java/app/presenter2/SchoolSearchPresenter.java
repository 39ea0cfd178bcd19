/*
 * Searches schools by name and hands the returned SchoolBean list to the SchoolListView, using the
 * shared io-to-main-thread request pattern bound to the activity's DESTROY event.
 */
package app.presenter2;

import android.app.Activity;

import com.jaldezo.library_base.http.RBaseResponse;
import com.jaldezo.model_main.bean.SchoolBean;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.base.ApiPresenter;
import app.http.BaseObserver;
import app.util.RequestParams;
import app.api2.ApiService;
import app.ui.callback.SchoolListView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class SchoolSearchPresenter extends ApiPresenter<SchoolListView, ApiService> {
    public SchoolSearchPresenter(Activity activity, SchoolListView view, Class cls) {
        super(activity, view, cls);
    }

    public void searchSchools(String str) {
        Map<String, Object> params = RequestParams.getInstance().getParams();
        // The raw string is sent as schoolName with no trimming or empty check, so an empty search
        // is still sent.
        params.put("schoolName", str);
        this.api.getSchools(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) this.activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<List<SchoolBean>>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<List<SchoolBean>> rBaseResponse) {
                        // If getView() returns null when the response arrives, the list is dropped
                        // rather than dereferenced.
                        if (SchoolSearchPresenter.this.getView() != null) {
                            SchoolSearchPresenter.this.getView().showSchoolList(rBaseResponse.getData());
                        }
                    }
                });
    }
}
