/*
 * Pages through the message list for the signed-in user and posts new messages, keeping the next
 * page to fetch in pageNum. Each successful load shows or appends one page and advances pageNum,
 * so repeated calls walk forward through the list. Posting does not reload the list; on success it
 * builds the new entry locally. Requests share one chain: a JSON body, the IO scheduler, binding
 * to the RxAppCompatActivity's destruction, and main-thread delivery through a BaseObserver.
 */
package app.classroom.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.JsonObject;
import com.jaldezo.library_base.http.RBaseResponse;
import com.jaldezo.model_mine.bean.LeaveMsgBean;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.base.ApiPresenter;
import app.http.BaseObserver;
import app.mine.view.LeaveMsgView;
import app.network.api.ApiService;
import app.util.JsonUtils;
import app.util.RequestParams;
import app.util.UserSession;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class LeaveMsgPresenter extends ApiPresenter<LeaveMsgView, ApiService> {

    /**
     * Holds the page to request next, starting at 1. Only a successful load advances it, so after
     * a failure the next call asks for the same page again. Setting it back to 1 makes the next
     * load replace the list through showFirstPage.
     */
    public int pageNum = 1;

    public LeaveMsgPresenter(Activity activity, LeaveMsgView view, Class<ApiService> clazz) {
        super(activity, view, clazz);
    }

    public void loadLeaveMsgs() {
        Map<String, Object> map = RequestParams.create().build();
        // The user id goes under teacherid for a teacher and under custodianid otherwise.
        map.put(UserSession.isTeacher() ? "teacherid" : "custodianid", UserSession.getUser().getId());
        map.put("pageNum", pageNum);
        // The page size of 20 must match the check in the success handler, which treats fewer than
        // 20 items as the last page.
        map.put("pageSize", 20);
        api.selectPublishList(ApiPresenter.toJsonBody(map))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        List<LeaveMsgBean> msgBeans = JsonUtils.convertToList(JsonUtils.convert(response.getData(),
                                JsonObject.class).get("list"), LeaveMsgBean.class);
                        // Each page is reversed before it is shown, so its items reach the view in
                        // the opposite order to the server's.
                        Collections.reverse(msgBeans);
                        if (pageNum == 1) {
                            getView().showFirstPage(msgBeans);
                        } else {
                            getView().appendPage(msgBeans);
                        }
                        pageNum++;
                        // a page shorter than the page size is the last one
                        if (msgBeans.size() < 20) {
                            getView().onNoMoreData();
                        }
                    }
                });
    }

    public void sendLeaveMsg(final String msg, final String imgUrl) {
        Map<String, Object> map = RequestParams.create()
                .build();
        map.put(UserSession.isTeacher() ? "teacherid" : "custodianid", UserSession.getUser().getId());
        map.put("replyState", 0);
        // Empty text or an empty image is left out of the request rather than sent empty. An image
        // that is present goes as a one-element array.
        if (!TextUtils.isEmpty(msg)) {
            map.put("noticeText", msg);
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            map.put("imgurlList", new String[]{imgUrl});
        }
        api.publishFeedback(ApiPresenter.toJsonBody(map))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        // The entry shown is built from the arguments and the current session, not
                        // read from the response. It has reply state 0, the user's name and
                        // avatar, and the current time formatted as yyyy-MM-dd HH:mm as its date.
                        LeaveMsgBean msgBean = new LeaveMsgBean();
                        msgBean.setMsgUrl(imgUrl);
                        msgBean.setReplyState(0);
                        msgBean.setJsonPic(JsonUtils.toJson(new String[]{imgUrl}));
                        msgBean.setHeadUrl(UserSession.getUser().getAvatarBase64());
                        msgBean.setMsgContent(msg);
                        msgBean.setUserName(UserSession.getUser().getName());
                        msgBean.setMsgDate(TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm")));
                        getView().showLeaveMsg(msgBean);
                    }
                });
    }
}
