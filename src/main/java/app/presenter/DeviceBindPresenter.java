/*
 * Sends a verification-code request that pairs a device serial number with the logged-in user,
 * then shows the server's reply as a toast.
 */
package app.presenter;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.jaldezo.library_base.http.RBaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.api.SchoolApi;
import app.base.ApiPresenter;
import app.http.BaseObserver;
import app.util.RequestParams;
import app.util.UserSession;
import app.view.EmptyView;

import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Description:绑定设备 发送验证码
 */
public class DeviceBindPresenter extends ApiPresenter<EmptyView, SchoolApi> {
    /**
     * The API interface is fixed to SchoolApi, so callers pass only the activity and view.
     */
    public DeviceBindPresenter(Activity activity, EmptyView emptyView) {
        super(activity, emptyView, SchoolApi.class);
    }

    /**
     * 绑定SN
     */
    public void bindSn(String sn) {
        // The request carries the entered sn and the logged-in user's mobile. The subscription is
        // disposed when the activity is destroyed, and on success the server's message is shown as
        // a toast.
        Map<String, Object> nginxRequestMap = RequestParams.getInstance().getParams();
        nginxRequestMap.put("sn", sn);
        nginxRequestMap.put("mobile", UserSession.getUser().getMobile());
        api.sendMobileCode(toJsonBody(nginxRequestMap))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> resultResponse) {
                        ToastUtils.showShort(resultResponse.getMessage());
                    }
                });
    }

}
