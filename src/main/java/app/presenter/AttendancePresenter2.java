/*
 * Fetches a teacher's class list and pages through attendance sign-in records for one view. Each
 * request is built from the shared parameter map, runs on the IO scheduler, is bound to the
 * activity's DESTROY event and is delivered on the main thread. Paging state is pageNum, which
 * starts at 1 and advances after each accepted page. loadGeneration is a counter that lets
 * resetPage discard answers to requests sent before it, so a caller changing filters should call
 * resetPage before the next loadAttendance.
 */
package app.presenter;

import android.app.Activity;

import com.jaldezo.library_base.bean.AttendanceListBean;
import com.jaldezo.library_base.bean.GradeBean;
import com.jaldezo.library_base.http.RBaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.api.SchoolApi;
import app.base.ApiPresenter;
import app.http.BaseObserver;
import app.util.JsonUtils;
import app.util.RequestParams;
import app.util.UserSession;
import app.view.AttendanceGradeView;

import java.util.List;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AttendancePresenter2 extends ApiPresenter<AttendanceGradeView, SchoolApi> {
    /**
     * Page number for the next loadAttendance request. It only advances in the success callback,
     * so two calls made before any answer both send the same number.
     */
    private int pageNum = 1;
    /**
     * Raised by resetPage so responses to requests made before it are ignored.
     */
    private int loadGeneration = 0;
    public AttendancePresenter2(Activity activity, AttendanceGradeView v, Class<SchoolApi> schoolApiClass) {
        super(activity, v, schoolApiClass);
    }

    public void loadClassList(int role) {
        Map<String, Object> params = RequestParams.getInstance().getParams();
        params.put("role", role);
        params.put("teacherid", UserSession.getUser().getId());
       // The activity is cast to RxAppCompatActivity for lifecycle binding, so any other Activity
       // type throws ClassCastException here.
       api.getSignSelect(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        // The response data arrives untyped and is converted into a list of
                        // class/classroom entries before it reaches the view.
                        List<GradeBean.Data.ClassClassroomList> lists = JsonUtils.convertToList(response.getData(), GradeBean.Data.ClassClassroomList.class);
                        getView().showGrades(lists);
                    }
                });
    }

    public void loadAttendance(String key, int classGradeId, int classroomId, int attendDate, int attendState, int type) {
        Map<String, Object> params = RequestParams.getInstance().getParams();
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        params.put("type", type);
        params.put("date", key);
        params.put("classgradeid", classGradeId);
        params.put("classroomid", classroomId);
        params.put("attenceDate", attendDate);
        params.put("attenceState", attendState);
        params.put("teacherid", UserSession.getUser().getId());
        // Records the generation at send time. For example, a request sent at generation 0 whose
        // answer arrives after resetPage has raised the counter to 1 fails the check below and is
        // dropped.
        final int requestGeneration = loadGeneration;
        api.getSignList(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView(), pageNum == 1) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        if (requestGeneration != loadGeneration) {
                            return;
                        }
                        AttendanceListBean bean = JsonUtils.convert(response.getData(), AttendanceListBean.class);
                        // pageNum is read again when the answer arrives. Page 1 goes to
                        // showAttendanceRecords and every later page goes to showAttendanceList.
                        if (pageNum == 1) {
                            getView().showAttendanceRecords(bean);
                        } else {
                            getView().showAttendanceList(bean);
                        }

                        // A null list, or fewer rows than the page size of 20 sent above, marks
                        // the last page. For example, 13 rows triggers showEmpty.
                        if (bean.getAccountPupilSignInVosStatus() == null || bean.getAccountPupilSignInVosStatus().size() < 20) {
                            getView().showEmpty();
                        }
                        // The counter advances only for accepted answers, so a failed page is
                        // requested again with the same number.
                        pageNum++;
                    }
                });
    }

    public void resetPage() {
        pageNum = 1;
        loadGeneration++;
    }
}
