/*
 * Fetches message data for the user held in UserSession: the unread message count and the most
 * recent replied message. The unread count is handed to the UnreadMsgView, while the replied
 * message is broadcast on EventBus instead of going to the view. Both requests start from
 * RequestParams, run on io, bind to the activity's DESTROY event and deliver on the main thread.
 */
package app.presenter2;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.jaldezo.library_base.bean.EventBean;
import com.jaldezo.library_base.bean.UnreadMsgBean;
import com.jaldezo.library_base.http.RBaseResponse;
import com.jaldezo.model_mine.bean.LeaveMsgBean;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.base.ApiPresenter;
import app.http.BaseObserver;
import app.util.JsonUtils;
import app.util.RequestParams;
import app.util.UserSession;
import app.api2.ApiService;
import app.ui.callback.UnreadMsgView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MessagePresenter extends ApiPresenter<UnreadMsgView, ApiService> {
    public MessagePresenter(Activity activity, UnreadMsgView view, Class cls) {
        super(activity, view, cls);
    }

    //获取未读消息的数量
    public void fetchUnreadCount() {
        Map<String, Object> params = RequestParams.getInstance().getParams();
        params.put("custodianid", UserSession.getUser().getId());
        // Only the first student in the user's list is sent as pupilid; with a null or empty list
        // the key is left out and only custodianid is sent.
        if (UserSession.getUser().getStuBeans() != null && UserSession.getUser().getStuBeans().size() > 0) {
            params.put("pupilid", UserSession.getUser().getStuBeans().get(0).getId());
        }
        this.api.getUnreadMessages(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) this.activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<UnreadMsgBean>>(getView(), false, false) {
                    @Override
                    public void onSuccess(RBaseResponse<UnreadMsgBean> rBaseResponse) {
                        getView().showUnreadMessage(rBaseResponse.getData());
                    }
                });
    }

    //获取自己最近的已回复的留言
    public void fetchReplyMessage() {
        Map<String, Object> params = RequestParams.getInstance().getParams();
        // Teachers are identified by teacherid and everyone else by custodianid, both with the
        // user's id; replyState 1 selects replied messages.
        params.put(UserSession.isTeacher() ? "teacherid" : "custodianid", UserSession.getUser().getId());
        params.put("replyState", 1);
        this.api.publishFeedback(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) this.activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView(), false, false) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> rBaseResponse) {
                        // The data's replyMessage field is converted to a LeaveMsgBean and wrapped
                        // in an EventBean with id 3006, so any EventBus subscriber for EventBean
                        // on the default bus receives it.
                        EventBean eventBean = new EventBean(3006,
                                JsonUtils.convert(
                                        JsonUtils.convert(rBaseResponse.getData(), JsonObject.class).get("replyMessage"),
                                        LeaveMsgBean.class)
                        );
                        EventBus.getDefault().post(eventBean);
                    }
                });
    }
}
