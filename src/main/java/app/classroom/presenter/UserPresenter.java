/*
 * Handles the signed-in user's session for an ActionView: switching to a role and loading that
 * role's user, refreshing the stored user, signing out and changing the avatar. Switching chains
 * two requests with flatMap. switchPort returns a token, which is held in an AtomicReference and
 * sent to the teacher or general user-info call. The token, role and user are written to
 * UserSession only once a user is parsed from the second answer. A failed first answer ends the
 * chain empty and is handled on the UI thread, where expired-session codes clear the session and
 * open the login route.
 */
package app.classroom.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.jaldezo.library_base.bean.ClassBean;
import com.jaldezo.library_base.bean.PortBean;
import com.jaldezo.library_base.bean.StuBean;
import com.jaldezo.library_base.bean.UserBean;
import com.jaldezo.library_base.http.RBaseResponse;
import com.jaldezo.model_mine.R;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.base.ApiPresenter;
import app.http.BaseObserver;
import app.mine.view.ActionView;
import app.network.api.ApiService;
import app.util.JsonUtils;
import app.util.PrefStore;
import app.util.RequestParams;
import app.util.UserSession;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;

public class UserPresenter extends ApiPresenter<ActionView, ApiService> {

    public UserPresenter(Activity activity, ActionView view, Class clazz) {
        super(activity, view, clazz);
    }

    /**
     * Second step of loadUserInfo, run inside flatMap on an IO thread. Code 1 counts as success:
     * the token from the data is stored in token. It is then sent to getTeacherUserInfo when
     * roleTag is exactly "teacher", and to getUserInfo for any other role. Any other code returns
     * an empty Observable, so no item reaches the subscriber.
     */
    private ObservableSource loginRequest(final AtomicReference token, final String roleTag, RBaseResponse response) throws Exception {
        if (response.getCode() == 1) {
            // keep the new token and fetch the user info with it
            JsonObject jsonObject = JsonUtils.convert(response.getData(), JsonObject.class);
            String tokenStr = jsonObject.get("token").getAsString();
            token.set(tokenStr);
            Map<String, Object> map = RequestParams.create()
                    .build();
            map.put("token", token.get());
            if ("teacher".equals(roleTag)) {
                return api.getTeacherUserInfo(ApiPresenter.toJsonBody(map));
            }
            return api.getUserInfo(ApiPresenter.toJsonBody(map));
        } else {
            // This method runs on an IO thread, so the toasts, dialog and navigation in
            // handleResponseError are posted to the UI thread.
            activity.runOnUiThread(() -> handleResponseError(response));
            return Observable.empty();
        }
    }

    /**
     * Codes 1001 and 402 end the session. After the toast, the dialog is closed, user data is
     * cleared, every activity is finished and the login route is opened. Any other code only shows
     * the server message, or the generic request error when that message is empty, and then closes
     * the dialog.
     */
    private void handleResponseError(RBaseResponse response) {
        if (response.getCode() == 1001 || response.getCode() == 402) {
            // A missing message counts as a token message.
            if (response.getMessage() == null || response.getMessage().contains("token"))
                ToastUtils.showShort(StringUtils.getString(R.string.token_error));
            else ToastUtils.showShort(response.getMessage());
            getView().dismissDialog();
            UserSession.clearUserData();
            ActivityUtils.finishAllActivities(true);
            ARouter.getInstance()
                    .build("/main/login")
                    .navigation();
        } else {
            String message = response.getMessage();
            if (TextUtils.isEmpty(message)) {
                ToastUtils.showShort(StringUtils.getString(R.string.request_error));
            } else {
                ToastUtils.showShort(message);
            }
            getView().dismissDialog();
        }
    }

