/*
 * Drives the teacher class screens by sending TeacherApi requests and routing each reply to a
 * ContractView callback. The single requests share one pattern: parameters come from
 * RequestParams, the call runs on the IO scheduler, it is disposed when the activity is destroyed,
 * and the callbacks run on the main thread. Most of them also call onRetry when they fail.
 * loadGradeAndClasses instead chains two calls: it fetches the grade list, then the class list for
 * a class chosen from it. When that grade reply fails, handleError either ends the session or
 * shows a toast.
 */
package app.teacher.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.jaldezo.library_base.bean.GradeBean;
import com.jaldezo.library_base.http.RBaseResponse;
import com.jaldezo.model_local.R;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.base.ApiPresenter;
import app.contract.ContractView;
import app.http.BaseObserver;
import app.teacher.api.TeacherApi;
import app.util.JsonUtils;
import app.util.RequestParams;
import app.util.UserSession;

import com.blankj.utilcode.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;
import java.util.Map;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TeacherClassPresenter extends ApiPresenter<ContractView, TeacherApi> {

    public TeacherClassPresenter(Activity activity, ContractView iBaseView) {
        super(activity, iBaseView, TeacherApi.class);
    }

    /**
     * Same as querySn with the flag set to true; querySn forwards the flag as both extra
     * BaseObserver arguments.
     */
    public void bindSn(String school){
        querySn(school, true);
    }

    /**
     * Looks up sn through getImmLocal. bindSn is passed twice to the BaseObserver constructor, and
     * after the base showMessage handling the view is also asked to retry.
     */
    public void querySn(String sn, boolean bindSn){
        Map<String, Object> params = RequestParams.getInstance().getParams();
        params.put("sn", sn);
        api.getImmLocal(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) this.activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView(), bindSn, bindSn){
                    @Override
                    public void showMessage(RBaseResponse<Object> objectRBaseResponse) {
                        super.showMessage(objectRBaseResponse);
                        getView().onRetry();
                    }

                    @Override
                    public void onSuccess(RBaseResponse<Object> observable) {
                        getView().onError(observable);
                    }
                });
    }

    /**
     * Fetches the class list, sending the schoolId argument as classgradeid together with type.
     * The reply goes to onDataLoaded, and a failure also calls onRetry.
     */
    public void loadClassGrade(int type, int schoolId){
        Map<String, Object> params = RequestParams.getInstance().getParams();
        params.put("classgradeid", schoolId);
        params.put("type", type);
        api.getTeacherClasses(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) this.activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().onRetry();
                    }

                    @Override
                    public void onSuccess(RBaseResponse<Object> it) {
                        getView().onDataLoaded(it);
                    }
                });
    }

    /**
     * Fetches the students of the class whose id is passed, sent as classroomid. The reply goes to
     * onInfoLoaded.
     */
    public void loadStudents(int schoolId){
        Map<String, Object> params = RequestParams.getInstance().getParams();
        params.put("classroomid", schoolId);
        api.getTeacherStudents(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) this.activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().onRetry();
                    }

                    @Override
                    public void onSuccess(RBaseResponse<Object> it) {
                        getView().onInfoLoaded(it);
                    }
                });
    }

    /**
     * Fetches the grade list, sending gradeId as classroomid along with schoolId. The reply goes
     * to onSubmitResult, the same callback that loadGradeAndClasses uses for its first reply.
     */
    public void loadGradeInfo(int type, int gradeId, int schoolId) {
        Map<String, Object> params = RequestParams.getInstance().getParams();
        params.put("type", type);
        params.put("classroomid", gradeId);
        params.put("schoolid", schoolId);
        api.getTeacherGrades(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) this.activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(this.getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> observable) {
                        getView().onSubmitResult(observable);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().onRetry();
                    }
                });
    }

    /**
     * Two-step load. The grade reply reaches the view through onSubmitResult inside
     * requestGradeClasses, and only the class-list reply reaches the observer below and
     * onDataLoaded. The arguments op and key are sent as classroomid and schoolid.
     */
    public void loadGradeAndClasses(int type, int op, int key){
        Map params = RequestParams.getInstance().getParams();
        params.put("type", type);
        params.put("classroomid", op);
        params.put("schoolid", key);
        // The first request runs on IO and passes an empty doOnNext on the main thread. The chain
        // then moves back to IO, so requestGradeClasses parses the data and builds the second
        // request off the main thread. The lifecycle binding comes after flatMap, so destroying
        // the activity disposes whichever request is running.
        this.api.getTeacherGrades(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(it -> {})
                .observeOn(Schedulers.io())
                // Chain the class list request onto the grade list result
                .flatMap(it -> this.requestGradeClasses(type, it))
                .compose(((RxAppCompatActivity) this.activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> it) {
                        getView().onDataLoaded(it);
                    }
                });
    }

    /**
     * Runs on an IO thread as the flatMap function, and code 1 counts as success here. Any other
     * code shows an error on the UI thread and returns an empty Observable, so no class-list item
     * is emitted. An exception thrown here, such as get(0) on an empty classClassroomList, reaches
     * the observer's onError through flatMap.
     */
    private ObservableSource requestGradeClasses(int type, RBaseResponse<Object> it) throws Exception{
        if(it.getCode() == 1){
            // View calls are posted with runOnUiThread because this method runs on an IO thread.
            // The post happens before the class request is built, so the grade list can show
            // before the class list arrives.
            this.activity.runOnUiThread(() -> this.deliverResponse(it));
            Map<String, Object> classParams = RequestParams.getInstance().getParams();
            List<GradeBean.Data.ClassClassroomList> classClassroomLists = JsonUtils.convertToList(
                    JsonUtils.convertViaString(it.getData(), JsonObject.class).get("classClassroomList"),
                    GradeBean.Data.ClassClassroomList.class);
            // Use the first class, or the second one when the first has id 0
            if(classClassroomLists.size() > 1){
                // Example: for ids [0, 7, 9] the first id is 0, so classgradeid is 7; for [5, 7]
                // it is 5. A one-item list uses its only entry even when that id is 0.
                GradeBean.Data.ClassClassroomList selected = classClassroomLists.get(0);
                if(selected.getId() != 0){
                    classParams.put("classgradeid", classClassroomLists.get(0).getId());
                }else{
                    classParams.put("classgradeid", classClassroomLists.get(1).getId());
                }
            }else{
                classParams.put("classgradeid", classClassroomLists.get(0).getId());
            }
            classParams.put("type", type);
            return this.api.getTeacherClasses(toJsonBody(classParams));
        }else{
            this.activity.runOnUiThread(() -> this.handleError(it));
            return Observable.empty();
        }
    }

    /**
     * Reached on the main thread through runOnUiThread, and hands the grade reply to
     * onSubmitResult.
     */
    private void deliverResponse(RBaseResponse<Object> response) {
        this.getView().onSubmitResult(response);
    }

    /**
     * Reached on the main thread for a grade reply whose code is not 1.
     */
    private void handleError(RBaseResponse<Object> response) {
        // Codes 1001 and 402: clear the session and return to the login screen
        if (response.getCode() == 1001 || response.getCode() == 402) {
            // A null message, or one that contains "token", gets the fixed token_error string
            // instead of the server text.
            if (response.getMessage() == null || response.getMessage().contains("token")) {
                ToastUtils.showShort(StringUtils.getString(R.string.token_error));
            } else {
                ToastUtils.showShort(response.getMessage());
            }

            // The dialog is dismissed first. Then the user data is cleared, every activity is
            // finished, and the login route is opened.
            this.getView().dismissDialog();
            UserSession.clearUserData();
            ActivityUtils.finishAllActivities(true);
            ARouter.getInstance().build("/main/login")
                    .navigation();
        } else {
            // Other codes keep the user signed in. TextUtils.isEmpty treats null and empty
            // messages alike and shows request_error for both.
            String msg = response.getMessage();
            if (TextUtils.isEmpty(msg)) {
                ToastUtils.showShort(StringUtils.getString(R.string.request_error));
            } else {
                ToastUtils.showShort(msg);
            }

            this.getView().dismissDialog();
        }
    }
}
