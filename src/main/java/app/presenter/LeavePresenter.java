/*
 * Lists, deletes and reviews leave requests for the signed-in role, reporting each success to
 * LeavePageView on the main thread. The user is sent as teacherid when UserSession.getRolePush()
 * is "teacher" and as custodianid otherwise; the review call always sends teacherid. Listing is
 * paged: pageNum starts at 1 and advances after each delivered page. refreshLeaves resets pageNum,
 * and loadGeneration lets it discard pages still in flight from before the refresh.
 */
package app.presenter;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.jaldezo.library_base.http.RBaseResponse;
import com.jaldezo.model_home.bean.LeaveBean;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.api.SchoolApi;
import app.base.ApiPresenter;
import app.http.BaseObserver;
import app.util.JsonUtils;
import app.util.RequestParams;
import app.util.UserSession;
import app.view.LeavePageView;

import java.util.List;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LeavePresenter extends ApiPresenter<LeavePageView, SchoolApi> {
    /**
     * Next page to request. It advances only after a page has been delivered.
     */
    public int pageNum = 1;
    /**
     * Page size sent to the server; it is also the threshold for spotting the last page.
     */
    public int pageSize = 10;
    /**
     * Bumped on every refresh. A response whose captured generation differs is ignored, so a slow
     * page from before a refresh cannot append to the new list.
     */
    private int loadGeneration = 0;

    public LeavePresenter(Activity activity, LeavePageView view, Class<SchoolApi> model) {
        super(activity, view, model);
    }

    public void deleteAllLeave(int custodianid, int teacherid) {
        Map<String, Object> params = RequestParams.getInstance().build();
        // Exactly one of the two ids is sent, chosen by role; the other argument is ignored.
        if (UserSession.getRolePush().equals("teacher"))
            params.put("teacherid", teacherid);
        else
            params.put("custodianid", custodianid);
        api.deleteAllLeave(ApiPresenter.toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).<RBaseResponse<Object>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> res) {
                        getView().finishLeaveRefresh();
                    }
                });
    }

    public void deleteLeave(int custodianid, int teacherid, int id, int type) {
        Map<String, Object> params = RequestParams.getInstance().build();
        if (UserSession.getRolePush().equals("teacher"))
            params.put("teacherid", teacherid);
        else
            params.put("custodianid", custodianid);
        params.put("id", id);
        api.deleteLeave(ApiPresenter.toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).<RBaseResponse<Object>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> res) {
                        // The view gets back the caller's type argument, not anything from the
                        // response.
                        getView().showLeaveCount(type);
                    }
                });
    }

    public void refreshLeaves(int custodianid, int teacherid) {
        // Resetting pageNum before the request makes its response take the showFirstLeaves branch.
        pageNum = 1;
        loadGeneration++;
        loadLeaves(custodianid, teacherid);
    }

    public void loadLeaves(int custodianid, int teacherid) {
        Map<String, Object> params = RequestParams.getInstance().build();
        if (UserSession.getRolePush().equals("teacher"))
            params.put("teacherid", teacherid);
        else
            params.put("custodianid", custodianid);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // Captured at send time so onSuccess can compare it with the field's value when the
        // response arrives.
        final int generation = loadGeneration;

        api.getLeaveList(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).<RBaseResponse<Object>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView(), false) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> res) {
                        if (generation != loadGeneration)
                            return;
                        JsonObject obj = JsonUtils.convert(res.getData(), JsonObject.class);
                        List<LeaveBean.DataDTO.ListDTO> leaves = JsonUtils.convertToList(obj.get("list"), LeaveBean.DataDTO.ListDTO.class);
                        // pageNum still holds the number of the page just requested, because it is
                        // only incremented below.
                        if (pageNum == 1)
                            getView().showFirstLeaves(leaves);
                        else
                            getView().appendLeaves(leaves);
                        // 自动 加载更多 已加载到最后的逻辑
                        if (pageSize > leaves.size())
                            getView().showLeaveNoMore();
                        // 自动加载更多 记录当前 pageNum
                        pageNum++;
                    }
                });
    }

    public void checkLeave(int id, int teacherid, int state, String notes) {
        Map<String, Object> params = RequestParams.getInstance().build();
        params.put("id", id);
        params.put("teacherid", teacherid);
        params.put("state", state);
        params.put("notes", notes);
        api.checkLeave(ApiPresenter.toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).<RBaseResponse<Object>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> res) {
                        // Approval sends state and notes with teacherid only. On success the view
                        // is told to show its empty state, and the list is not reloaded.
                        getView().showLeaveEmpty();
                    }
                });
    }
}