    public void loadUserInfo(int userId, final String type) {
        final Map<String, Object> map = RequestParams.create()
                .build();
        map.put("id", userId);
        map.put("roletag", type);
        // Carries the token from the flatMap step on the IO thread to onSuccess on the main
        // thread. It is saved to UserSession only once a user has been parsed.
        final AtomicReference<String> token = new AtomicReference<>();
        api.switchPort(ApiPresenter.toJsonBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<RBaseResponse<Object>>() {
                    @Override
                    public void accept(RBaseResponse<Object> response) throws Exception {
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<RBaseResponse<Object>, ObservableSource<RBaseResponse<Object>>>() {
                    @Override
                    public ObservableSource<RBaseResponse<Object>> apply(RBaseResponse<Object> response) throws Exception {
                        return UserPresenter.this.loginRequest(token, type, response);
                    }
                })
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        JsonObject jsonObject = JsonUtils.convert(response.getData(), JsonObject.class);
                        UserBean userBean = JsonUtils.convert(jsonObject.get("user"), UserBean.class);
                        // A response without a user sends the view to onSubmit and saves nothing,
                        // not even the token.
                        if (userBean != null) {
                            UserSession.saveToken(token.get());
                            UserSession.saveRole(type);
                            if (UserSession.isTeacher()) {
                                List<ClassBean> classBeans = JsonUtils.convertToList(jsonObject.get("teacherpositionList"), ClassBean.class);
                                userBean.setTeacher2class(classBeans);
                                getView().onSwitchIdentitySuccess();
                            } else {
                                List<StuBean> stuBeans = JsonUtils.convertToList(jsonObject.get("stu"), StuBean.class);
                                // With no students the view gets onLoadMore instead of
                                // onSwitchIdentitySuccess. The user is still saved below, without
                                // a student list or an addStu value.
                                if (stuBeans.size() == 0) {
                                    getView().onLoadMore();
                                } else {
                                    // move the previously selected student to the front
                                    int stuId = PrefStore.getInstance().getSelectedStuId();
                                    // A stored id of 0 skips the search. Collections.swap
                                    // exchanges two places rather than shifting the list: for ids
                                    // [5, 8, 9] with 9 selected, i is 2 and the list becomes [9,
                                    // 8, 5].
                                    if (stuId != 0) {
                                        for (int i = 0; i < stuBeans.size(); i++) {
                                            if (stuId == stuBeans.get(i).getId()) {
                                                Collections.swap(stuBeans, i, 0);
                                                break;
                                            }
                                        }
                                    }
                                    userBean.setStuBeans(stuBeans);
                                    // The response must carry addStu whenever students are
                                    // present, because get returns null for a missing key and
                                    // getAsBoolean would then throw.
                                    userBean.setAddStu(jsonObject.get("addStu").getAsBoolean());
                                    getView().onSwitchIdentitySuccess();
                                }
                            }
                            // The portList field is optional; when it is absent, setPort_list is
                            // not called.
                            if (jsonObject.get("portList") != null) {
                                List<PortBean> portBeans = JsonUtils.convertToList(jsonObject.get("portList"), PortBean.class);
                                userBean.setPort_list(portBeans);
                            }
                            // The user is saved after the view callbacks above, for both roles,
                            // and also when the student list is empty.
                            UserSession.saveUser(userBean);
                        } else {
                            getView().onSubmit();
                        }
                    }
                });
    }

    /**
     * Reloads the user for the current role with the existing session and parses it like
     * loadUserInfo. Token and role are not re-saved, and onUserInfoRefreshed runs even when no user comes
     * back.
     */
    public void refreshUser() {
        (UserSession.isTeacher() ? api.getTeacherUserInfo(ApiPresenter
                .toJsonBody(RequestParams.create().build())) : api.getUserInfo(ApiPresenter
                .toJsonBody(RequestParams.create().build())))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView(), false) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        JsonObject jsonObject = JsonUtils.convert(response.getData(), JsonObject.class);
                        UserBean userBean = JsonUtils.convert(jsonObject.get("user"), UserBean.class);
                        if (userBean != null) {
                            if (UserSession.isTeacher()) {
                                List<ClassBean> classBeans = JsonUtils.convertToList(jsonObject.get("teacherpositionList"), ClassBean.class);
                                userBean.setTeacher2class(classBeans);
                            } else {
                                List<StuBean> stuBeans = JsonUtils.convertToList(jsonObject.get("stu"), StuBean.class);
                                // move the previously selected student to the front
                                int stuId = PrefStore.getInstance().getSelectedStuId();
                                // Unlike loadUserInfo, an empty student list is stored as it is,
                                // and addStu is still read from the response.
                                if (stuId != 0) {
                                    for (int i = 0; i < stuBeans.size(); i++) {
                                        if (stuId == stuBeans.get(i).getId()) {
                                            Collections.swap(stuBeans, i, 0);
                                            break;
                                        }
                                    }
                                }
                                userBean.setStuBeans(stuBeans);
                                userBean.setAddStu(jsonObject.get("addStu").getAsBoolean());
                            }
                            if (jsonObject.get("portList") != null) {
                                List<PortBean> portBeans = JsonUtils.convertToList(jsonObject.get("portList"), PortBean.class);
                                userBean.setPort_list(portBeans);
                            }
                            UserSession.saveUser(userBean);
                        }
                        getView().onUserInfoRefreshed();
                    }
                });
    }

    /**
     * Success, error and the showMessage path all call onSignedOut, so the view moves on whatever
     * the server answers.
     */
    public void logout() {
        api.logout(UserPresenter.this.toJsonBody(RequestParams.create().build()))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void showMessage(RBaseResponse<Object> response) {
                        getView().onSignedOut();
                    }

                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        getView().onSignedOut();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The parent's onError runs first, so BaseObserver's own error handling
                        // happens before the view is told it is signed out.
                        super.onError(e);
                        getView().onSignedOut();
                    }
                });
    }

    /**
     * Sends the image under imgurl with the current role tag and user name. On success the image
     * string itself is passed to showToast.
     */
    public void uploadAvatar(String imgUrl) {
        Map<String, Object> map = RequestParams.create()
                .build();
        map.put("roletag", UserSession.getRolePush());
        map.put("name", UserSession.getUser().getName());
        map.put("imgurl", imgUrl);
        api.updateUserInfo(ApiPresenter.toJsonBody(map))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        getView().showToast(imgUrl);
                    }
                });
    }

}
