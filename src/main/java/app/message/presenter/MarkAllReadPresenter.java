/*
 * Sends one fire-and-forget request that marks every message of a given type as read for the
 * signed-in custodian. When the custodian has bound children, the request is limited to the first
 * one. The call runs on the io scheduler, is disposed when the hosting activity is destroyed, and
 * delivers on the main thread; the response body is ignored.
 */
package app.message.presenter;

import android.app.Activity;

import com.jaldezo.library_base.bean.StuBean;
import com.jaldezo.library_base.http.RBaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.base.ApiPresenter;
import app.http.BaseObserver;
import app.message.api.MessageService;
import app.message.view.MarkReadView;
import app.util.RequestParams;
import app.util.UserSession;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 消息页：查看某一类消息时把这一类全部标为已读（不弹加载框，不提示）
 */
public class MarkAllReadPresenter extends ApiPresenter<MarkReadView, MessageService> {

    /**
     * The activity must be an RxAppCompatActivity, because markAllRead casts it to bind the
     * request to its lifecycle.
     */
    public MarkAllReadPresenter(Activity activity, MarkReadView view, Class<MessageService> cls) {
        super(activity, view, cls);
    }

    /**
     * @param type 消息分类：2 警示，3 学校消息，4 系统消息
     */
    public void markAllRead(int type) {
        Map<String, Object> params = RequestParams.getInstance().getParams();
        params.put("custodianid", UserSession.getUser().getId());
        params.put("type", type);
        // 与未读数一样，按当前（第一个）孩子统计
        List<StuBean> stuBeans = UserSession.getUser().getStuBeans();
        // With a null or empty child list, pupilid is left out and the server applies the request
        // to all children.
        if (stuBeans != null && stuBeans.size() > 0) {
            params.put("pupilid", stuBeans.get(0).getId());
        }
        api.readAllMessage(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView(), false, false) {
                    // Success needs no UI update. Failures go to BaseObserver's own handling.
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                    }
                });
    }
}
