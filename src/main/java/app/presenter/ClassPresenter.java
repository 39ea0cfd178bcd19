/*
 * Drives a class-selection screen by chaining school API calls and pushing each result to a
 * StatusView. loadTeacherClasses runs three requests in sequence: the teacher's grade list, then
 * the class list for a chosen grade, then the course schedule for the first classroom with a
 * non-zero id. loadGradeClasses starts the same chain at the class list. The fetch helpers run
 * inside flatMap on the io scheduler, so they post view updates through activity.runOnUiThread. On
 * a code other than 1 or an empty classroom list they post an error handler and return an empty
 * Observable, which ends the chain without reaching onSuccess. Every subscription is bound to the
 * activity's DESTROY event, so the activity must be an RxAppCompatActivity or the cast fails.
 */
package app.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.jaldezo.library_base.bean.GradeBean;
import com.jaldezo.library_base.http.RBaseResponse;
import com.jaldezo.model_home.R;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.api.SchoolApi;
import app.base.ApiPresenter;
import app.http.BaseObserver;
import app.util.JsonUtils;
import app.util.RequestParams;
import app.util.UserSession;
import app.view.StatusView;

import com.blankj.utilcode.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.Map;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Description:班级选择
 */
public class ClassPresenter extends ApiPresenter<StatusView, SchoolApi> {
    /**
     * The API interface class is passed up to ApiPresenter, and every method here uses the
     * inherited api, activity and getView() members.
     */
    public ClassPresenter(Activity activity, StatusView statusView, Class<SchoolApi> schoolApiClass) {
        super(activity, statusView, schoolApiClass);

    }
    /**
     * Shows a toast for a failed response and closes the view's dialog. For codes 1001 and 402 it
     * also ends the session: the token_error text is shown when the message is null or contains
     * "token", otherwise the message itself, then user data is cleared, all activities are
     * finished and the /main/login route is opened. Any other code shows the message, or
     * request_error when the message is null or empty. Used by fetchClassroomByGrade.
     */
    private void handleLoginError(RBaseResponse response) {
        if (response.getCode() == 1001 || response.getCode() == 402) {
            // The null check comes first, so contains() is never called on a null message.
            if (response.getMessage() == null || response.getMessage().contains("token")) {
                ToastUtils.showShort(StringUtils.getString(R.string.token_error));
            } else {
                ToastUtils.showShort(response.getMessage());
            }
            getView().dismissDialog();
            // The stored user data is cleared before the activities are finished and the login
            // route is opened.
            UserSession.clearUserData();
            ActivityUtils.finishAllActivities(true);
            ARouter.getInstance().build("/main/login")
                    .navigation();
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
     * Hands the parsed grade data to the view's showFailure hook; fetchClassroomByGrade calls it
     * on the UI thread.
     */
    private void displayGradeInfo(GradeBean gradeBean) {
        getView().showFailure(gradeBean);
    }
    /**
     * flatMap step of loadGradeClasses that turns a class-list response into the course-schedule
     * request. Only code 1 with a non-empty classroom list continues: the response is re-parsed
     * into GradeBean, and the first classroom with a non-zero id becomes classroomid. The grade
     * data is shown through displayGrade. For ids [0, 0, 9] the request carries classroomid 9, and
     * if every id is 0 no classroomid is sent. Any other case posts handleRequestError and returns
     * Observable.empty().
     */
    private ObservableSource<RBaseResponse<Object>> fetchFirstClassroom(RBaseResponse rBaseResponse) throws Exception {
        if (rBaseResponse.getCode() == 1) {
            GradeBean gradeBean = JsonUtils.convertViaString(rBaseResponse, GradeBean.class);
            if (gradeBean.getData().getClassClassroomList().size() > 0) {
                Map<String, Object> params = RequestParams.getInstance().getParams();

                for (GradeBean.Data.ClassClassroomList classClassroomList : gradeBean.getData().getClassClassroomList()) {
                    if (classClassroomList.getId() != 0) {
                        params.put("classroomid", classClassroomList.getId());
                        break;
                    }
                }
                // This method runs on an io thread inside flatMap, so the view call is posted to
                // the UI thread.
                activity.runOnUiThread(() -> {
                    displayGrade(gradeBean);
                });
                return api.getCourseSchedule(
                        toJsonBody(params)
                );
            }
        }
        activity.runOnUiThread(() -> {
            handleRequestError(rBaseResponse);
        });
        // An empty source completes without emitting, so the subscriber's onSuccess is not called
        // on this path.
        return Observable.empty();
    }

    /**
     * Same view hook as displayGradeInfo, used by fetchFirstClassroom.
     */
    private void displayGrade(GradeBean gradeBean) {
        getView().showFailure(gradeBean);
    }
    /**
     * Same toast, dialog and logout rules as handleLoginError; used by fetchFirstClassroom.
     */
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
            ARouter.getInstance().build("/main/login")
                    .navigation();
        } else {
            String msg = rBaseResponse.getMessage();
            if (TextUtils.isEmpty(msg)) {
                ToastUtils.showShort(StringUtils.getString(R.string.request_error));
            } else {
                ToastUtils.showShort(msg);
            }
            getView().dismissDialog();
        }
    }

