/*
 * Logs a user in by password or SMS code, then chains a second request for the profile and stores
 * the resulting user in UserSession. loginWithCredentials picks the endpoint, and
 * handleLoginResponse runs inside flatMap on the io scheduler to save the token and role and
 * choose the profile request. The observer's onSuccess builds the UserBean from that profile. A
 * response code other than 1 becomes an empty stream, so onSuccess is skipped and showLoginIssue
 * reports it on the UI thread instead.
 */
package app.presenter2;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.jaldezo.library_base.bean.ClassBean;
import com.jaldezo.library_base.bean.PortBean;
import com.jaldezo.library_base.bean.StuBean;
import com.jaldezo.library_base.bean.UserBean;
import com.jaldezo.library_base.http.RBaseResponse;
import com.jaldezo.model_main.R;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.base.ApiPresenter;
import app.http.BaseObserver;
import app.util.JsonUtils;
import app.util.PrefStore;
import app.util.RequestParams;
import app.util.UserSession;
import app.api2.ApiService;
import app.ui.callback.ScheduleView;
import com.blankj.utilcode.util.StringUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;

public class LoginPresenter extends ApiPresenter<ScheduleView, ApiService> {
    public LoginPresenter(Activity activity, ScheduleView view) {
        super(activity, view, ApiService.class);
    }

    //密码登录/验证码登录
    public void loginWithCredentials(String mobile, String pwd, String code) {
        Map<String, Object> params = RequestParams.getInstance().getParams();
        params.put("mobile", mobile);
        Observable<RBaseResponse<Object>> ob;
        // TextUtils.isEmpty treats null and "" alike: pwd "" with code "123456" goes to
        // mobileLogin with mobile and code, while any non-empty pwd goes to userLogin and code is
        // not sent.
        if (TextUtils.isEmpty(pwd)) {
            params.put("code", code);
            ob = this.api.mobileLogin(toJsonBody(params));
        } else {
            params.put("password", pwd);
            ob = this.api.userLogin(toJsonBody(params));
        }
        ob.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(rBaseResponse -> {
                })
                .observeOn(Schedulers.io())
                .flatMap(rBaseResponse -> handleLoginResponse(rBaseResponse))
                .compose(((RxAppCompatActivity) this.activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> rBaseResponse) {
                        JsonObject asJsonObject = JsonUtils.convert(rBaseResponse.getData(), JsonObject.class);
                        UserBean user = JsonUtils.convert(asJsonObject.get("user"), UserBean.class);
                        if (user != null) {
                            //保存个人数据
                            if (UserSession.isTeacher()) {
                                user.setTeacher2class(JsonUtils.convertToList(asJsonObject.get("teacherpositionList"), ClassBean.class));
                                getView().showSchedule();
                            } else {
                                List<StuBean> stuBeans = JsonUtils.convertToList(asJsonObject.get("stu"), StuBean.class);
                                int student_id = PrefStore.getInstance().getSelectedStuId();
                                // A stored selected id of 0 skips reordering. Otherwise the
                                // matching student is swapped into index 0: with selected id 7 and
                                // ids [3, 5, 7], the list becomes [7, 5, 3], because the former
                                // first entry takes the old slot rather than shifting.
                                if (student_id != 0) {
                                    for (int i2 = 0; i2 < stuBeans.size(); i2++) {
                                        if (student_id == stuBeans.get(i2).getId()) {
                                            Collections.swap(stuBeans, i2, 0);
                                            break;
                                        }
                                    }
                                }
                                user.setStuBeans(stuBeans);
                                user.setAddStu(asJsonObject.get("addStu").getAsBoolean());
                                // An empty student list goes to refreshSchedule, the same callback
                                // used when the login response carries the bind-student message.
                                if (stuBeans.size() == 0) getView().refreshSchedule();
                                else getView().showSchedule();
                            }
                            //port_list保存用户对象到数据中
                            List<PortBean> portBeans = JsonUtils.convertToList(asJsonObject.get("portList"), PortBean.class);
                            user.setPort_list(portBeans);
                            // The user is saved only after students, the addStu flag and ports are
                            // attached; a null user saves nothing and ends in showScheduleLoading.
                            UserSession.saveUser(user);
                            return;
                        }
                        getView().showScheduleLoading();
                    }
                });
    }

    //发送登录验证码
    public void sendLoginCode(String str) {
        // Unlike the other requests, the map starts empty instead of coming from RequestParams, so
        // only mobile and usage "login" are put into it.
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", str);
        params.put("usage", "login");
        this.api.sendSmsCode(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) this.activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> rBaseResponse) {
                        getView().hideSchedule();
                    }
                });
    }

    /**
     * Returns the next source for flatMap. On code 1 the token and roletag are stored first.
     * Teachers then fetch getTeacherUserInfo. A response whose message equals the bind-student
     * text saves phone and name, triggers refreshSchedule and issues no further request. Everyone
     * else fetches getUserInfo. Any other code schedules showLoginIssue and returns
     * Observable.empty(), which completes without calling onSuccess.
     */
    private ObservableSource handleLoginResponse(RBaseResponse rBaseResponse) throws Exception {
        if (rBaseResponse.getCode() == 1) {
            //获取成功后，存储token,请求user_data数据
            JsonObject asJsonObject = JsonUtils.convert(rBaseResponse.getData(), JsonObject.class);
            UserSession.saveToken(asJsonObject.get("token").getAsString());
            UserSession.saveRole(asJsonObject.get("roletag").getAsString());
            Map<String, Object> params = RequestParams.getInstance().getParams();
            if (UserSession.isTeacher()) {
                return LoginPresenter.this.api.getTeacherUserInfo(toJsonBody(params));
            }
            if (asJsonObject.has("message") && "请先绑定学生sn码".equals(asJsonObject.get("message").getAsString())) {
                UserBean userBean = JsonUtils.convert(asJsonObject.get("user"), UserBean.class);
                UserSession.savePhone(userBean.getMobile());
                UserSession.saveUserName(userBean.getName());
                // runOnUiThread is needed because this runs on the io scheduler while the view
                // must be touched on the main thread.
                LoginPresenter.this.activity.runOnUiThread(() -> getView().refreshSchedule());
                return Observable.empty();
            }
            return LoginPresenter.this.api.getUserInfo(toJsonBody(params));
        } else {
            LoginPresenter.this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoginIssue(rBaseResponse);
                }
            });
            return Observable.empty();
        }
    }

    //弹出登录异常提示信息
    private void showLoginIssue(RBaseResponse rBaseResponse) {
        // Codes 1001 and 402 end the session: a null message or one containing "token" shows
        // token_error, then user data is cleared, all activities are finished and the app routes
        // to /main/login. Other codes show the server message, or request_error when it is null or
        // empty, and only dismiss the dialog.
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
