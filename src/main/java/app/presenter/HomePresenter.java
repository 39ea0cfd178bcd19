/*
 * Loads the home screen's data: school index content, a badge device's location, online state and
 * battery, and unread message counts. Each public method is one request built from the shared
 * parameter map, run on the IO scheduler, bound to the activity's DESTROY event and delivered on
 * the main thread to HomeIndexView. bindSn and loadSnInfo also call onSessionReset on the view
 * whenever the base observer shows a message. Results are either passed through raw or picked out
 * of the JSON data object with defaults for missing fields.
 */
package app.presenter;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.jaldezo.library_base.bean.HomeIndexBean;
import com.jaldezo.library_base.http.RBaseResponse;
import com.jaldezo.model_home.bean.ChildSnBean;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.api.SchoolApi;
import app.base.ApiPresenter;
import app.http.BaseObserver;
import app.util.JsonUtils;
import app.util.RequestParams;
import app.util.UserSession;
import app.view.HomeIndexView;

import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomePresenter extends ApiPresenter<HomeIndexView, SchoolApi> {
    /**
     * The raw Class is cast unchecked to Class<SchoolApi>. Because of erasure this cast cannot
     * fail at runtime, whatever class is passed.
     */
    public HomePresenter(Activity activity, HomeIndexView v, Class appApiClass) {
        super(activity, v, (Class<SchoolApi>) appApiClass);
    }

    /**
     * 校徽即时位置（电量随之刷新）。The showMessage override keeps the base handling and also calls
     * onSessionReset.
     */
    public void bindSn(String sn) {
        Map<String,Object> params = RequestParams.getInstance().getParams();
        params.put("sn",sn);
        api.getImmediateLocation(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity)activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView(),false,false) {
                    @Override
                    public void showMessage(RBaseResponse<Object> response) {
                        // The base message handling runs first, then the view is told to reset its
                        // session state.
                        super.showMessage(response);
                        getView().onSessionReset();
                    }

                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        // The raw response is handed to the view with no conversion.
                        getView().showSn(response);
                    }
                });
    }

    /**
     * 监听：让校徽回拨家长手机。Sends the device sn with the logged-in user's mobile. Success only
     * shows the server's message.
     */
    public void releaseSn(String sn) {
        Map<String,Object> params = RequestParams.getInstance().getParams();
        params.put("sn",sn);
        // The mobile number comes from the logged-in user, so a user must be in the session before
        // this is called.
        params.put("mobile", UserSession.getUser().getMobile());
        api.sendMobileCode(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity)activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        ToastUtils.showShort(response.getMessage());
                    }
                });
    }

    public void loadHomeIndex(int schoolId) {
        Map<String,Object> params = RequestParams.getInstance().getParams();
        params.put("schoolid",schoolId);
        // Sends type 2 for teachers and 1 for everyone else.
        params.put("type", UserSession.isTeacher()? 2:1);
        api.initIndexMessage(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity)activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<HomeIndexBean>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<HomeIndexBean> response) {
                        // The response is already typed as HomeIndexBean, so its data is passed on
                        // without JSON conversion.
                        getView().showHomeIndex(response.getData());
                    }
                });
    }

    public void loadSnInfo(String sn) {
        Map<String,Object> params = RequestParams.getInstance().getParams();
        params.put("sn",sn);
        api.getEquipmentOnline(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity)activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView(),false) {
                    @Override
                    public void showMessage(RBaseResponse<Object> response) {
                        super.showMessage( response);
                        // Same reset-on-message behaviour as bindSn.
                        getView().onSessionReset();
                    }

                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        JsonObject data = JsonUtils.convert(response.getData(),JsonObject.class);
                        // snInfo is converted twice: once into the bean passed to the view, and
                        // once into a JsonObject so optional fields can be tested with has().
                        ChildSnBean.DataDTO.SnInfoDTO snInfo = JsonUtils.convert(data.get("snInfo"), ChildSnBean.DataDTO.SnInfoDTO.class);
                        JsonObject snInfoOb = JsonUtils.convert(data.get("snInfo"), JsonObject.class);
                        // onLine defaults to 0 when the field is absent.
                        int onLine = 0;
                        if (snInfoOb.has("onLine")) {
                             onLine = snInfoOb.get("onLine").getAsInt();
                        }
                        // Battery defaults to 0 when batt is absent. For example, snInfo
                        // {"onLine":1} ends in showSnInfo(1, snInfo, 0).
                        if (snInfoOb.has("batt")) {
                            int battery = snInfoOb.get("batt").getAsInt();
                            getView().showSnInfo(onLine,snInfo,battery);
                        } else  {
                            getView().showSnInfo(onLine,snInfo,0);
                        }

                    }
                });
    }

    public void loadUnreadCount(int teacherId) {
        Map<String,Object> params = RequestParams.getInstance().getParams();
        params.put("teacherid",teacherId);
        api.getUnreadSchoolMessageCount(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity)activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView(),false) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        JsonObject data = JsonUtils.convert(response.getData(),JsonObject.class);
                       // A data object with no num key reports 0 unread. Otherwise num is read as
                       // an int.
                       if (data.get("num") == null) {
                           getView().showUnread(0);
                       } else {
                           int unread = data.get("num").getAsInt();
                           getView().showUnread(unread);
                       }
                    }
                });
    }

    public void loadCount(int userId) {
        Map<String,Object> params = RequestParams.getInstance().getParams();
        // The user id is sent under teacherid for teachers and under custodianid for anyone else.
        String key = UserSession.isTeacher() ? "teacherid":"custodianid";
        params.put(key,userId);
        api.selectNoReadingMessageBoard(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity)activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView(),false) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        // The count is taken from the num field of the data object and shown
                        // as-is.
                        int count = JsonUtils.convert(response.getData(),JsonObject.class).get("num").getAsInt();
                        getView().showCount(count);
                    }
                });
    }
}
