package app.presenter;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.jaldezo.library_base.bean.NoticeBean;
import com.jaldezo.library_base.http.RBaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.api.SchoolApi;
import app.base.ApiPresenter;
import app.http.BaseObserver;
import app.util.JsonUtils;
import app.util.RequestParams;
import app.util.UserSession;
import app.view.NoticeView;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 公告相关的接口
 */
public class NoticePresenter extends ApiPresenter<NoticeView, SchoolApi> {

    /**
     * One-based page cursor shared by every page request. Only refreshNotices resets it, and only
     * a successful page advances it.
     */
    public int pageNumber = 1;
    public int pageSize = 10;
    private int loadGeneration = 0;

    public NoticePresenter(Activity activity, NoticeView view, Class<SchoolApi> apiClass) {
        super(activity, view, apiClass);
    }

    /**
     * Loads whichever page pageNumber points at without resetting it, so repeated calls walk
     * forward through the pages.
     */
    public void loadNotices(int pupilId, int teacherId, int custodianId) {
        loadPage(pupilId, teacherId, custodianId);
    }

    /**
     * Takes teacherId before pupilId, unlike the other methods here. The custodian id is sent only
     * when the session is not a teacher.
     */
    public void confirmNotice(int teacherId, int pupilId, int custodianId) {
        Map<String,Object> map = RequestParams.getInstance().createParams();
        map.put("pupilid", pupilId);
        map.put("teacherid", teacherId);
        if (!UserSession.isTeacher()) {
            map.put("custodianid", custodianId);
        }
        // The activity must be an RxAppCompatActivity or this cast throws. The binding ends the
        // stream when the activity reaches DESTROY, so no view callback runs after that.
        api.deleteAllMessageBoard(toJsonBody(map))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity)activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {

                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        getView().clearNotices();
                    }
                });
    }

    /**
     * The role here comes from getRolePush rather than isTeacher, and only one of the two ids is
     * sent. total is never sent; it is echoed to the view after success.
     */
    public void editNotice(int pupilId, int teacherId, int noticeId, int total) {
        Map<String,Object> map = RequestParams.getInstance().createParams();
        if (UserSession.getRolePush().equals("teacher")) {
            map.put("teacherid", teacherId);
        } else {
            map.put("pupilid", pupilId);
        }
        map.put("id", noticeId);
        api.deleteMessageBoard(toJsonBody(map))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity)activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {

                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        getView().showTotal(total);
                    }
                });
    }


    /**
     * All three ids are always sent, whatever the session role.
     */
    public void loadPage(int pupilId, int teacherId, int custodianId) {
        Map<String,Object> map = RequestParams.getInstance().createParams();
        map.put("custodianid", custodianId);
        map.put("teacherid", teacherId);
        map.put("pupilid", pupilId);

        map.put("pageNum", pageNumber);
        map.put("pageSize", pageSize);

        final int generation = loadGeneration;
        api.getMessageBoardList(toJsonBody(map))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity)activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {

                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        if (generation != loadGeneration)
                            return;
                        JsonObject object = JsonUtils.convert(response.getData(), JsonObject.class);
                        List<NoticeBean> list = JsonUtils.convertToList(object.get("list"), NoticeBean.class);
                        // Each page is reversed on its own before it reaches the view: a page [a,
                        // b, c] arrives as [c, b, a], and pages are not merged first.
                        Collections.reverse(list);
                        // The first page replaces the list; later pages are appended through
                        // showNoticesMore.
                        if (pageNumber == 1) {
                            getView().showNotices(list);
                        } else {
                            getView().showNoticesMore(list);
                        }
                        // A short page marks the end: with pageSize 10, a page of 7 triggers it. A
                        // full last page of 10 does not, so the end only shows on the following,
                        // empty request.
                        if (pageSize > list.size()) {
                            getView().showNoticeEmpty();
                        }
                        // Advanced even after a short page, so another loadNotices asks for the
                        // page beyond the end.
                        pageNumber++;
                    }
                });

    }

    public void refreshNotices(int pupilId, int teacherId, int custodianId) {
        pageNumber = 1;
        loadGeneration++;
        loadPage(pupilId,teacherId,custodianId);
    }

    /**
     * num is not sent; it is handed to the view after the revoke succeeds.
     */
    public void revokeNotice(int pupilId, int teacherId, int custodianId, int num) {
        Map<String,Object> map = RequestParams.getInstance().createParams();
        if (!UserSession.isTeacher()) {
            map.put("custodianid", custodianId);
        }
        map.put("pupilid", pupilId);
        map.put("teacherid", teacherId);
        api.readMessageBoardToPupil(toJsonBody(map))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity)activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView(),false, false) {

                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        getView().showNoticeCount(num);
                    }
                });
    }


    /**
     * id is read as a teacher id or a custodian id depending on the session role. The response
     * must carry an integer "num".
     */
    public void loadUnreadCount(int id) {
        Map<String,Object> map = RequestParams.getInstance().createParams();
        map.put(UserSession.isTeacher() ? "teacherid" :"custodianid", id);
        api.selectNoReadingMessageBoard(toJsonBody(map))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity)activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView(), false) {

                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        JsonObject object = JsonUtils.convert(response.getData(), JsonObject.class);
                        int unreadCount = object.get("num").getAsInt();
                        getView().showUnreadNotice(unreadCount);
                    }
                });
    }

    public void sendNotice(int pupilId, int teacherId, int isSend, String noticeText, List<String> imgUrlList
            , int custodianId) {
        Map<String,Object> map = RequestParams.getInstance().createParams();
        map.put("pupilid", pupilId);
        map.put("teacherid", teacherId);
        map.put("issend", isSend);
        map.put("noticeText", noticeText);
        map.put("imgstr", imgUrlList);
        // Only teacher sessions use the custodianId argument; other sessions send the logged-in
        // user's id and ignore it.
        if (UserSession.isTeacher()) {
            map.put("custodianid", custodianId);
        } else {
            map.put("custodianid", UserSession.getUser().getId());
        }

        api.sendMessageBoard(toJsonBody(map))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity)activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {

                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        // Success answers with the "messageBoard" list, not with the notice just
                        // sent.
                        JsonObject object = JsonUtils.convert(response.getData(), JsonObject.class);
                        List<NoticeBean> msgs = JsonUtils.convertToList(object.get("messageBoard"), NoticeBean.class);
                        getView().showPinnedNotices(msgs);
                    }
                });
    }
}
