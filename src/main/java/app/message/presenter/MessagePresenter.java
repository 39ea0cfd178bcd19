/*
 * Pages through one message type for the signed-in custodian and first bound child, and pushes the
 * results into a MessageListView. refresh resets pageNum to 1 and delegates to loadNextPage.
 * loadNextPage builds the request and tags it with a sequence number. On success it either
 * replaces or appends the list, then advances pageNum. Only the newest request's success is
 * applied, so a refresh issued while an older page is in flight wins. deleteMsg is independent of
 * paging and reports the row position back on success.
 */
package app.message.presenter;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.jaldezo.library_base.bean.MsgBean;
import com.jaldezo.library_base.bean.StuBean;
import com.jaldezo.library_base.http.RBaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.base.ApiPresenter;
import app.http.BaseObserver;
import app.message.api.MessageService;
import app.message.view.MessageListView;
import app.util.JsonUtils;
import app.util.RequestParams;
import app.util.UserSession;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 某一类消息的列表：refresh 第一页，loadNextPage 下一页，deleteMsg 删除一条。pageNum 是下一次要请求的页，
 * 请求成功后才前进。
 */
public class MessagePresenter extends ApiPresenter<MessageListView, MessageService> {
    public int msgType;
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * This counter goes up by one on each loadNextPage. A success whose captured seq no longer
     * equals it is stale and is dropped.
     */
    private int loadSeq;

    public MessagePresenter(Activity activity, MessageListView view, Class<MessageService> cls, int msgType) {
        super(activity, view, cls);
        this.msgType = msgType;
    }

    public void refresh() {
        pageNum = 1;
        loadNextPage();
    }

    public void loadNextPage() {
        Map<String, Object> params = RequestParams.getInstance().getParams();
        params.put("custodianid", UserSession.getUser().getId());
        params.put("type", msgType);
        // 与未读数一样，只列当前（第一个）孩子的消息
        List<StuBean> stuBeans = UserSession.getUser().getStuBeans();
        if (stuBeans != null && stuBeans.size() > 0) {
            params.put("pupilid", stuBeans.get(0).getId());
        }
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // Example: a first refresh takes seq 1 and a second takes seq 2. When response 1 arrives,
        // 1 != 2, so it changes neither the list nor pageNum.
        final int seq = ++loadSeq;
        api.getMessageList(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView(), false) {
                    @Override
                    public void showMessage(RBaseResponse<Object> response) {
                        super.showMessage(response);
                        getView().onLoadFinished();
                    }

                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        if (seq != loadSeq) {
                            return;
                        }
                        JsonObject data = JsonUtils.convert(response.getData(), JsonObject.class);
                        List<MsgBean> beans = JsonUtils.convertToList(data.get("list"), MsgBean.class);
                        // pageNum is read when the response arrives. It still names the requested
                        // page, because only this handler advances it and stale responses return
                        // before reaching here.
                        if (pageNum == 1) {
                            getView().showFirstPage(beans);
                        } else {
                            getView().appendPage(beans);
                        }
                        // 不足一页说明没有更多
                        if (beans.size() < pageSize) {
                            getView().onNoMoreData();
                        }
                        // This runs even after onNoMoreData, so a later loadNextPage asks for the
                        // following page.
                        ++pageNum;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().onLoadFinished();
                    }
                });
    }

    /**
     * 删除一条消息，成功后从列表的 position 处移除
     */
    public void deleteMsg(int id, int position) {
        Map<String, Object> params = RequestParams.getInstance().getParams();
        params.put("custodianid", UserSession.getUser().getId());
        params.put("type", msgType);
        params.put("id", id);
        // This call leaves pageNum and loadSeq untouched. position is captured for the callback,
        // so it must still refer to the same row when the response arrives.
        api.deleteMessage(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        getView().onDeleted(position);
                    }
                });
    }
}
