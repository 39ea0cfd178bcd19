/*
 * Fetches one pupil's sign-in record for a given date and hands it to the attendance view as an
 * AttendanceBean. The pupil id is kept in a field set by the constructor and replaceable with
 * setPupilId, so each load uses the latest id. The request runs on the IO scheduler, is delivered
 * on the main thread and is dropped once the activity is destroyed.
 */
package app.presenter;

import android.app.Activity;

import com.jaldezo.library_base.bean.AttendanceBean;
import com.jaldezo.library_base.http.RBaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.api.SchoolApi;
import app.base.ApiPresenter;
import app.http.BaseObserver;
import app.util.JsonUtils;
import app.util.RequestParams;
import app.util.UserSession;
import app.view.AttendanceView;

import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AttendancePresenter extends ApiPresenter<AttendanceView, SchoolApi> {
    public int pupilId = 0;

    public AttendancePresenter(int pupilId, Activity activity, AttendanceView view, Class<SchoolApi> model) {
        super(activity, view, model);
        this.pupilId = pupilId;
    }

    public void loadAttendance(String date) {
        Map<String, Object> params = RequestParams.getInstance().build();
        // The server tells roles apart by number: 2 for a teacher session, 1 for anyone else.
        params.put("type", UserSession.isTeacher() ? 2 : 1);
        params.put("date", date);
        params.put("id", pupilId);
        api.getSignInfo(ApiPresenter.toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).<RBaseResponse<Object>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> res) {
                        AttendanceBean bean = JsonUtils.convert(res.getData(), AttendanceBean.class);
                        getView().showAttendanceDetail(bean);
                    }
                });
    }

    public void setPupilId(int pupilId) {
        this.pupilId = pupilId;
    }
}
