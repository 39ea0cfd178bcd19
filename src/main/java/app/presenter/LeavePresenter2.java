/*
 * Loads, chains and clears message-board data for a LeaveDetailView. Each public method builds a
 * request map from RequestParams and sends one SchoolApi call on the io scheduler. The result
 * reaches the view on the main thread, and the subscription is bound to the activity's DESTROY
 * event. Two methods chain calls. loadLeavesByType goes from a class list to the message board.
 * loadClassLeaves goes from a grade list to a class list to the message board. In those chains the
 * private fetch helpers run on the io scheduler and pick a classroom from the previous response.
 * They either return the next request or report the error and end the chain with an empty
 * observable. The activity must be an RxAppCompatActivity because every subscription casts it for
 * lifecycle binding.
 */
package app.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.jaldezo.library_base.bean.ClassBean;
import com.jaldezo.library_base.bean.GradeBean;
import com.jaldezo.library_base.http.RBaseResponse;
import com.jaldezo.model_home.R;
import com.jaldezo.model_home.bean.LeaveBean;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import com.blankj.utilcode.util.StringUtils;

import app.api.SchoolApi;
import app.base.ApiPresenter;
import app.http.BaseObserver;
import app.util.JsonUtils;
import app.util.RequestParams;
import app.util.UserSession;
import app.view.LeaveDetailView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;
import java.util.Map;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LeavePresenter2 extends ApiPresenter<LeaveDetailView, SchoolApi> {

    public LeavePresenter2(Activity activity, LeaveDetailView view) {
        super(activity, view, SchoolApi.class);
    }

    /**
     * Called through runOnUiThread from fetchClassTypes, so the grade-list response of
     * loadClassLeaves reaches showLeaveApproval on the main thread.
     */
    private void showResponse(RBaseResponse response) {
        getView().showLeaveApproval(response);
    }

    /**
     * Error path of fetchClassTypes, posted to the main thread. Codes 1001 and 402 end the
     * session: a toast is shown, the dialog is dismissed, the stored user is cleared, all
     * activities finish and the "/main/login" route opens. Any other code only shows a toast and
     * dismisses the dialog. That includes code 1 when the classroom list was null or empty.
     */
    private void handleError(RBaseResponse response) {
        if (response.getCode() == 1001 || response.getCode() == 402) {
            // The null check runs first, so contains is never called on a null message; a null or
            // token-related message shows the token_error text instead of the server text.
            if (response.getMessage() == null || response.getMessage().contains("token")) {
                ToastUtils.showShort(StringUtils.getString(R.string.token_error));
            } else {
                ToastUtils.showShort(response.getMessage());
            }
            getView().dismissDialog();
            UserSession.clearUserData();
            ActivityUtils.finishAllActivities(true);
            ARouter.getInstance().build("/main/login").navigation();
        } else {
            String msg = response.getMessage();
            // TextUtils.isEmpty treats both null and "" as missing, so either falls back to the
            // generic request_error text.
            if (TextUtils.isEmpty(msg)) {
                ToastUtils.showShort(StringUtils.getString(R.string.request_error));
            } else {
                ToastUtils.showShort(msg);
            }
            getView().dismissDialog();
        }
    }

    /**
     * Delivers the class-list response inside loadClassLeaves; it calls the same view method as
     * showClassList.
     */
    private void showGradeList(RBaseResponse response) {
        getView().showLeaveDetail(response);
    }

    /**
     * First flatMap step of loadLeavesByType, run on the io scheduler. On code 1 it posts the
     * class-list response to the view and parses data.classClassroomList. It then requests the
     * message board for the session teacher with one entry's classroom id and grade id. Any other
     * code, or an empty list, posts handleClassError and returns an empty observable, so the
     * subscriber's onSuccess never runs for that call.
     */
    private ObservableSource<RBaseResponse<Object>> fetchTeacherGradeClasses(RBaseResponse response) throws Exception {
        if (response.getCode() == 1) {
            // View calls go through runOnUiThread because this method runs on the io scheduler,
            // not the main thread.
            activity.runOnUiThread(() -> showClassList(response));
            Map<String, Object> params = RequestParams.getInstance().createParams();
            // The response data is first turned into a JsonObject, and only its classClassroomList
            // field is read into ClassClassroomList entries.
            List<GradeBean.Data.ClassClassroomList> classroomList = JsonUtils.convertToList(JsonUtils.convertViaString(response.getData(), JsonObject.class).get("classClassroomList"), GradeBean.Data.ClassClassroomList.class);
            params.put("teacherid", UserSession.getUser().getId());
            if (classroomList.size() > 0) {
                // Skips a leading entry whose id is 0 when a second entry exists. Example: ids [0,
                // 12, 15] pick index 1 (id 12); ids [0] keep index 0 with id 0; ids [7, 0] keep 7.
                if (classroomList.get(0).getId() == 0 && classroomList.size() >= 2) {
                    params.put("classroomid", classroomList.get(1).getId());
                    params.put("classgradeid", classroomList.get(1).getClassgradeid());
                } else {
                    params.put("classroomid", classroomList.get(0).getId());
                    params.put("classgradeid", classroomList.get(0).getClassgradeid());
                }
                return api.selectMessageBoard(ApiPresenter.toJsonBody(params));
            }
        }
        activity.runOnUiThread(() -> handleClassError(response));
        return Observable.empty();
    }

    /**
     * Second flatMap step of loadClassLeaves, run on the io scheduler. It uses the same entry
     * selection and message-board request as fetchTeacherGradeClasses. Success goes to
     * showGradeList and failure to handleGradeError.
     */
    private ObservableSource<RBaseResponse<Object>> fetchGradeClasses(RBaseResponse response) throws Exception {
        if (response.getCode() == 1) {
            activity.runOnUiThread(() -> showGradeList(response));
            Map<String, Object> params = RequestParams.getInstance().createParams();
            List<GradeBean.Data.ClassClassroomList> classroomList = JsonUtils.convertToList(JsonUtils.convertViaString(response.getData(), JsonObject.class).get("classClassroomList"), GradeBean.Data.ClassClassroomList.class);
            params.put("teacherid", UserSession.getUser().getId());
            if (classroomList.size() > 0) {
                if (classroomList.get(0).getId() == 0 && classroomList.size() >= 2) {
                    params.put("classroomid", classroomList.get(1).getId());
                    params.put("classgradeid", classroomList.get(1).getClassgradeid());
                } else {
                    params.put("classroomid", classroomList.get(0).getId());
                    params.put("classgradeid", classroomList.get(0).getClassgradeid());
                }
                return api.selectMessageBoard(ApiPresenter.toJsonBody(params));
            }
        }
        activity.runOnUiThread(() -> handleGradeError(response));
        return Observable.empty();
    }

    /**
     * First flatMap step of loadClassLeaves, applied to the grade-list response. On code 1 it
     * posts the response to showLeaveApproval and picks a classroom entry. It then requests the
     * teacher-to-class list with that entry's id sent as classgradeid. A failed code or a null or
     * empty list posts handleError and returns an empty observable.
     */
    private ObservableSource<RBaseResponse<Object>> fetchClassTypes(int type, RBaseResponse response) throws Exception {
        if (response.getCode() == 1) {
            activity.runOnUiThread(() -> showResponse(response));
            int classgradeid = 0;
            Map<String, Object> params = RequestParams.getInstance().createParams();
            List<GradeBean.Data.ClassClassroomList> classroomList = JsonUtils.convertToList(JsonUtils.convertViaString(response.getData(), JsonObject.class).get("classClassroomList"), GradeBean.Data.ClassClassroomList.class);
            // A null list is checked here as well as an empty one. size() > 1 is the same rule as
            // the size() >= 2 used in the other fetch helpers.
            if (classroomList != null && classroomList.size() > 0) {
                if (classroomList.get(0).getId() == 0 && classroomList.size() > 1) {
                    // Here the entry's own id, not getClassgradeid, becomes classgradeid. It is
                    // also kept in a local for the teacher2class match below.
                    params.put("classgradeid", classroomList.get(1).getId());
                    classgradeid = classroomList.get(1).getId();
                } else {
                    params.put("classgradeid", classroomList.get(0).getId());
                    classgradeid = classroomList.get(0).getId();
                }


                List<ClassBean> teacher2class = UserSession.getUser().getTeacher2class();
                // The first teacher2class entry whose classgradeid matches sets the type, and the
                // loop returns at once. Example: picked id 5, entries with classgradeid 3 (type 1)
                // and 5 (type 2) send type 2. With no entry for 5, the caller's type is sent.
                for (ClassBean classBean : teacher2class) {
                    if (classBean.getClassgradeid() == classgradeid) {
                        int ptype = classBean.getType();
                        params.put("type", ptype);
                        return api.getTeacherToClassList(ApiPresenter.toJsonBody(params));
                    }
                }
                params.put("type", type);
                return api.getTeacherToClassList(ApiPresenter.toJsonBody(params));
            }
        }
        activity.runOnUiThread(() -> handleError(response));
        return Observable.empty();
    }


    /**
     * Called from fetchTeacherGradeClasses on the main thread to hand the class-list response to
     * showLeaveDetail.
     */
    private void showClassList(RBaseResponse response) {
        getView().showLeaveDetail(response);
    }

    /**
     * Same handling as handleError, used when fetchGradeClasses stops the loadClassLeaves chain.
     */
    private void handleGradeError(RBaseResponse response) {
        if (response.getCode() == 1001 || response.getCode() == 402) {
            if (response.getMessage() == null || response.getMessage().contains("token")) {
                ToastUtils.showShort(StringUtils.getString(R.string.token_error));
            } else {
                ToastUtils.showShort(response.getMessage());
            }
            getView().dismissDialog();
            UserSession.clearUserData();
            ActivityUtils.finishAllActivities(true);
            ARouter.getInstance().build("/main/login").navigation();
        } else {
            String msg = response.getMessage();
            if (TextUtils.isEmpty(msg)) {
                ToastUtils.showShort(StringUtils.getString(R.string.request_error));
            } else {
                ToastUtils.showShort(msg);
            }
            getView().dismissDialog();
        }
    }

    /**
     * Same handling as handleError, used when fetchTeacherGradeClasses stops the loadLeavesByType
     * chain.
     */
    private void handleClassError(RBaseResponse response) {
        if (response.getCode() == 1001 || response.getCode() == 402) {
            if (response.getMessage() == null || response.getMessage().contains("token")) {
                ToastUtils.showShort(StringUtils.getString(R.string.token_error));
            } else {
                ToastUtils.showShort(response.getMessage());
            }
            getView().dismissDialog();
            UserSession.clearUserData();
            ActivityUtils.finishAllActivities(true);
            ARouter.getInstance().build("/main/login").navigation();
        } else {
            String msg = response.getMessage();
            if (TextUtils.isEmpty(msg)) {
                ToastUtils.showShort(StringUtils.getString(R.string.request_error));
            } else {
                ToastUtils.showShort(msg);
            }
            getView().dismissDialog();
        }
    }

    /**
     * Single message-board request for one classroom and grade, with teacherid taken from the
     * session user. Records come from the list field of data and go to showLeaveHistory. On error
     * the base observer's handling runs first, then the view's list is cleared.
     */
    public void loadLeaves(int classroomid, int classgradeid) {
        Map<String,Object> params = RequestParams.getInstance().createParams();
        params.put("classroomid", classroomid);
        params.put("teacherid", UserSession.getUser().getId());
        params.put("classgradeid", classgradeid);
        // Runs on the io scheduler and is disposed when the activity reaches DESTROY. It is
        // observed on the main thread, so onSuccess and onError can call the view directly.
        api.selectMessageBoard(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity)activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()){
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        // Converts data to a JsonObject and reads its list array into ListDTO
                        // records.
                        com.google.gson.JsonObject jsonObject = JsonUtils.convert(response.getData(), com.google.gson.JsonObject.class);
                        List<LeaveBean.DataDTO.ListDTO> leaveBeans = JsonUtils.convertToList(jsonObject.get("list"), LeaveBean.DataDTO.ListDTO.class);
                        getView().showLeaveHistory(leaveBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().clearLeaves();
                    }
                });
    }

    /**
     * Queries getClassroomTeacherSelect for one classroom, pupil and custodian and passes the
     * parsed list records to showPendingLeaves. There is no onError override, so failures get only
     * BaseObserver's handling and the view is not cleared.
     */
    public void loadPupilLeaves(int classroomid, int pupilId, int custordianId) {
        Map<String,Object> params = RequestParams.getInstance().createParams();
        params.put("classroomid", classroomid);
        params.put("pupilid", pupilId);
        params.put("custodianid", custordianId);
        api.getClassroomTeacherSelect(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity)activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        com.google.gson.JsonObject jsonObject = JsonUtils.convert(response.getData(), com.google.gson.JsonObject.class);
                        List<LeaveBean.DataDTO.ListDTO> leaveBeans = JsonUtils.convertToList(jsonObject.get("list"), LeaveBean.DataDTO.ListDTO.class);
                        getView().showPendingLeaves(leaveBeans);
                    }
                });
    }

    /**
     * Clears the message board (deleteAllMessageBoard) with the same body as NoticePresenter.confirmNotice.
     * The custodian id is sent only outside teacher sessions.
     */
    public void refreshLeaves(int teacherId, int pupilId, int custodianId) {
        Map<String,Object> params = RequestParams.getInstance().createParams();
        params.put("pupilid", pupilId);
        params.put("teacherid", teacherId);
        if (!UserSession.isTeacher()) {
            params.put("custodianid", custodianId);
        }
        api.deleteAllMessageBoard(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity)activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        // The response body is not read; reaching onSuccess is reported as
                        // showLeaveSuccess.
                        getView().showLeaveSuccess();
                    }
                });
    }

    /**
     * Sends classgradeid and type to getTeacherToClassList, then chains into
     * fetchTeacherGradeClasses for the message board. The view first receives the class-list
     * response through showLeaveDetail. If the second call goes through, it then receives the
     * records through showLeaveHistory. Any error clears the list.
     */
    public void loadLeavesByType(int type, int classgradeid) {
        Map<String,Object> params = RequestParams.getInstance().createParams();
        params.put("classgradeid", classgradeid);
        params.put("type", type);
        // The empty doOnNext sits between two observeOn calls, so the flatMap body runs on the io
        // scheduler. The final observeOn returns to the main thread before onSuccess.
        api.getTeacherToClassList(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {

                }).observeOn(Schedulers.io())
                .flatMap(response -> {
                    return fetchTeacherGradeClasses(response);
                }).observeOn(AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity)activity).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()){
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        com.google.gson.JsonObject jsonObject = JsonUtils.convert(response.getData(), com.google.gson.JsonObject.class);
                        List<LeaveBean.DataDTO.ListDTO> leaveBeans = JsonUtils.convertToList(jsonObject.get("list"), LeaveBean.DataDTO.ListDTO.class);
                        getView().showLeaveHistory(leaveBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().clearLeaves();
                    }
                });
    }


    /**
     * Requests the teacher-to-grade list for a type, classroom and school and passes the whole
     * response, not parsed records, to showLeaveApproval. It sends the same body as
     * loadClassLeaves but stops after this first call. Errors clear the view's list.
     */
    public void approveLeave(int type, int classroomId, int schoolId) {
        Map<String,Object> params = RequestParams.getInstance().createParams();
        params.put("type", type);
        params.put("classroomid", classroomId);
        params.put("schoolid", schoolId);
        api.getTeacherToGradeList(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity)activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        getView().showLeaveApproval(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().clearLeaves();
                    }
                });
    }

    /**
     * Three-call chain: teacher-to-grade list, then fetchClassTypes for the teacher-to-class list,
     * then fetchGradeClasses for the message board. The view receives showLeaveApproval,
     * showLeaveDetail and showLeaveHistory in that order. A non-1 code from the first or second
     * call shows the error and ends the chain with no history update. There is no onError
     * override, so the list is not cleared on failure.
     */
    public void loadClassLeaves(int type, int classroomId, int schoolId) {
        Map<String,Object> params = RequestParams.getInstance().createParams();
        params.put("type", type);
        params.put("classroomid", classroomId);
        params.put("schoolid", schoolId);
        api.getTeacherToGradeList(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {

                }).observeOn(Schedulers.io())
                .flatMap(response -> {
                    // type is passed on as the fallback used when no teacher2class entry matches
                    // the picked grade.
                    return fetchClassTypes(type,response);
                }).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {

                }).observeOn(Schedulers.io())
                .flatMap(response -> {
                    // Receives the teacher-to-class response produced by fetchClassTypes and turns
                    // it into the message-board request.
                    return fetchGradeClasses(response);
                }).observeOn(AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity)activity).bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()){

                    // Helper local to this observer; forwards the parsed records to
                    // showLeaveHistory.
                    private void showLeaves(List<LeaveBean.DataDTO.ListDTO> leaves) {
                        getView().showLeaveHistory(leaves);
                    };

                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        com.google.gson.JsonObject jsonObject = JsonUtils.convert(response.getData(), com.google.gson.JsonObject.class);
                        List<LeaveBean.DataDTO.ListDTO> leaveBeans = JsonUtils.convertToList(jsonObject.get("list"), LeaveBean.DataDTO.ListDTO.class);
                        // onSuccess already runs on the main thread after the last observeOn, so
                        // runOnUiThread here runs the update at once rather than queuing it.
                        activity.runOnUiThread(() -> showLeaves(leaveBeans));
                    }
                });
    }
}
