/*
 * Sends classroom requests to the backend and hands each result to an ObjectView, covering a
 * teacher's grade, class and subject lists and the publishing of homework and notices. Each public
 * method builds a parameter map, sends it as a JSON body through ApiService on an io thread, binds
 * the call to the activity's DESTROY event and delivers results on the main thread.
 * fetchClassInfo, loadClassTypeStats and loadClassStats chain requests with flatMap, each step
 * taking an id from the previous response's classClassroomList. A non-success code stops a chain,
 * shows a toast, and for codes 1001 and 402 clears the session and opens login.
 */
package app.classroom.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.jaldezo.library_base.bean.ClassBean;
import com.jaldezo.library_base.bean.GradeBean;
import com.jaldezo.library_base.http.RBaseResponse;
import com.jaldezo.model_mine.R;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.base.ApiPresenter;
import app.http.BaseObserver;
import app.util.JsonUtils;
import app.util.RequestParams;
import app.util.UserSession;
import app.mine.view.ObjectView;
import app.network.api.ApiService;

import io.reactivex.ObservableSource;

import java.util.List;
import java.util.Map;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 班级管理控制层
 */

public class ClassroomPresenter extends ApiPresenter<ObjectView, ApiService> {

    /**
     * The activity must be an RxAppCompatActivity, because every request casts it to one to bind
     * to its lifecycle; any other Activity makes each request throw ClassCastException when it is
     * built.
     */
    public ClassroomPresenter(Activity activity, ObjectView objectView, Class<ApiService> apiServiceClass) {
        super(activity, objectView, apiServiceClass);
    }

    /**
     * 按班级id和当前身份获取列表
     */
    public void loadRoleInfo(int classid) {
        // The request starts from the map returned by RequestParams and adds the classroom id and
        // the current role from UserSession.
        Map<String, Object> paramsMap = RequestParams.getInstance().toMap();
        paramsMap.put("classroomid", classid);
        paramsMap.put("role", UserSession.getRolePush());
        // bindUntilEvent(DESTROY) disposes the subscription when the activity is destroyed, so
        // none of the view callbacks below run after that.
        api.getSubjectList(toJsonBody(paramsMap))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).<RBaseResponse<Object>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void showMessage(RBaseResponse<Object> objectRBaseResponse) {
                        super.showMessage(objectRBaseResponse);
                        // The base class's showMessage runs first, and the view is then switched
                        // to its empty state; onError below does the same.
                        ClassroomPresenter.this.getView().onEmpty();
                    }

