/*
 * Loads and reorders a custodian's family phone numbers through the school API and reports the
 * results to a FamilyNumView. Both requests run on the io scheduler, are bound to the activity's
 * DESTROY event and deliver to the view on the main thread.
 */
package app.presenter;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.jaldezo.library_base.bean.FamilyNumBean;
import com.jaldezo.library_base.http.RBaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.api.SchoolApi;
import app.base.ApiPresenter;
import app.http.BaseObserver;
import app.util.JsonUtils;
import app.util.RequestParams;
import app.util.UserSession;
import app.view.FamilyNumView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FamilyPresenter extends ApiPresenter<FamilyNumView, SchoolApi> {
    public FamilyPresenter(Activity activity, FamilyNumView familyNumView, Class<SchoolApi> schoolApiClass) {
        super(activity, familyNumView, schoolApiClass);
    }

    /**
     * 保存手机顺序
     */
    public void saveFamilyOrder(List<FamilyNumBean> mList) {
        // Each entry's showorder is its 1-based list position: for ids [5, 3] the request holds
        // [{id 5, showorder 1}, {id 3, showorder 2}]. An empty list sends an empty
        // familyByCustodianList.
        Map<String, Object> nginxRequestMap = RequestParams.getInstance().getParams();
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", mList.get(i).getId());
            map.put("showorder", i + 1);
            data.add(map);
        }
        nginxRequestMap.put("familyByCustodianList", data);
        api.updateFamilyMobileIndex(toJsonBody(nginxRequestMap))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> resultResponse) {
                        // On success only showFamilyEmpty is called; the list is not reloaded
                        // here.
                        getView().showFamilyEmpty();
                    }
                });
    }

    /**
     * 获取家庭号码列表
     */
    public void loadFamilyList() {
        Map<String, Object> nginxRequestMap = RequestParams.getInstance().getParams();
        // The logged-in user's id is sent as custodianid.
        nginxRequestMap.put("custodianid", UserSession.getUser().getId());
        api.getFamilyMobile(toJsonBody(nginxRequestMap))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> resultResponse) {
                        // The data field is read as a JSON object, and its familyByCustodianList
                        // array is converted into FamilyNumBean items.
                        List<FamilyNumBean> list = JsonUtils.convertToList(
                                JsonUtils.convert(resultResponse.getData(), JsonObject.class).get("familyByCustodianList"),
                                FamilyNumBean.class);
                        getView().showFamilyNums(list);
                    }
                });
    }
}
