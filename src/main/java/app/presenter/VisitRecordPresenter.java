/*
 * Fetches a student's footprint records for a date range and passes the raw response to the view
 * on the main thread. The request runs on the IO scheduler and is bound to the activity's DESTROY
 * event.
 */
package app.presenter;

import android.app.Activity;

import com.jaldezo.library_base.http.RBaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.api.SchoolApi;
import app.base.ApiPresenter;
import app.http.BaseObserver;
import app.util.RequestParams;
import app.view.ObjectView;

import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VisitRecordPresenter extends ApiPresenter<ObjectView, SchoolApi> {


    public VisitRecordPresenter(Activity activity, ObjectView v) {
        // The API class is fixed to SchoolApi, so callers pass only the activity and view.
        super(activity, v, SchoolApi.class);
    }

    public void loadRecords(String startDate, String endDate, int studentId) {
        Map<String, Object> params = RequestParams.getInstance().getParams();
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        // The student id is sent under the snId key.
        params.put("snId", studentId);
        api.getPupilFootprint(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        // The untouched response goes to showResult, and the view does its own
                        // parsing.
                        getView().showResult(response);
                    }
                });
    }
}