                    @Override
                    public void onSuccess(RBaseResponse<Object> objectRBaseResponse) {
                        // The subject list response goes to the view through onLoaded.
                        ClassroomPresenter.this.getView().onLoaded(objectRBaseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ClassroomPresenter.this.getView().onEmpty();
                    }
                });
    }

    /**
     * 获取老师所在全部班级
     */
    public void loadTypeInfo(int type, int gradeid) {
        // Sends the grade id under classgradeid together with the caller's type.
        Map<String, Object> paramsMap = RequestParams.getInstance().toMap();
        paramsMap.put("classgradeid", gradeid);
        paramsMap.put("type", type);
        api.getTeacherToClassList(toJsonBody(paramsMap))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).<RBaseResponse<Object>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void showMessage(RBaseResponse<Object> objectRBaseResponse) {
                        super.showMessage(objectRBaseResponse);
                        ClassroomPresenter.this.getView().onEmpty();
                    }

                    @Override
                    public void onSuccess(RBaseResponse<Object> objectRBaseResponse) {
                        // This method reports its class list through onSaved, unlike loadRoleInfo,
                        // which uses onLoaded.
                        ClassroomPresenter.this.getView().onSaved(objectRBaseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ClassroomPresenter.this.getView().onEmpty();
                    }
                });
    }

    /**
     * 添加发布学校公告
     */
    public void publishSchoolNotice(String title, String context, List<String> imgUrls, List<String> files, int classgradeId) {
        // The image URL list and the file list are placed in the body as lists, under imgurlList
        // and textList.
        Map<String, Object> paramsMap = RequestParams.getInstance().toMap();
        paramsMap.put("title", title);
        paramsMap.put("noticeText", context);
        paramsMap.put("imgurlList", imgUrls);
        paramsMap.put("textList", files);
        // A classgradeId of 0 leaves the key out of the body entirely rather than sending 0. For
        // example, 0 sends only title, noticeText and the two lists, while 12 also sends
        // classgradeid 12.
        if (classgradeId != 0) {
            paramsMap.put("classgradeid", classgradeId);
        }
        api.addSchoolMessage(toJsonBody(paramsMap))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).<RBaseResponse<Object>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void showMessage(RBaseResponse<Object> objectRBaseResponse) {
                        super.showMessage(objectRBaseResponse);
                        ClassroomPresenter.this.getView().onEmpty();
                    }

                    @Override
                    public void onSuccess(RBaseResponse<Object> objectRBaseResponse) {
                        // Success only tells the view to refresh; the response body is not passed
                        // on.
                        ClassroomPresenter.this.getView().onRefreshed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ClassroomPresenter.this.getView().onEmpty();
                    }
                });
    }

    /**
     * 添加发布班作业
     */
    public void publishAssignment(String subjectName, String title, String contxt, int classroomid, List<String> imgUrls, List<String> file_name) {
        // The subject name, title, text and classroom id are all sent as given, with no check for
        // null or empty values.
        Map<String, Object> paramsMap = RequestParams.getInstance().toMap();
        paramsMap.put("title", title);
        paramsMap.put("subjectName", subjectName);
        paramsMap.put("text", contxt);
        paramsMap.put("classroomid", classroomid);
        paramsMap.put("imgurlList", imgUrls);
        paramsMap.put("textList", file_name);
        api.addHomework(toJsonBody(paramsMap))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).<RBaseResponse<Object>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void showMessage(RBaseResponse<Object> objectRBaseResponse) {
                        super.showMessage(objectRBaseResponse);
                        ClassroomPresenter.this.getView().onEmpty();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ClassroomPresenter.this.getView().onEmpty();
                    }

                    @Override
                    public void onSuccess(RBaseResponse<Object> objectRBaseResponse) {
                        // As with the notice methods, success calls onRefreshed without passing on
                        // the response, and a server message or error leaves the view in its empty
                        // state.
                        ClassroomPresenter.this.getView().onRefreshed();
                    }
                });
    }

    /**
     * 添加发布年级班公告
     */
    public void publishGradeNotice(int classroomid, int classgradeid, String title, String text, List<String> imgList, List<String> fileList) {
        // Unlike publishSchoolNotice, both classroomid and classgradeid are always sent here,
        // including when either is 0.
        Map<String, Object> paramsMap = RequestParams.getInstance().toMap();
        paramsMap.put("classroomid", classroomid);
        paramsMap.put("classgradeid", classgradeid);
        paramsMap.put("title", title);
        paramsMap.put("noticeText", text);
        paramsMap.put("imgurlList", imgList);
        paramsMap.put("textList", fileList);
        api.addSchoolClassMessage(toJsonBody(paramsMap))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).<RBaseResponse<Object>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void showMessage(RBaseResponse<Object> objectRBaseResponse) {
                        super.showMessage(objectRBaseResponse);
                        ClassroomPresenter.this.getView().onEmpty();
                    }

                    @Override
                    public void onSuccess(RBaseResponse<Object> objectRBaseResponse) {
                        ClassroomPresenter.this.getView().onRefreshed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ClassroomPresenter.this.getView().onEmpty();
                    }
                });
    }

    /**
     * Chains two requests: the class list for the given type and grade, then the subject list for
     * a classroom picked from that class list. The view first gets the class list through onSaved,
     * then the subject list through onLoaded.
     */
    public void fetchClassInfo(int type, final int classgradeid) {

        Map<String, Object> paramsMap = RequestParams.getInstance().toMap();
        paramsMap.put("type", type);

        paramsMap.put("classgradeid", classgradeid);
        // flatMap runs on an io thread, so loadClassroomRole parses the first response and builds
        // the second request off the main thread. The lifecycle binding is applied after flatMap,
        // so it covers both requests.
        api.getTeacherToClassList(toJsonBody(paramsMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(objectRBaseResponse -> {
                })
                .observeOn(Schedulers.io())
                .flatMap(objectRBaseResponse -> loadClassroomRole(objectRBaseResponse))
                .compose(((RxAppCompatActivity) activity).<RBaseResponse<Object>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(objectRBaseResponse -> {
                })
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(final RBaseResponse<Object> objectRBaseResponse) {
                        // The final response is posted to the activity's UI thread before it
                        // reaches the view through onLoaded.
                        ClassroomPresenter.getActivityOf(ClassroomPresenter.this).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showClassDataAgain(objectRBaseResponse);
                            }
                        });
                    }

                    private void showClassDataAgain(RBaseResponse<Object> objectRBaseResponse) {
                        ClassroomPresenter.this.getView().onLoaded(objectRBaseResponse);
                    }
                });
    }

    /**
     * Runs inside flatMap for fetchClassInfo. It reports the class list to the view, or handles
     * the error, then returns the follow-up subject-list request.
     */
    private ObservableSource<RBaseResponse<Object>> loadClassroomRole(final RBaseResponse<Object> objectRBaseResponse) throws Exception {

        // Code 1 is the only code treated as success. The view update is posted with runOnUiThread
        // because this method runs on an io thread.
        if (objectRBaseResponse.getCode() == 1) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onClassListLoaded(objectRBaseResponse);
                }
            });
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleRequestError(objectRBaseResponse);
                }
            });
            // Returning an empty Observable ends the chain without an item, so the observer's
            // onSuccess never runs for this request.
            return Observable.empty();
        }
        Map<String, Object> paramsMap = RequestParams.getInstance().toMap();
        // The data object is converted through a string into a Gson JsonObject, and
        // classClassroomList is then read from it as a typed list.
        JsonObject data = JsonUtils.convertViaString(objectRBaseResponse.getData(), JsonObject.class);
        List<GradeBean.Data.ClassClassroomList> mData = JsonUtils.convertToList(data.get("classClassroomList"), GradeBean.Data.ClassClassroomList.class);

        // Picks the classroom id. With more than one entry, an id of 0 in the first entry means
        // the second entry's id is used. For example, ids [0, 17] give 17, ids [5, 17] give 5, and
        // a single [0] gives 0. The list must hold at least one entry, or get(0) throws and the
        // stream ends with an error.
        if (mData.size() > 1) {
            int id = mData.get(0).getId();
            if (id == 0) {
                paramsMap.put("classroomid", mData.get(1).getId());
            } else {
                paramsMap.put("classroomid", mData.get(0).getId());
            }
        } else {
            int id = mData.get(0).getId();
            paramsMap.put("classroomid", id);
        }
        // The role is read from UserSession at this point, so it reflects the session when the
        // first response arrives.
        paramsMap.put("role", UserSession.getRolePush());
        return api.getSubjectList(toJsonBody(paramsMap));
    }

    /**
     * Carries the intermediate class list to the view through onSaved while the subject request is
     * still pending.
     */
    private void onClassListLoaded(RBaseResponse<Object> objectRBaseResponse) {
        getView().onSaved(objectRBaseResponse);
    }

    /**
     * Shared failure handling for fetchClassInfo. Codes 1001 and 402 end the session; any other
     * code only shows a message.
     */
    private void handleRequestError(RBaseResponse<Object> objectRBaseResponse) {
/*try relogin*/
        if (objectRBaseResponse.getCode() == 1001 || objectRBaseResponse.getCode() == 402) {
            // A missing message counts as a token message.
            if (objectRBaseResponse.getMessage() == null || objectRBaseResponse.getMessage().contains("token"))
                ToastUtils.showShort(StringUtils.getString(R.string.token_error));
            else
                ToastUtils.showShort(objectRBaseResponse.getMessage());
            // The dialog is dismissed before the session is cleared and activities are finished,
            // while the view is still present.
            getView().dismissDialog();
            // Order matters here: user data is cleared, every activity is finished, and only then
            // is the login route opened. That leaves login as the only screen, with no stored
            // user.
            UserSession.clearUserData();
            ActivityUtils.finishAllActivities(true);
            // Opens the route "/main/login" through ARouter.
            ARouter.getInstance().build("/main/login").navigation();
        } else {
            // TextUtils.isEmpty is true for both null and "", so either case falls back to the
            // request_error string resource.
            String error = objectRBaseResponse.getMessage();
            if (TextUtils.isEmpty(error)) {
                ToastUtils.showShort(StringUtils.getString(R.string.request_error));
            } else {
                ToastUtils.showShort(error);
            }
            getView().dismissDialog();
        }
    }

    /**
     * 获取老师所在全部年级
     */

    public void loadClassTypeStats(final int type, final int classRoomid, final int schoolid) {
        // This map is a raw Map, so its puts are unchecked. The classroom id and school id are
        // sent together with the type.
        Map paramsMap = RequestParams.getInstance().toMap();
        paramsMap.put("type", type);
        paramsMap.put("classroomid", classRoomid);//班级id
        paramsMap.put("schoolid", schoolid);
        // Chains two requests: the grade list, then the class list for the first grade found. The
        // view gets the grade list through onRemoved and the class list through onSaved.
        api.getTeacherToGradeList(toJsonBody(paramsMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(objectRBaseResponse -> {
                })
                .observeOn(Schedulers.io())
                .flatMap(objectRBaseResponse -> loadClassType(objectRBaseResponse))
                .compose(((RxAppCompatActivity) activity).<RBaseResponse<Object>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> objectRBaseResponse) {
                        // The class list from the second request goes to the view through onSaved.
                        ClassroomPresenter.this.getView().onSaved(objectRBaseResponse);
                    }
                });
    }

    /**
     * Runs inside flatMap for loadClassTypeStats. It turns a grade-list response into the
     * class-list request for that grade.
     */
    private ObservableSource<RBaseResponse<Object>> loadClassType(final RBaseResponse<Object> objectRBaseResponse) throws Exception {

        if (objectRBaseResponse.getCode() == 1) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onClassSuccess(objectRBaseResponse);
                }
            });
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleTokenError(objectRBaseResponse);
                }
            });
            // A failed grade request ends the chain empty after the error handling is posted to
            // the UI thread.
            return Observable.empty();
        }

        Map<String, Object> paramsMap = RequestParams.getInstance().toMap();
        JsonObject data = JsonUtils.convertViaString(objectRBaseResponse.getData(), JsonObject.class);
        List<GradeBean.Data.ClassClassroomList> classClassroomList = JsonUtils.convertToList(data.get("classClassroomList"), GradeBean.Data.ClassClassroomList.class);
        // Only the first grade entry is used. An empty classClassroomList makes get(0) throw,
        // which ends the stream with an error.
        paramsMap.put("classgradeid", classClassroomList.get(0).getId());

        //老师可以在班级中多身份 单独取班级的权限
        for (ClassBean classBean : UserSession.getUser().getTeacher2class()) {
            // The loop returns at the first teacher2class entry whose classgradeid equals the
            // first grade's id, and sends that entry's type.
            if (classBean.getClassgradeid() == classClassroomList.get(0).getId()) {
                paramsMap.put("type", classBean.getType());
                return api.getTeacherToClassList(toJsonBody(paramsMap));
            }
        }

        // If no teacher2class entry matches, type 4 is sent. This ignores the type passed to
        // loadClassTypeStats, which was used only for the grade request.
        paramsMap.put("type", 4);
        return api.getTeacherToClassList(toJsonBody(paramsMap));
    }

    /**
     * The grade list reaches the view through onRemoved.
     */
    private void onClassSuccess(RBaseResponse<Object> objectRBaseResponse) {
        getView().onRemoved(objectRBaseResponse);
    }

    /**
     * Failure handling for loadClassTypeStats. It uses the same code checks, toasts and logout
     * sequence as handleRequestError.
     */
    private void handleTokenError(RBaseResponse<Object> objectRBaseResponse) {
/*try relogin*/
        if (objectRBaseResponse.getCode() == 1001 || objectRBaseResponse.getCode() == 402) {
            // A null message, or one containing the lowercase text "token", shows the token_error
            // resource; any other message is shown as it is.
            if (objectRBaseResponse.getMessage() == null || objectRBaseResponse.getMessage().contains("token"))
                ToastUtils.showShort(StringUtils.getString(R.string.token_error));
            else
                ToastUtils.showShort(objectRBaseResponse.getMessage());
            // The dialog is closed before user data is cleared and the login route is opened.
            getView().dismissDialog();
            UserSession.clearUserData();
            ActivityUtils.finishAllActivities(true);
            ARouter.getInstance().build("/main/login").navigation();
        } else {
            String error = objectRBaseResponse.getMessage();
            if (TextUtils.isEmpty(error)) {
                ToastUtils.showShort(StringUtils.getString(R.string.request_error));
            } else {
                ToastUtils.showShort(error);
            }
            getView().dismissDialog();
        }
    }

    /**
     * 获取老师所在全部年级
     */
    public void loadClassStats(final int type, final int classRoomid, final int schoolid) {
        // Chains three requests: grade list, class list, subject list. The view gets them through
        // onRemoved, onSaved and onLoaded, in that order of request.
        Map<String, Object> paramsMap = RequestParams.getInstance().toMap();
        paramsMap.put("type", type);
        paramsMap.put("classroomid", classRoomid);//班级id
        paramsMap.put("schoolid", schoolid);
        // Each flatMap runs on an io thread, and the lifecycle binding comes after both, so
        // destroying the activity disposes whichever of the three requests is running.
        api.getTeacherToGradeList(toJsonBody(paramsMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(objectRBaseResponse -> {
                })
                .observeOn(Schedulers.io())
                .flatMap(objectRBaseResponse -> loadClassTypeWithDefault(type, objectRBaseResponse))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(objectRBaseResponse -> {
                })
                .observeOn(Schedulers.io())
                .flatMap(objectRBaseResponse -> loadClassRole(objectRBaseResponse))
                .compose(((RxAppCompatActivity) activity).<RBaseResponse<Object>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(final RBaseResponse<Object> objectRBaseResponse) {
                        // The subject list is posted to the UI thread through the activity
                        // returned by getActivity, then passed to onLoaded.
                        ClassroomPresenter.getActivity(ClassroomPresenter.this).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showClassData(objectRBaseResponse);
                            }
                        });
                    }

                    private void showClassData(RBaseResponse<Object> objectRBaseResponse) {
                        ClassroomPresenter.this.getView().onLoaded(objectRBaseResponse);
                    }
                });
    }

    /**
     * Second flatMap step of loadClassStats. It reports the class list through onSaved and returns
     * the subject-list request for the chosen classroom.
     */
    private ObservableSource<RBaseResponse<Object>> loadClassRole(final RBaseResponse<Object> objectRBaseResponse) throws Exception {

        // Code 1 lets the chain continue; any other code is handled on the UI thread and the chain
        // stops.
        if (objectRBaseResponse.getCode() == 1) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onClassListLoadedAgain(objectRBaseResponse);
                }
            });
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleRoleError(objectRBaseResponse);
                }
            });
            // Ending empty here means the final onLoaded is skipped, although onRemoved for the
            // grade list has already been posted.
            return Observable.empty();
        }
        Map<String, Object> paramsMap = RequestParams.getInstance().toMap();
        JsonObject data = JsonUtils.convertViaString(objectRBaseResponse.getData(), JsonObject.class);
        List<GradeBean.Data.ClassClassroomList> mData = JsonUtils.convertToList(data.get("classClassroomList"), GradeBean.Data.ClassClassroomList.class);

        // Uses the same classroom choice as loadClassroomRole: the second entry's id when there
        // are several entries and the first id is 0, otherwise the first id. For example, [0, 9]
        // gives 9. At least one entry is required.
        if (mData.size() > 1) {
            int id = mData.get(0).getId();
            if (id == 0) {
                paramsMap.put("classroomid", mData.get(1).getId());
            } else {
                paramsMap.put("classroomid", mData.get(0).getId());
            }
        } else {
            int id = mData.get(0).getId();
            paramsMap.put("classroomid", id);
        }
        // Adds the current role from UserSession before requesting the subject list.
        paramsMap.put("role", UserSession.getRolePush());
        return api.getSubjectList(toJsonBody(paramsMap));
    }

    /**
     * Sends the middle result of loadClassStats, the class list, to the view through onSaved.
     */
    private void onClassListLoadedAgain(RBaseResponse<Object> objectRBaseResponse) {
        getView().onSaved(objectRBaseResponse);
    }

    /**
     * Failure handling for the class-list step of loadClassStats. It has the same logout-or-toast
     * logic as the other error handlers.
     */
    private void handleRoleError(RBaseResponse<Object> objectRBaseResponse) {
/*try relogin*/
        if (objectRBaseResponse.getCode() == 1001 || objectRBaseResponse.getCode() == 402) {
            // Matching is on the lowercase substring "token" only; a message without it is shown
            // as it stands.
            if (objectRBaseResponse.getMessage() == null || objectRBaseResponse.getMessage().contains("token"))
                ToastUtils.showShort(StringUtils.getString(R.string.token_error));
            else
                ToastUtils.showShort(objectRBaseResponse.getMessage());
            getView().dismissDialog();
            UserSession.clearUserData();
            ActivityUtils.finishAllActivities(true);
            ARouter.getInstance().build("/main/login").navigation();
        } else {
            String error = objectRBaseResponse.getMessage();
            if (TextUtils.isEmpty(error)) {
                ToastUtils.showShort(StringUtils.getString(R.string.request_error));
            } else {
                ToastUtils.showShort(error);
            }
            getView().dismissDialog();
        }
    }

    /**
     * First flatMap step of loadClassStats. It is the same as loadClassType except that the
     * fallback type is the caller's type, not 4.
     */
    private ObservableSource<RBaseResponse<Object>> loadClassTypeWithDefault(int type, final RBaseResponse<Object> objectRBaseResponse) throws Exception {
        if (objectRBaseResponse.getCode() == 1) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onGradeSuccess(objectRBaseResponse);
                }
            });
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleLoginError(objectRBaseResponse);
                }
            });
            // On failure the chain ends here, so neither the class-list nor the subject-list
            // request is sent.
            return Observable.empty();
        }

        Map<String, Object> paramsMap = RequestParams.getInstance().toMap();
        JsonObject data = JsonUtils.convertViaString(objectRBaseResponse.getData(), JsonObject.class);
        List<GradeBean.Data.ClassClassroomList> classClassroomList = JsonUtils.convertToList(data.get("classClassroomList"), GradeBean.Data.ClassClassroomList.class);
        // The first grade entry's id is the classgradeid for the class-list request. An empty list
        // throws here.
        paramsMap.put("classgradeid", classClassroomList.get(0).getId());

        // The id is read once so the loop compares each teacher2class entry against the same
        // value.
        int id = classClassroomList.get(0).getId();
        //老师可以在班级中多身份 单独取班级的权限
        for (ClassBean classBean : UserSession.getUser().getTeacher2class()) {
            // Matches on classgradeid against the grade entry id, as loadClassType does. The first
            // matching teacher2class entry wins and later duplicates are
            // ignored.
            if (classBean.getClassgradeid() == id) {
                paramsMap.put("type", classBean.getType());
                return api.getTeacherToClassList(toJsonBody(paramsMap));
            }
        }

        // If no teacher2class entry matches, the type given to loadClassStats is sent. For
        // example, type 2 with no match sends type 2.
        paramsMap.put("type", type);
        return api.getTeacherToClassList(toJsonBody(paramsMap));
    }

    /**
     * Failure handling for the grade step of loadClassStats, using the same branches as the other
     * error handlers.
     */
    private void handleLoginError(RBaseResponse<Object> objectRBaseResponse) {

        if (objectRBaseResponse.getCode() == 1001 || objectRBaseResponse.getCode() == 402) {
            if (objectRBaseResponse.getMessage() == null || objectRBaseResponse.getMessage().contains("token"))
                ToastUtils.showShort(StringUtils.getString(R.string.token_error));
            else
                ToastUtils.showShort(objectRBaseResponse.getMessage());
            // The view's dialog is closed first; then the session is cleared, every activity is
            // finished and the login route is opened.
            getView().dismissDialog();
            UserSession.clearUserData();
            ActivityUtils.finishAllActivities(true);
            ARouter.getInstance().build("/main/login").navigation();
        } else {
            String error = objectRBaseResponse.getMessage();
            if (TextUtils.isEmpty(error)) {
                ToastUtils.showShort(StringUtils.getString(R.string.request_error));
            } else {
                ToastUtils.showShort(error);
            }
            getView().dismissDialog();
        }
    }

    /**
     * The grade list reaches the view through onRemoved, before the class and subject results.
     */
    private void onGradeSuccess(RBaseResponse<Object> objectRBaseResponse) {
        getView().onRemoved(objectRBaseResponse);
    }

    /**
     * Returns the presenter's activity field. The anonymous observers in loadClassStats use it to
     * post results to the UI thread.
     */
    public static Activity getActivity(ClassroomPresenter classroomPresenter) {
        return classroomPresenter.activity;
    }

    /**
     * Returns the same activity field as getActivity; fetchClassInfo's observer calls this one.
     */
    public static Activity getActivityOf(ClassroomPresenter classroomPresenter) {
        return classroomPresenter.activity;
    }
}
