/*
 * Loads a paged message list for the current user and sends two delete requests, turning each
 * server reply into calls on MsgListView. refresh resets paging and starts a new load generation.
 * loadPage builds the page request and fetchMessages runs it, showing or appending the results and
 * moving pageNum forward only after a page arrives. The role read from UserSession picks the id
 * key and the type sent with each request. Every request runs on the IO scheduler, reports on the
 * main thread, and is disposed when the activity is destroyed.
 */
package app.presenter;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.jaldezo.library_base.bean.MsgBean;
import com.jaldezo.library_base.http.RBaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.api.SchoolApi;
import app.base.ApiPresenter;
import app.http.BaseObserver;
import app.util.JsonUtils;
import app.util.RequestParams;
import app.util.UserSession;
import app.view.MsgListView;

import java.util.List;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MsgListPresenter extends ApiPresenter<MsgListView, SchoolApi> {

    /**
     * Sent as pageSize and compared with the size of each reply in fetchMessages.
     */
    private int pageSize = 10;
    /**
     * Next page to request, starting at 1. refresh resets it, and each accepted reply increments
     * it once, so load-more calls walk through pages 1, 2, 3 and so on.
     */
    private int pageNum = 1;
    /**
     * Incremented by each refresh. fetchMessages captures it for each request so that replies sent
     * before the latest refresh can be recognised.
     */
    private int loadGeneration = 0;

    public MsgListPresenter(Activity activity, MsgListView view, Class<SchoolApi> apiClass) {
        super(activity, view, apiClass);
    }

    /**
     * pageNum is reset and the generation bumped before loading, so a reply still in flight from
     * before is dropped instead of appending to the new list or advancing pageNum.
     */
    public void refresh(int school){
        pageNum = 1;
        loadGeneration++;
        loadPage(school);
    }

    /**
     * Requests the page held in pageNum without changing it, so repeated calls made before a reply
     * arrives ask for the same page. The school argument is sent under the id key for the user's
     * role.
     */
    public void loadPage(int school) {
        Map<String, Object> params = RequestParams.getInstance().getParams();
        params.put(UserSession.isTeacher() ? "teacherid" : "custodianid", school);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // Teachers request type 2, custodians type 1
        params.put("type", UserSession.isTeacher() ? 2 : 1);
        fetchMessages(params);
    }

    /**
     * Sends the delete-message request for msgId with the current user's id. On success it passes
     * the caller's state to updateStatus; failures are left to BaseObserver.
     */
    public void requestStatus(int msgId, int state) {
        Map<String, Object> params = RequestParams.getInstance().getParams();
        params.put("id", msgId);
        params.put(UserSession.isTeacher() ? "teacherid" : "custodianid", UserSession.getUser().getId());
        // The cast in the chain below requires the activity to be an RxAppCompatActivity,
        // otherwise a ClassCastException is thrown while the request is built.
        api.deleteSchoolMessage(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) this.activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()){
                    @Override
                    public void onSuccess(RBaseResponse<Object> observable) {
                        getView().updateStatus(state);
                    }
                });
    }

    /**
     * Sends the delete-all request for the given type with the user's id, and ends the view's
     * refresh indicator on success.
     */
    public void requestByType(int type) {
        Map<String, Object> params = RequestParams.getInstance().getParams();
        params.put("type", type);
        params.put(UserSession.isTeacher() ? "teacherid" : "custodianid", UserSession.getUser().getId());
        api.deleteAllSchoolMessage(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) this.activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()){

                    @Override
                    public void onSuccess(RBaseResponse<Object> observable) {
                        getView().finishRefresh();
                    }
                });
    }

    public void fetchMessages(final Map<String, Object> params) {
        // Captured before subscribing so the reply can be compared with loadGeneration after any
        // refresh that happened while it was in flight.
        final int generation = loadGeneration;
        api.getSchoolMessageList(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) this.activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView(), false) {
                    @Override
                    public void showMessage(RBaseResponse<Object> observable) {
                        super.showMessage(observable);
                        // After BaseObserver's own message handling, the load-more indicator is
                        // stopped so the list does not stay in its loading state.
                        getView().finishLoadMore();
                    }

                    @Override
                    public void onSuccess(RBaseResponse<Object> observable) {
                        // A stale reply returns here before it touches the view or pageNum.
                        if (generation != loadGeneration)
                            return;
                        JsonObject data = JsonUtils.convert(observable.getData(), JsonObject.class);
                        List<MsgBean> beans = JsonUtils.convertToList(
                                data.get("list"), MsgBean.class);
                        // pageNum still holds the requested page at this point, because it only
                        // advances at the end. Page 1 replaces the list and later pages append to
                        // it.
                        if(pageNum == 1){
                            getView().showFirstPage(beans);
                        }else{
                            getView().appendPage(beans);
                        }
                        // A short page means there is nothing more to load
                        if(beans.size() < pageSize){
                            getView().showNoMore();
                        }
                        // With pageSize 10, a reply of 7 items calls showNoMore, and pageNum still
                        // advances, for example from 3 to 4.
                        ++pageNum;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Failures also stop the load-more indicator. pageNum is unchanged, so the
                        // next loadPage retries the same page.
                        getView().finishLoadMore();
                    }
                });
    }
}
