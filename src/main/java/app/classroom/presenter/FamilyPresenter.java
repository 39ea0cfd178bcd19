/*
 * Lists and deletes the family numbers stored for the signed-in custodian and hands the results to
 * a FamilyView. Both requests send a JSON body built from RequestParams and run on the IO
 * scheduler. They end when the RxAppCompatActivity is destroyed and report success on the main
 * thread through a BaseObserver.
 */
package app.classroom.presenter;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.jaldezo.library_base.bean.FamilyNumBean;
import com.jaldezo.library_base.http.RBaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.base.ApiPresenter;
import app.http.BaseObserver;
import app.mine.view.FamilyView;
import app.network.api.ApiService;
import app.util.JsonUtils;
import app.util.RequestParams;
import app.util.UserSession;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class FamilyPresenter extends ApiPresenter<FamilyView, ApiService> {

    public FamilyPresenter(Activity activity, FamilyView view, Class<ApiService> clazz) {
        super(activity, view, clazz);
    }

    /**
     * Deletes the entry with familyId on the server. The index is not sent; it is only passed to
     * showFamilyCount on success, so the view gets back the position the caller gave.
     */
    public void removeFamily(int familyId, int index) {
        Map<String, Object> map = RequestParams.create()
                .build();
        map.put("id", familyId);
        api.deleteFamilyMobile(ApiPresenter.toJsonBody(map))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        getView().showFamilyCount(index);
                    }
                });
    }

    public void loadFamilies() {
        Map<String, Object> map = RequestParams.create().build();
        // The current user's id is sent as custodianid, so UserSession must hold a user before
        // this is called.
        map.put("custodianid", UserSession.getUser().getId());
        api.getFamilyMobile(ApiPresenter.toJsonBody(map))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        // The list sits under familyByCustodianList inside the response data
                        // object. The data is therefore first read as a JsonObject, and only that
                        // field is turned into FamilyNumBean items.
                        List<FamilyNumBean> numBeans
                                = JsonUtils.convertToList(JsonUtils.convert(response.getData(), JsonObject.class)
                                .get("familyByCustodianList"), FamilyNumBean.class);
                        getView().showFamilyNumbers(numBeans);
                    }
                });
    }
}
