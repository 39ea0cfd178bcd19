/*
 * Wraps three single requests for a student screen, each sending one identifier and handing the
 * result to a ValueView. Each call runs on the io scheduler, is disposed when the activity is
 * destroyed and reports on the main thread. The activity must be an RxAppCompatActivity for the
 * lifecycle cast.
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
import app.view.ValueView;

import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StudentPresenter extends ApiPresenter<ValueView, SchoolApi> {
    public StudentPresenter(Activity activity, ValueView mView) {
        super(activity, mView, SchoolApi.class);
    }

    /**
     * Sends the id to deleteFamilyFence and, on success, passes the caller's list position to
     * showCountValue.
     */
    public void removeStudent(String id, int position) {
        Map<String, Object> nginxRequestMap = RequestParams.getInstance().getParams();
        nginxRequestMap.put("id", id);
        api.deleteFamilyFence(toJsonBody(nginxRequestMap))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> resultResponse) {
                        getView().showCountValue(position);
                    }
                });
    }

    /**
     * Requests getImmediateLocation for the serial number and passes the whole response, unparsed,
     * to showObject.
     */
    public void queryStudentBySn(String sn) {
        Map<String, Object> nginxRequestMap = RequestParams.getInstance().getParams();
        nginxRequestMap.put("sn", sn);
        api.getImmediateLocation(toJsonBody(nginxRequestMap))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> resultResponse) {
                        getView().showObject(resultResponse);
                    }
                });
    }

    /**
     * The student id is sent under the key stuid to getFamilyFence, and the raw response goes to
     * showStatus.
     */
    public void loadStudentInfo(String stuId) {
        Map<String, Object> nginxRequestMap = RequestParams.getInstance().getParams();
        nginxRequestMap.put("stuid", stuId);
        api.getFamilyFence(toJsonBody(nginxRequestMap))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> resultResponse) {
                        getView().showStatus(resultResponse);
                    }
                });
    }
}