    /**
     * Hands the grade list to the view's showSuccess hook; fetchClassGrade calls it on the UI
     * thread.
     */
    private void displayClassBeans(GradeBean gradeBean) {
        getView().showSuccess(gradeBean);
    }

    /**
     * First flatMap step of loadTeacherClasses, which turns a grade-list response into the
     * class-list request. On code 1 with a non-empty list it sends the type of the user's first
     * teacher2class entry, when one exists, together with a classgradeid. It then shows the list
     * through displayClassBeans and returns getTeacherToClassList. Otherwise it posts
     * showRequestError and returns Observable.empty().
     */
    private ObservableSource<RBaseResponse<Object>> fetchClassGrade(RBaseResponse baseResponse) throws Exception {
        if (baseResponse.getCode() == 1) {
            GradeBean gradeBean = JsonUtils.convertViaString(baseResponse, GradeBean.class);
            if (gradeBean.getData().getClassClassroomList().size() > 0) {
                Map<String, Object> params = RequestParams.getInstance().getParams();
                if (UserSession.getUser().getTeacher2class() != null && UserSession.getUser().getTeacher2class().size() > 0) {
                    params.put("type", UserSession.getUser().getTeacher2class().get(0).getType());
                }
                // A leading entry with id 0 is skipped only when a second entry exists: ids [0,
                // 12, 15] give classgradeid 12, [7, 0] give 7, and a lone [0] still sends 0.
                if (gradeBean.getData().getClassClassroomList().get(0).getId() == 0 && (gradeBean.getData().getClassClassroomList().size() > 1)) {
                    params.put("classgradeid", gradeBean.getData().getClassClassroomList().get(1).getId());
                } else {
                    params.put("classgradeid", gradeBean.getData().getClassClassroomList().get(0).getId());
                }
                activity.runOnUiThread(() -> {
                    displayClassBeans(gradeBean);
                });

                return api.getTeacherToClassList(toJsonBody(params));
            }
        }
        activity.runOnUiThread(() -> {
            showRequestError(baseResponse);
        });
        return Observable.empty();
    }
    /**
     * Same toast, dialog and logout rules as handleLoginError; used by fetchClassGrade.
     */
    private void showRequestError(RBaseResponse rBaseResponse) {
        if (rBaseResponse.getCode() == 1001 || rBaseResponse.getCode() == 402) {
            if (rBaseResponse.getMessage() == null || rBaseResponse.getMessage().contains("token")) {
                ToastUtils.showShort(StringUtils.getString(R.string.token_error));
            } else {
                ToastUtils.showShort(rBaseResponse.getMessage());
            }
            getView().dismissDialog();
            UserSession.clearUserData();
            ActivityUtils.finishAllActivities(true);
            ARouter.getInstance().build("/main/login")
                    .navigation();
        } else {
            String msg = rBaseResponse.getMessage();
            if (TextUtils.isEmpty(msg)) {
                ToastUtils.showShort(StringUtils.getString(R.string.request_error));
            } else {
                ToastUtils.showShort(msg);
            }
            getView().dismissDialog();
        }
    }
    /**
     * Second flatMap step of loadTeacherClasses. From the class-list response it takes the first
     * classroom with a non-zero id as classroomid, shows the data through displayGradeInfo and
     * requests the course schedule. Its failure path matches fetchFirstClassroom but reports
     * through handleLoginError.
     */
    private ObservableSource<RBaseResponse<Object>> fetchClassroomByGrade(RBaseResponse baseResponse) throws Exception {
        if (baseResponse.getCode() == 1) {
            GradeBean gradeBean = JsonUtils.convertViaString(baseResponse, GradeBean.class);
            if (gradeBean.getData().getClassClassroomList().size() > 0) {
                Map<String, Object> params = RequestParams.getInstance().getParams();
                for (GradeBean.Data.ClassClassroomList Class : gradeBean.getData().getClassClassroomList()) {
                    if (Class.getId() != 0) {
                        params.put("classroomid", Class.getId());
                        break;
                    }
                }
                activity.runOnUiThread(() -> {
                    displayGradeInfo(gradeBean);
                });
                return api.getCourseSchedule(toJsonBody(params));
            }
        }
        activity.runOnUiThread(() -> {
            handleLoginError(baseResponse);
        });
        return Observable.empty();
    }
    /**
     * 更新课表
     */
    public void updateScheduleImage(int id, String imgUrl) {
        // Sends the schedule id with the new image URL; on success the view's showNothing is
        // called.
        Map<String, Object> nginxRequestMap = RequestParams.getInstance().getParams();
        nginxRequestMap.put("id", id);
        nginxRequestMap.put("scheduleImageurl", imgUrl);
        api.updateClassSchedule(toJsonBody(nginxRequestMap))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> resultResponse) {
                        getView().showNothing();
                    }
                });
    }

    /**
     * 选中班级
     */
    public void selectClassroom(int classroomid) {
        // A classroomid of 0 means nothing is selected: a select_class toast is shown and no
        // request is made.
        if (classroomid == 0) {
            ToastUtils.showShort(StringUtils.getString(R.string.select_class));
            return;
        }
        Map<String, Object> nginxRequestMap = RequestParams.getInstance().getParams();
        nginxRequestMap.put("classroomid", classroomid);
        // The schedule response is handed to showSubmitResult without parsing.
        api.getCourseSchedule(toJsonBody(nginxRequestMap))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> resultResponse) {
                        getView().showSubmitResult(resultResponse);
                    }
                });
    }

    /**
     * 年级选择 /老师选择 获取课表
     */
    public void loadGradeClasses(int classroomid) {
        Map<String, Object> nginxRequestMap = RequestParams.getInstance().getParams();
        // type and classgradeid are added only when the user has at least one teacher2class entry;
        // otherwise the argument is not sent at all. The argument is sent under the key
        // classgradeid.
        if (UserSession.getUser().getTeacher2class() != null && UserSession.getUser().getTeacher2class().size() > 0) {
            nginxRequestMap.put("type", UserSession.getUser().getTeacher2class().get(0).getType());
            nginxRequestMap.put("classgradeid", classroomid);
        }
        api.getTeacherToClassList(toJsonBody(nginxRequestMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(objectRBaseResponse -> {})
                .observeOn(Schedulers.io())
                .flatMap(objectRBaseResponse -> fetchFirstClassroom(objectRBaseResponse))
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    // After the base observer's message handling, showReady is called; onError
                    // below does the same after an error.
                    @Override
                    public void showMessage(RBaseResponse<Object> resultResponse) {
                        super.showMessage(resultResponse);
                        getView().showReady();
                    }

                    @Override
                    public void onSuccess(RBaseResponse<Object> resultResponse) {
                        getView().showSubmitResult(resultResponse);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        getView().showReady();
                    }
                });
    }


    /**
     * Uses the first teacher2class entry for type, classroomid and schoolid; with no entries the
     * grade-list request is sent without them. The response then flows through fetchClassGrade and
     * fetchClassroomByGrade, and the final schedule response reaches showSubmitResult.
     */
    public void loadTeacherClasses() {
        Map<String, Object> nginxRequestMap = RequestParams.getInstance().getParams();
        if (UserSession.getUser().getTeacher2class() != null && UserSession.getUser().getTeacher2class().size() > 0) {
            nginxRequestMap.put("type", UserSession.getUser().getTeacher2class().get(0).getType());
            nginxRequestMap.put("classroomid", UserSession.getUser().getTeacher2class().get(0).getClassroomid());
            nginxRequestMap.put("schoolid", UserSession.getUser().getTeacher2class().get(0).getSchoolid());
        }
       api.getTeacherToGradeList(toJsonBody(nginxRequestMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(objectRBaseResponse -> {})
                .observeOn(Schedulers.io())
                .flatMap(objectRBaseResponse -> fetchClassGrade(objectRBaseResponse))
                .observeOn(Schedulers.io())
                .flatMap(objectRBaseResponse -> fetchClassroomByGrade(objectRBaseResponse))
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void showMessage(RBaseResponse<Object> resultResponse) {
                        super.showMessage(resultResponse);
                        getView().showReady();
                    }

                    @Override
                    public void onSuccess(RBaseResponse<Object> resultResponse) {
                        getView().showSubmitResult(resultResponse);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        getView().showReady();
                    }
                });

    }



}
