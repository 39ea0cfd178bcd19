/*
 * Reads and changes one device's switch schedule and switch state, each keyed by its SN code, and
 * passes the results to a DeviceView. Every request follows the same chain. A RequestParams map
 * with the call's fields becomes a JSON body, and the call runs on the IO scheduler. It is dropped
 * when the RxAppCompatActivity is destroyed, and its success reaches the view on the main thread
 * through a BaseObserver. Loading is the only call whose view method gets data read from the
 * response; the others echo back what the caller sent.
 */
package app.classroom.presenter;

import android.app.Activity;

import com.jaldezo.library_base.http.RBaseResponse;
import com.jaldezo.model_mine.bean.DeviceBean;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.base.ApiPresenter;
import app.http.BaseObserver;
import app.mine.view.DeviceView;
import app.network.api.ApiService;
import app.util.JsonUtils;
import app.util.RequestParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class DevicePresenter extends ApiPresenter<DeviceView, ApiService> {

    public DevicePresenter(Activity activity, DeviceView view) {
        super(activity, view, ApiService.class);
    }

    /**
     * Fetches the switch times for one device. The response data is converted into a list of
     * DeviceBean.DataDTO before it reaches showDevices.
     */
    public void loadDevices(String snCode) {
        Map<String, Object> map = RequestParams.create()
                .build();
        map.put("snCode", snCode);
        api.getSwitchTime(ApiPresenter.toJsonBody(map))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        List<DeviceBean.DataDTO> data = JsonUtils
                                .convertToList(response.getData(), DeviceBean.DataDTO.class);
                        getView().showDevices(data);
                    }
                });
    }

    /**
     * The anonymous observer reads enable, which is why it is final. The view learns the new state
     * from this argument, not from the response.
     */
    public void enableDevice(String snCode, final boolean enable) {
        Map<String, Object> map = RequestParams.create()
                .build();
        map.put("snCode", snCode);
        map.put("enable", enable);
        api.setSwitchStatus(ApiPresenter.toJsonBody(map))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        getView().onSwitchChanged(enable);
                    }
                });
    }

    public void setDeviceSwitch(String snCode, String switchTime, int type,
                                boolean open, String id, boolean item) {
        Map<String, Object> map = RequestParams.create().build();
        // The id is sent only when item is true. With item false the request carries no id at all,
        // whatever id holds.
        if (item) {
            map.put("id", id);
        }
        map.put("snCode", snCode);
        // type 0 sets the switch-off time, any other value the switch-on time
        map.put(type == 0 ? "off" : "on", switchTime);
        // The type is sent as a field as well as choosing the key. For example, type 0 with
        // "07:00" sends off=07:00 and type=0, and onDeviceSetting then gets the same two values.
        map.put("type", type);
        api.setSwitchTime(ApiPresenter.toJsonBody(map))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        getView().onDeviceSetting(switchTime, type);
                    }
                });
    }

}
