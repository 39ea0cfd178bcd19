/*
 * Binds a student SN code to the current guardian, then reloads and stores the user, and loads the
 * school, grade and classroom lists the bind form uses. bindSn posts the form and flatMaps through
 * handleBindResponse on the io scheduler. That step either requests getUserInfo or reports the
 * failure and ends the stream empty. The observer's onSuccess rebuilds the UserBean and saves it
 * with UserSession.saveUser. The three load methods are independent single requests that pass
 * their lists straight to the ClassListView, and every request binds to the activity's DESTROY
 * event and delivers on the main thread.
 */
package app.presenter2;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.jaldezo.library_base.bean.ClassBean;
import com.jaldezo.library_base.bean.GradeBean;
import com.jaldezo.library_base.bean.PortBean;
import com.jaldezo.library_base.bean.StuBean;
import com.jaldezo.library_base.bean.UserBean;
import com.jaldezo.library_base.http.RBaseResponse;
import com.jaldezo.model_main.R;
import com.jaldezo.model_main.bean.SchoolBean;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.base.ApiPresenter;
import app.http.BaseObserver;
import app.util.JsonUtils;
import app.util.PrefStore;
import app.util.RequestParams;
import app.util.UserSession;
import app.api2.ApiService;
import app.ui.callback.ClassListView;
import com.blankj.utilcode.util.StringUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;

//绑定SN码
public class SnBindPresenter extends ApiPresenter<ClassListView, ApiService> {
    public SnBindPresenter(Activity activity, ClassListView view, Class cls) {
        super(activity, view, cls);
    }

    /**
     * Arguments map in order to snCode, stuName, custodianName, mobile, schoolId, classgradeid,
     * classRoomId, snState and iccid.
     */
    public void bindSn(String str, String str2, String str3, String str4, int i, int i2, int i3, String str5, String str6) {
        Map<String, Object> params = RequestParams.getInstance().getParams();
        params.put("snCode", str);
        params.put("stuName", str2);
        params.put("custodianName", str3);
        params.put("mobile", str4);
        params.put("schoolId", i);
        params.put("classgradeid", i2);
        params.put("classRoomId", i3);
        params.put("snState", str5);
        params.put("iccid", str6);
        this.api.bindStudentByCustodian(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(rBaseResponse -> {
                })
                .observeOn(Schedulers.io())
                .flatMap(rBaseResponse -> handleBindResponse(rBaseResponse))
                .compose(((RxAppCompatActivity) this.activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> rBaseResponse) {
                        JsonObject asJsonObject = JsonUtils.convert(rBaseResponse.getData(), JsonObject.class);
                        UserBean user = JsonUtils.convert(asJsonObject.get("user"), UserBean.class);
                        // The student list is parsed before the null-user check but is only used
                        // when a user exists; a null user calls hideClassList and saves nothing.
                        List<StuBean> stuBeans = JsonUtils.convertToList(asJsonObject.get("stu"), StuBean.class);
                        if (user == null) {
                            getView().hideClassList();
                            return;
                        }
                        int student_id = PrefStore.getInstance().getSelectedStuId();
                        // The reordering matches the login flow: id 0 skips it, otherwise the
                        // match is swapped to index 0, so ids [4, 9] with 9 selected become [9,
                        // 4].
                        if (student_id != 0) {
                            for (int i = 0; i < stuBeans.size(); i++) {
                                if (student_id == stuBeans.get(i).getId()) {
                                    Collections.swap(stuBeans, i, 0);
                                    break;
                                }
                            }
                        }
                        user.setStuBeans(stuBeans);
                        user.setAddStu(asJsonObject.get("addStu").getAsBoolean());
                        //port_list与用户对象同时保存到数据中
                        List<PortBean> portBeans = JsonUtils.convertToList(asJsonObject.get("portList"), PortBean.class);
                        // When portList converts to null, the bean keeps whatever port list it was
                        // parsed with; the login flow sets it unconditionally.
                        if (portBeans != null) user.setPort_list(portBeans);
                        // Saving happens after students, addStu and ports are attached, so the
                        // stored user is complete before showClassLoading.
                        UserSession.saveUser(user);
                        getView().showClassLoading();
                    }
                });
    }

    public void loadSchools(int areaId) {
        Map<String, Object> params = RequestParams.getInstance().getParams();
        // The argument named areaId is sent as schoolid, and the result is the list of
        // SchoolBean.CampusBean for it.
        params.put("schoolid", areaId);
        this.api.getSchoolCampuses(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) this.activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<List<SchoolBean.CampusBean>>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<List<SchoolBean.CampusBean>> rBaseResponse) {
                        SnBindPresenter.this.getView().showCampuses(rBaseResponse.getData());
                    }
                });
    }

    public void loadClasses(int classgradeid) {
        Map<String, Object> params = RequestParams.getInstance().getParams();
        params.put("classgradeid", classgradeid);
        this.api.getClassrooms(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) this.activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<List<ClassBean>>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<List<ClassBean>> rBaseResponse) {
                        SnBindPresenter.this.getView().showClasses(rBaseResponse.getData());
                    }
                });
    }

    /**
     * Uses the same schoolid key as loadSchools but calls getClassGrades; the
     * GradeBean.Data.ClassClassroomList items go to showClassrooms.
     */
    public void loadGrades(int areaId) {
        Map<String, Object> params = RequestParams.getInstance().getParams();
        params.put("schoolid", areaId);
        this.api.getClassGrades(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) this.activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<List<GradeBean.Data.ClassClassroomList>>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<List<GradeBean.Data.ClassClassroomList>> rBaseResponse) {
                        SnBindPresenter.this.getView().showClassrooms(rBaseResponse.getData());
                    }
                });
    }

    /**
     * Code 1 becomes the getUserInfo request with the base params only. Any other code schedules
     * showBindFailureMessage on the UI thread, because this runs on io, and returns
     * Observable.empty(), which completes without onSuccess.
     */
    private ObservableSource handleBindResponse(RBaseResponse rBaseResponse) throws Exception {
        if (rBaseResponse.getCode() == 1) {
            //SN码绑定成功后，获取用户信息
            return SnBindPresenter.this.api.getUserInfo(toJsonBody(RequestParams.getInstance().getParams()));
        } else {
            SnBindPresenter.this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showBindFailureMessage(rBaseResponse);
                }
            });
            return Observable.empty();
        }
    }

    //绑定sn账失败显示提示信息
    private void showBindFailureMessage(RBaseResponse rBaseResponse) {
        // Codes 1001 and 402 treat the session as invalid: toast token_error when the message is
        // null or mentions token, else the message, then clear user data, finish every activity
        // and open /main/login. Other codes only toast the message, or request_error when it is
        // empty, and dismiss the dialog.
        if (rBaseResponse.getCode() == 1001 || rBaseResponse.getCode() == 402) {
            if (rBaseResponse.getMessage() == null || rBaseResponse.getMessage().contains("token"))
                ToastUtils.showShort(StringUtils.getString(R.string.token_error));
            else
                ToastUtils.showShort(rBaseResponse.getMessage());
            getView().dismissDialog();
            UserSession.clearUserData();
            ActivityUtils.finishAllActivities(true);
            ARouter.getInstance().build("/main/login").navigation();
        } else {
            String message = rBaseResponse.getMessage();
            if (TextUtils.isEmpty(message)) ToastUtils.showShort(StringUtils.getString(R.string.request_error));
            else ToastUtils.showShort(message);
            getView().dismissDialog();
        }
    }
}
