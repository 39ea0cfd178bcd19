/*
 * Loads leave requests for a teacher's view, either directly for a classroom or by chaining
 * lookups. getRecord and getLeaveList are single requests. getLeaveByClassRoom fetches a class
 * list and then the leaves of its first usable classroom. getLeaveBySchool fetches a grade list,
 * then the class list of its first usable grade, then that classroom's leaves. Each intermediate
 * fetch* step runs on an IO thread. On code 1 it posts that response to the view on the UI thread
 * and returns the next request. Otherwise it shows an error on the UI thread and returns an empty
 * Observable, so the chain completes without onSuccess. Every observer's onError also clears the
 * view's list.
 */
package app.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.jaldezo.library_base.bean.GradeBean;
import com.jaldezo.library_base.http.RBaseResponse;
import com.jaldezo.model_home.R;
import com.jaldezo.model_home.bean.LeaveBean;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.api.SchoolApi;
import app.base.ApiPresenter;
import app.http.BaseObserver;
import app.util.JsonUtils;
import app.util.RequestParams;
import app.util.UserSession;
import app.view.LeaveListView;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;
import java.util.Map;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LeaveListPresenter extends ApiPresenter<LeaveListView, SchoolApi> {

    public LeaveListPresenter(Activity activity, LeaveListView v, Class<SchoolApi> schoolApiClass) {
        super(activity, v, schoolApiClass);
    }

    /**
     * Sends the grade-list request and passes the raw response to showCreated.
     */
    public void getRecord(int type, int classroomId, int schoolId) {
        Map<String, Object> params = RequestParams.getInstance().getParams();
        params.put("type", type);
        params.put("classroomid", classroomId);
        params.put("schoolid", schoolId);
        api.getTeacherToGradeList(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        getView().showCreated(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base error handling, clearList empties the view so no earlier
                        // results stay on screen.
                        super.onError(e);
                        getView().clearList();
                    }
        });
    }

    public void getLeaveList(int classroomId) {
        Map<String, Object> params = RequestParams.getInstance().getParams();
        params.put("classroomid", classroomId);
        api.getCustodianMailList(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        JsonObject object = JsonUtils.convert(response.getData(),JsonObject.class);
                        // Leaves are read from the list field of the response's data object.
                        List<LeaveBean.DataDTO.ListDTO> lists = JsonUtils.convertToList(object.get("list"), LeaveBean.DataDTO.ListDTO.class);
                        getView().showLeaves(lists);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().clearList();
                    }
                });
    }

    public void getLeaveByClassRoom(int type, int gradeId){
        Map<String, Object> params = RequestParams.getInstance().getParams();
        params.put("classgradeid", gradeId);
        params.put("type", type);
        api.getTeacherToClassList(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(rBaseResponse -> {})
                .observeOn(Schedulers.io())
                .flatMap(rBaseResponse -> fetchLeavesByClassroom(rBaseResponse))
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        JsonObject object = JsonUtils.convert(response.getData(),JsonObject.class);
                        List<LeaveBean.DataDTO.ListDTO> lists = JsonUtils.convertToList(object.get("list"), LeaveBean.DataDTO.ListDTO.class);
                        getView().showLeaves(lists);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().clearList();
                    }
                });
    }

    public void getLeaveBySchool(int type, int classroomId, int schoolId) {
        Map<String, Object> params = RequestParams.getInstance().getParams();
        params.put("type", type);
        params.put("classroomid", classroomId);
        params.put("schoolid", schoolId);
        api.getTeacherToGradeList(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(rBaseResponse -> {})
                .observeOn(Schedulers.io())
                .flatMap(rBaseResponse -> fetchByGrade(type, rBaseResponse))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(rBaseResponse -> {})
                .observeOn(Schedulers.io())
                .flatMap(rBaseResponse -> fetchByClassroomList(rBaseResponse))
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {

                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        JsonObject object = JsonUtils.convert(response.getData(),JsonObject.class);
                        List<LeaveBean.DataDTO.ListDTO> lists = JsonUtils.convertToList(object.get("list"), LeaveBean.DataDTO.ListDTO.class);
                        // The observer already runs on the main thread, and Activity.runOnUiThread
                        // runs the action at once when called from the UI thread.
                        activity.runOnUiThread(() -> postLeaves(lists));
                    }
                    private void postLeaves(List<LeaveBean.DataDTO.ListDTO> lists) {
                        getView().showLeaves(lists);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().clearList();
                    }
                });
    }

    /**
     * Hands a class-list response to showDetail. It is posted from fetchByClassroomList.
     */
    private void showData(RBaseResponse rBaseResponse) {
        getView().showDetail(rBaseResponse);
    }

    /**
     * Hands a grade-list response to showCreated. It is posted from fetchByGrade.
     */
    private void showClassroom(RBaseResponse rBaseResponse) {
        getView().showCreated(rBaseResponse);
    }


    /**
     * 请求失败时提示信息, token失效时清除登录信息并跳转登录页面
     */
    private void handleError(RBaseResponse rBaseResponse) {
        // Codes 1001 and 402 are treated as an ended session. A null message, or one containing
        // "token", shows the token_error string. The user data is then cleared, every activity is
        // finished and the app routes to /main/login.
        if (rBaseResponse.getCode() == 1001 || rBaseResponse.getCode() == 402) {
            if (rBaseResponse.getMessage() == null || rBaseResponse.getMessage().contains("token")) {
                ToastUtils.showShort(StringUtils.getString(R.string.token_error));
            } else {
                ToastUtils.showShort(rBaseResponse.getMessage());
            }
            getView().dismissDialog();
            UserSession.clearUserData();
            ActivityUtils.finishAllActivities(true);
            ARouter.getInstance().build("/main/login").navigation();
        } else {
            // Any other code shows the server message, or request_error when the message is empty,
            // and closes the dialog.
            String message = rBaseResponse.getMessage();
            if (TextUtils.isEmpty(message)) {
                ToastUtils.showShort(StringUtils.getString(R.string.request_error));
            } else {
                ToastUtils.showShort(message);
            }
            getView().dismissDialog();
        }
    }

    /**
     * Stage two of getLeaveBySchool runs on an IO thread, so every view call is posted through
     * runOnUiThread.
     */
    private ObservableSource<RBaseResponse<Object>> fetchByGrade(int type, RBaseResponse rBaseResponse) throws Exception {
        ObservableSource<RBaseResponse<Object>> empty = Observable.empty();
        if (rBaseResponse.getCode() == 1) {
            //请求成功
            activity.runOnUiThread(() -> showClassroom(rBaseResponse));

            Map<String, Object> params = RequestParams.getInstance().getParams();
            JsonObject object = JsonUtils.convert(rBaseResponse.getData(),JsonObject.class);
            // Grades come from the classClassroomList field of the data object.
            List<GradeBean.Data.ClassClassroomList> classroomLists = JsonUtils.convertToList(object.get("classClassroomList"), GradeBean.Data.ClassClassroomList.class);
            if (classroomLists != null && classroomLists.size() > 0) {
                //第一项id为0时取第二项
                if (classroomLists.get(0).getId() == 0 && classroomLists.size() > 1) {
                    params.put("classgradeid", classroomLists.get(1).getId());
                } else {
                    params.put("classgradeid", classroomLists.get(0).getId());
                }
                params.put("type", type);
                // The new parameter map carries only classgradeid and type.
                return api.getTeacherToClassList(toJsonBody(params));
            }
        }
        // Reached for a non-1 code, or for code 1 with a null or empty list. In that second case
        // handleError takes its non-session branch and shows the message or request_error.
        activity.runOnUiThread(() -> handleError(rBaseResponse));
        return empty;
    }

    /**
     * Stage three of getLeaveBySchool. The incoming response is the class list from stage two.
     */
    private ObservableSource<RBaseResponse<Object>> fetchByClassroomList(RBaseResponse rBaseResponse) throws Exception {
        ObservableSource<RBaseResponse<Object>> empty = Observable.empty();
        if (rBaseResponse.getCode() == 1) {
            //请求成功
            activity.runOnUiThread(() -> showData(rBaseResponse));

            Map<String, Object> params = RequestParams.getInstance().getParams();
            JsonObject object = JsonUtils.convert(rBaseResponse.getData(),JsonObject.class);
            List<GradeBean.Data.ClassClassroomList> classroomLists = JsonUtils.convertToList(object.get("classClassroomList"), GradeBean.Data.ClassClassroomList.class);
            if (classroomLists.size() > 0) {
                //第一项id为0时取第二项
                if (classroomLists.get(0).getId() == 0 && classroomLists.size() >= 2) {
                    params.put("classroomid", classroomLists.get(1).getId());
                } else {
                    params.put("classroomid", classroomLists.get(0).getId());
                }
                // Only classroomid is put on this request's parameter map.
                return api.getCustodianMailList(toJsonBody(params));
            }
        }
        // Reached for a non-1 code or an empty class list. handleRequestError applies the same
        // session and message rules as handleError.
        activity.runOnUiThread(() -> handleRequestError(rBaseResponse));
        return empty;
    }

    /**
     * The single follow-up step of getLeaveByClassRoom. It turns the class list into the
     * leave-list request for one classroom.
     */
    private ObservableSource<RBaseResponse<Object>> fetchLeavesByClassroom(RBaseResponse rBaseResponse) throws Exception {
        ObservableSource<RBaseResponse<Object>> empty = Observable.empty();
        if (rBaseResponse.getCode() == 1) {
            //请求成功
            activity.runOnUiThread(() -> showGrade(rBaseResponse));

            Map<String, Object> params = RequestParams.getInstance().getParams();
            JsonObject object = JsonUtils.convert(rBaseResponse.getData(),JsonObject.class);
            List<GradeBean.Data.ClassClassroomList> classroomLists = JsonUtils.convertToList(object.get("classClassroomList"), GradeBean.Data.ClassClassroomList.class);
            if (classroomLists.size() > 0) {
                //第一项id为0时取第二项
                if (classroomLists.get(0).getId() == 0 && classroomLists.size() >= 2) {
                    params.put("classroomid", classroomLists.get(1).getId());
                } else {
                    params.put("classroomid", classroomLists.get(0).getId());
                }
                return api.getCustodianMailList(toJsonBody(params));
            }
        }
        // handleLeaveError applies the same session and message rules as handleError.
        activity.runOnUiThread(() -> handleLeaveError(rBaseResponse));
        return empty;
    }


    private void showGrade(RBaseResponse rBaseResponse) {
        getView().showDetail(rBaseResponse);
    }

    private void handleRequestError(RBaseResponse rBaseResponse) {
        if (rBaseResponse.getCode() == 1001 || rBaseResponse.getCode() == 402) {
            if (rBaseResponse.getMessage() == null || rBaseResponse.getMessage().contains("token")) {
                ToastUtils.showShort(StringUtils.getString(R.string.token_error));
            } else {
                ToastUtils.showShort(rBaseResponse.getMessage());
            }
            getView().dismissDialog();
            UserSession.clearUserData();
            ActivityUtils.finishAllActivities(true);
            ARouter.getInstance().build("/main/login").navigation();
        } else {
            String message = rBaseResponse.getMessage();
            if (TextUtils.isEmpty(message)) {
                ToastUtils.showShort(StringUtils.getString(R.string.request_error));
            } else {
                ToastUtils.showShort(message);
            }
            getView().dismissDialog();
        }
    }

    private void handleLeaveError(RBaseResponse rBaseResponse) {
        if (rBaseResponse.getCode() == 1001 || rBaseResponse.getCode() == 402) {
            if (rBaseResponse.getMessage() == null || rBaseResponse.getMessage().contains("token")) {
                ToastUtils.showShort(StringUtils.getString(R.string.token_error));
            } else {
                ToastUtils.showShort(rBaseResponse.getMessage());
            }
            getView().dismissDialog();
            UserSession.clearUserData();
            ActivityUtils.finishAllActivities(true);
            ARouter.getInstance().build("/main/login").navigation();
        } else {
            String message = rBaseResponse.getMessage();
            if (TextUtils.isEmpty(message)) {
                ToastUtils.showShort(StringUtils.getString(R.string.request_error));
            } else {
                ToastUtils.showShort(message);
            }
            getView().dismissDialog();
        }
    }
}
