/*
 * Sends message and class-member requests for a MessageView and loads its message records page by
 * page. Every request follows one path: a parameter map from RequestParams is serialized with
 * toJsonBody, the ApiService call runs on the io scheduler, it is bound to the activity's DESTROY
 * event, and it delivers to a BaseObserver on the main thread that drives the view. The four
 * record loaders share pageNum, pageSize and loadGeneration. loadRecordsByType picks the loader
 * from listType, and each applied page advances pageNum. resetPageNum must be called before
 * reloading from the first page so that older replies are discarded.
 */
package app.classroom.presenter;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.jaldezo.library_base.bean.MsgBean;
import com.jaldezo.library_base.http.RBaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.base.ApiPresenter;
import app.http.BaseObserver;
import app.mine.view.MessageView;
import app.network.api.ApiService;
import app.util.JsonUtils;
import app.util.RequestParams;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class MessageListPresenter extends ApiPresenter<MessageView, ApiService> {

    public int pageSize = 10; //页面大小
    public int pageNum = 1; //页码
    /**
     * Counts list resets. Each record request captures its value when it starts, and resetPageNum
     * increments it, so replies to requests started before a reset are ignored.
     */
    private int loadGeneration = 0;
    public int listType; //记录类型

    /**
     * listType is fixed here and later decides which endpoint loadRecordsByType calls. The
     * activity must be an RxAppCompatActivity, because every request casts it to one to bind to
     * its lifecycle; any other activity makes that cast throw ClassCastException.
     */
    public MessageListPresenter(Activity activity, MessageView view, Class<ApiService> apiServiceClass, int listType) {
        super(activity, view, apiServiceClass);
        this.listType = listType;
    }

    /**
     * These static accessors take the presenter explicitly, and the anonymous observers below use
     * them to read and advance the shared paging state.
     */
    public static int getPageNum(MessageListPresenter presenter) {
        return presenter.pageNum;
    }

    /**
     * Post-increment: it returns the current page and leaves the next one, e.g. pageNum 2 returns
     * 2 and leaves 3.
     */
    public static int getAndIncrementPageNum(MessageListPresenter presenter) {
        return presenter.pageNum++;
    }

    public static int getPageSize(MessageListPresenter presenter) {
        return presenter.pageSize;
    }

    /**
     * 刷新未读消息
     */
    public void refreshUnreadCount() {
        // Only the shared base parameters are sent. On success the view's showLoading is called
        // and the response body is not read.
        Map<String, Object> params = RequestParams.getInstance().toMap();
        api.refreshUnreadCount(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).<RBaseResponse<Object>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        getView().showLoading();
                    }
                });
    }


    /**
     * 删除消息
     */
    public void deleteMessage(int id, int unreadCount) {
        Map<String, Object> params = RequestParams.getInstance().toMap();
        params.put("id", id);
        api.deleteMessage(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).<RBaseResponse<Object>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        // The count shown after deletion is the caller's unreadCount passed
                        // through unchanged, not a value taken from the response.
                        getView().showUnreadCount(unreadCount);
                    }
                });
    }

    /**
     * IU-编辑成员
     */
    public void updateMember(int custodian, int teacherId, int memberId, String userRoleTag, int unreadCount) {
        Map<String, Object> params = RequestParams.getInstance().toMap();
        params.put("id", memberId);
        // Exactly one of teacherid or custodianid is sent: teacherid only when the tag is exactly
        // "teacher", and custodianid for any other tag. A null userRoleTag throws
        // NullPointerException here, before any request is made.
        if (userRoleTag.equals("teacher")) {
            //老师
            params.put("teacherid", teacherId);
        } else {
            //家长
            params.put("custodianid", custodian);
        }
        api.updateMember(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).<RBaseResponse<Object>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        // As in deleteMessage, the view receives the caller's unreadCount, not
                        // data from the response.
                        getView().showUnreadCount(unreadCount);
                    }
                });
    }

    /**
     * Ui-添加成员
     */
    public void addPupilMember(int custodian, int teacherId, int type, String userRoleTag, int pupilId) {
        Map<String, Object> params = RequestParams.getInstance().toMap();
        params.put("type", type);
        // Same role split as updateMember; type and pupilid are sent in both cases.
        if (userRoleTag.equals("teacher")) {
            //老师
            params.put("teacherid", teacherId);
        } else {
            //家长
            params.put("custodianid", custodian);
        }
        params.put("pupilid", pupilId);
        api.addMember(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).<RBaseResponse<Object>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        getView().showLoading();
                    }
                });
    }

    /**
     * Ui-删除成员
     */
    public void removeMember(int id, int unreadCount) {
        Map<String, Object> params = RequestParams.getInstance().toMap();
        params.put("id", id);
        api.removeMember(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).<RBaseResponse<Object>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        // Echoes the caller's unreadCount, as deleteMessage does.
                        getView().showUnreadCount(unreadCount);
                    }
                });
    }


    /**
     * 加载家长记录
     */
    public void loadCustodianRecords(Map<String, Object> params) {
        // Captures the generation at the moment of the call; the reply is applied only if
        // resetPageNum has not run since.
        final int generation = loadGeneration;
        api.getCustodianRecords(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).<RBaseResponse<Object>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView(), false) {
                    @Override
                    public void showMessage(RBaseResponse<Object> baseResponse) {
                        super.showMessage(baseResponse);
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        // Stale-reply guard. Example: page 3 is requested at generation 0, then
                        // resetPageNum sets pageNum to 1 and the generation to 1. When the page-3
                        // reply arrives, 0 != 1, so it is dropped and cannot overwrite or append
                        // to the fresh list.
                        if (generation != loadGeneration)
                            return;
                        JsonObject jsonObject = JsonUtils.convert(response.getData(), JsonObject.class);
                        List<MsgBean> list = JsonUtils.convertToList(jsonObject.get("list"), MsgBean.class);
                        // Page 1 replaces the shown list; any later page is appended to it.
                        if (getPageNum(MessageListPresenter.this) == 1) {
                            getView().showMessages(list);
                        } else {
                            getView().appendMessages(list);
                        }
                        // A short page marks the end. With pageSize 10, a reply of 7 items calls
                        // onNoMoreMessages, while exactly 10 items leaves more to load. So for a
                        // list whose length is a multiple of 10, it takes an empty next page to
                        // reach this call.
                        if (list.size() < getPageSize(MessageListPresenter.this)) {
                            getView().onNoMoreMessages();
                        }
                        // pageNum advances only after a reply has been applied, so calling a
                        // loader again before the reply arrives sends the same page number.
                        getAndIncrementPageNum(MessageListPresenter.this);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().hideLoading();
                    }
                });
    }


    /**
     * 加载记录
     */
    public void loadRecordsByType(int custodian, int teacherId, int type, String userRoleTag, int pupilId) {
        // The page parameters are copied from the current pageNum and pageSize when the map is
        // built, so a later resetPageNum does not change a request already built.
        Map<String, Object> params = RequestParams.getInstance().toMap();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // listType picks the endpoint: 201 for student records, 200 for teacher records, 202 for
        // custodian records and 203 for pupil records. The last two also send custodianid and
        // pupilid. Any other value matches no case, and no request is sent.
        switch (listType) {
            case 201:
                loadStudentRecords(params);
                break;
            case 200:
                loadTeacherRecords(params);
                break;
            case 202:
                params.put("custodianid", custodian);
                params.put("pupilid", pupilId);
                loadCustodianRecords(params);
                break;
            case 203:
                params.put("custodianid", custodian);
                params.put("pupilid", pupilId);
                loadPupilRecords(params);
                break;
        }
    }

    /**
     * 学生记录
     */
    public final void loadStudentRecords(Map<String, Object> params) {
        final int generation = loadGeneration;
        api.getStudentRecords(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).<RBaseResponse<Object>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView(), false) {
                    @Override
                    public void showMessage(RBaseResponse<Object> baseResponse) {
                        super.showMessage(baseResponse);
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        // Same generation check and paging steps as loadCustodianRecords; only the
                        // endpoint differs.
                        if (generation != loadGeneration)
                            return;
                        JsonObject jsonObject = JsonUtils.convert(response.getData(), JsonObject.class);
                        List<MsgBean> list = JsonUtils.convertToList(jsonObject.get("list"), MsgBean.class);
                        if (getPageNum(MessageListPresenter.this) == 1) {
                            getView().showMessages(list);
                        } else {
                            getView().appendMessages(list);
                        }
                        if (list.size() < getPageSize(MessageListPresenter.this)) {
                            getView().onNoMoreMessages();
                        }
                        getAndIncrementPageNum(MessageListPresenter.this);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().hideLoading();
                    }
                });
    }

    public final void loadPupilRecords(Map<String, Object> params) {
        final int generation = loadGeneration;
        // Reads pupil records. loadRecordsByType puts custodianid and pupilid into params for list
        // type 203 before calling here.
        api.getPupilRecords(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).<RBaseResponse<Object>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView(), false) {
                    @Override
                    public void showMessage(RBaseResponse<Object> baseResponse) {
                        super.showMessage(baseResponse);
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        if (generation != loadGeneration)
                            return;
                        JsonObject jsonObject = JsonUtils.convert(response.getData(), JsonObject.class);
                        List<MsgBean> list = JsonUtils.convertToList(jsonObject.get("list"), MsgBean.class);
                        if (getPageNum(MessageListPresenter.this) == 1) {
                            getView().showMessages(list);
                        } else {
                            getView().appendMessages(list);
                        }
                        if (list.size() < getPageSize(MessageListPresenter.this)) {
                            getView().onNoMoreMessages();
                        }
                        getAndIncrementPageNum(MessageListPresenter.this);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().hideLoading();
                    }
                });
    }

    public final void loadTeacherRecords(Map<String, Object> params) {
        final int generation = loadGeneration;
        // Called by loadRecordsByType for list type 200, with only the base parameters plus
        // pageNum and pageSize.
        api.getTeacherRecords(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).<RBaseResponse<Object>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView(), false) {
                    @Override
                    public void showMessage(RBaseResponse<Object> baseResponse) {
                        super.showMessage(baseResponse);
                        getView().hideLoading();
                    }

                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        // Same stale-reply guard as the other loaders, tied to the generation
                        // captured above.
                        if (generation != loadGeneration)
                            return;
                        JsonObject jsonObject = JsonUtils.convert(response.getData(), JsonObject.class);
                        List<MsgBean> list = JsonUtils.convertToList(jsonObject.get("list"), MsgBean.class);
                        if (getPageNum(MessageListPresenter.this) == 1) {
                            getView().showMessages(list);
                        } else {
                            getView().appendMessages(list);
                        }
                        if (list.size() < getPageSize(MessageListPresenter.this)) {
                            getView().onNoMoreMessages();
                        }
                        getAndIncrementPageNum(MessageListPresenter.this);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().hideLoading();
                    }
                });
    }


    /**
     * Call this before reloading from the top. It sets the next request to page 1 and bumps
     * loadGeneration, so any reply still in flight is discarded when it arrives.
     */
    public void resetPageNum() {
        pageNum = 1;
        loadGeneration++;
    }

    public void refreshCount() {
        Map<String, Object> params = RequestParams.getInstance().toMap();
        // Like refreshUnreadCount, it sends only the base parameters and calls showLoading on
        // success without reading the response.
        api.refreshCount(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).<RBaseResponse<Object>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        getView().showLoading();
                    }
                });
    }


}
