/*
 * Sends a student-binding request with custodian details, then reloads the user profile and stores
 * it in UserSession. The bind reply decides what follows: code 1 chains into the user-info
 * request, and any other code is shown as an error while the chain ends with no item. The profile
 * reply is unpacked into a UserBean with its student list, add flag and ports before the
 * ProfileView is told to continue. Codes 1001 and 402 log the user out and reopen the login
 * screen.
 */
package app.presenter2;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.jaldezo.library_base.bean.PortBean;
import com.jaldezo.library_base.bean.StuBean;
import com.jaldezo.library_base.bean.UserBean;
import com.jaldezo.library_base.http.RBaseResponse;
import com.jaldezo.model_main.R;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import com.blankj.utilcode.util.StringUtils;
import app.api2.ApiService;
import app.base.ApiPresenter;
import app.http.BaseObserver;
import app.ui.callback.ProfileView;
import app.util.JsonUtils;
import app.util.PrefStore;
import app.util.RequestParams;
import app.util.UserSession;
import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StudentBindPresenter extends ApiPresenter<ProfileView, ApiService> {

    public StudentBindPresenter(Activity activity, ProfileView view, Class<ApiService> apiClass) {
        super(activity, view, apiClass);
    }

    /**
     * 绑定学生并刷新用户信息
     */
    public void bindStudent(String snCode, String stuName, String custodianName, String mobile, String snState, String iccid) {
        Map<String, Object> params = RequestParams.getInstance().getParams();
        params.put("snCode", snCode);
        params.put("stuName", stuName);
        params.put("custodianName", custodianName);
        params.put("mobile", mobile);
        params.put("snState", snState);
        params.put("iccid", iccid);
        api.bindStudentByCustodian(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {

                })
                .observeOn(Schedulers.io())
                .flatMap(this::refreshUserInfo)
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        // The data is expected to be an object with user, stu, addStu and portList
                        // members.
                        JsonObject data = JsonUtils.convert(response.getData(), JsonObject.class);
                        UserBean userBean = JsonUtils.convert(data.get("user"), UserBean.class);
                        List<StuBean> stuList = JsonUtils.convertToList(data.get("stu"), StuBean.class);
                        if (userBean != null) {
                            // Moves the remembered student to the front with a swap, not a shift:
                            // ids [5, 8, 9] with 9 selected become [9, 8, 5]. A zero id, or no
                            // match, leaves the order as received.
                            int selectedId = PrefStore.getInstance().getSelectedStuId();
                            if (selectedId != 0) {
                                for (int i = 0; i < stuList.size(); i++) {
                                    if (selectedId == stuList.get(i).getId()) {
                                        Collections.swap(stuList, i, 0);
                                        break;
                                    }
                                }
                            }
                            userBean.setStuBeans(stuList);
                            userBean.setAddStu(data.get("addStu").getAsBoolean());
                            List<PortBean> portList = JsonUtils.convertToList(data.get("portList"), PortBean.class);
                            // Ports are set only when present, so a missing portList keeps
                            // whatever the converted UserBean holds.
                            if (portList != null) {
                                userBean.setPort_list(portList);
                            }
                            // Saved before the view call, so the view already sees the updated
                            // session.
                            UserSession.saveUser(userBean);
                            getView().showProfileLoading();
                        } else {
                            // A reply with no user object skips saving and calls the other view
                            // method.
                            getView().showProfile();
                        }
                    }
                });
    }

    /**
     * 刷新用户信息
     */
    private ObservableSource<RBaseResponse<Object>> refreshUserInfo(RBaseResponse<Object> response) throws Exception {
        // Code 1 is the only success code here; the follow-up request sends just the RequestParams
        // entries.
        if (response.getCode() == 1) {
            return api.getUserInfo(toJsonBody(RequestParams.getInstance().getParams()));
        }
        // This runs on an IO thread, so the toasts and view calls are posted to the UI thread.
        // Observable.empty() then emits no item, so no response reaches onSuccess.
        activity.runOnUiThread(() -> handleErrorResponse(response));
        return Observable.empty();
    }

    /**
     * 处理错误响应
     */
    private void handleErrorResponse(RBaseResponse<Object> response) {
        if (response.getCode() == 1001 || response.getCode() == 402) {
            // A null message, or one that mentions token, shows the localized token error instead
            // of the server text.
            if (response.getMessage() == null || response.getMessage().contains("token")) {
                ToastUtils.showShort(StringUtils.getString(R.string.token_error));
            } else {
                ToastUtils.showShort(response.getMessage());
            }
            getView().dismissDialog();
            // Session data is cleared and all activities are finished before routing to
            // /main/login, so login starts with no stored user.
            UserSession.clearUserData();
            ActivityUtils.finishAllActivities(true);
            ARouter.getInstance().build("/main/login").navigation();
        } else {
            String message = response.getMessage();
            // isEmpty covers both null and empty messages, and either one falls back to the
            // generic request error.
            if (TextUtils.isEmpty(message)) {
                ToastUtils.showShort(StringUtils.getString(R.string.request_error));
            } else {
                ToastUtils.showShort(message);
            }
            getView().dismissDialog();
        }
    }
}
