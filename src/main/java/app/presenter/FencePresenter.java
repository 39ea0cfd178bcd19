/*
 * Creates and edits a pupil's family fence. Each method packs the coordinates, radius and place
 * name into a JSON body and posts it on the IO scheduler. On a main-thread success, the view is
 * told to reset after an add or to show a saved state after an edit. Requests are bound to the
 * activity's DESTROY event, so a result arriving after the screen closes is discarded. The
 * constructor fixes the service class to SchoolApi rather than taking it as an argument.
 */
package app.presenter;

import android.app.Activity;

import com.jaldezo.library_base.http.RBaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.api.SchoolApi;
import app.base.ApiPresenter;
import app.http.BaseObserver;
import app.util.RequestParams;
import app.view.ActionView;

import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FencePresenter extends ApiPresenter<ActionView, SchoolApi> {
    public FencePresenter(Activity activity, ActionView view) {
        super(activity, view, SchoolApi.class);
    }

    // 添加实时状态围栏
    public void addFence(String stuId, String x, String y, String r, String placeName) {
        Map<String, Object> params = RequestParams.getInstance().build();
        // New fences are keyed by the pupil under stuid.
        params.put("stuid", stuId);
        params.put("fenceX", x);
        params.put("fenceY", y);
        params.put("fenceRadius", r);
        params.put("region", placeName);
        api.addFamilyFence(ApiPresenter.toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity)activity).<RBaseResponse<Object>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> res) {
                        getView().showReset();
                    }
                });
    }

    // 修改实时状态围栏
    public void updateFence(String stuId, String x, String y, String r, String placeName) {
        Map<String, Object> params = RequestParams.getInstance().build();
        // Edits send the first argument under the key id rather than stuid, whatever its parameter
        // name suggests.
        params.put("id", stuId);
        params.put("fenceX", x);
        params.put("fenceY", y);
        params.put("fenceRadius", r);
        params.put("region", placeName);
        api.modifyFamilyFence(ApiPresenter.toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity)activity).<RBaseResponse<Object>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> res) {
                        getView().showSaved();
                    }
                });
    }
}
