/*
 * Asks the server about a school badge's SN code and a card ICCID, and reflects the answers on a
 * SwitchView. Both requests run on the IO scheduler, are cut off when the hosting activity is
 * destroyed, and deliver to the main thread through BaseObserver. The activity must therefore be
 * an RxAppCompatActivity, or the cast fails.
 */
package app.presenter2;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.jaldezo.library_base.http.RBaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.api2.ApiService;
import app.base.ApiPresenter;
import app.http.BaseObserver;
import app.ui.callback.SwitchView;
import app.util.JsonUtils;
import app.util.RequestParams;

import java.util.HashMap;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CardCheckPresenter extends ApiPresenter<SwitchView, ApiService> {

    /**
     * Always uses ApiService.class, so callers pass only the activity and the view.
     */
    public CardCheckPresenter(Activity activity, SwitchView switchView) {
        super(activity, switchView, ApiService.class);
    }

    /**
     * 检查校徽绑定
     */
    public void checkSchoolBinding(String snCode, String iccid) {
        Map<String, Object> params = RequestParams.getInstance().getParams();
        params.put("snCode", snCode);
        params.put("iccid", iccid);
        api.checkCustodianToBind(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        // A reply whose message contains the already-bound-to-a-phone-card phrase
                        // only shows a toast and leaves the switch untouched.
                        if (response.getMessage().contains("该校徽已绑定电话卡")) {
                            ToastUtils.showLong(response.getMessage());
                            return;
                        }
                        if (response.getData() != null) {
                            // The data is re-read from its toString form into a map; for data
                            // {isbindschool: true} the switch gets unbound = false.
                            Map<String, Object> dataMap = JsonUtils.fromJsonMap(response.getData().toString());
                            // Defaults to unbound when the map cannot be parsed, which matches the
                            // null-data branch below.
                            boolean unbound = true;
                            if (dataMap != null) {
                                unbound = !(Boolean) dataMap.get("isbindschool");
                            }
                            getView().updateSwitch(snCode, unbound);
                        } else {
                            getView().updateSwitch(snCode, true);
                        }
                    }
                });
    }

    /**
     * 检查卡信息
     */
    public void checkCardInfo(String snCode, String name, String iccid) {
        // Sent as form parts; the path value checkInfo sets this request apart from the other
        // reqcommon calls.
        Map<String, String> params = new HashMap<>();
        params.put("path", "checkInfo");
        params.put("cardNo", snCode);
        params.put("name", name);
        params.put("iccid", iccid);

        api.postRealnameForm(toFormBodies(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        // Only the reply message reaches the view; the data field is ignored.
                        getView().showSwitchStatus(response.getMessage());
                    }
                });
    }
}
