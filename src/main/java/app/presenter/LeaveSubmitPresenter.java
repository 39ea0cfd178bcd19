/*
 * Submits one leave request, with student, parent, date range, leave type, notes and image URLs,
 * as a JSON body. The request runs on the IO scheduler, is bound to the activity's DESTROY event,
 * and on success calls onDone on the view on the main thread.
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
import app.view.VoidView;

import java.util.List;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LeaveSubmitPresenter extends ApiPresenter<VoidView, SchoolApi> {

    public LeaveSubmitPresenter(Activity activity, VoidView v, Class<SchoolApi> schoolApiClass) {
        super(activity, v, schoolApiClass);
    }

    public void submitLeave(int studentId, int parentId, String start, String end, String leaveType, String des, List<String> imgs) {
        Map<String, Object> params = RequestParams.getInstance().getParams();
        params.put("pupilid", studentId);
        params.put("custodianid", parentId);
        params.put("startDate", start);
        params.put("endDate", end);
        params.put("type", leaveType);
        params.put("notes", des);
        // The image list is put into the map as a List, so it goes into the JSON body as an array.
        params.put("imgurlList", imgs);
        api.addLeave(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {

                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        // Only success reaches onDone. Failures are left to BaseObserver's own
                        // handling.
                        getView().onDone();
                    }
                });
    }
}
