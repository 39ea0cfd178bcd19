/*
 * Loads the subject list for a classroom and pages through the homework for one subject. Homework
 * paging follows pageNum, which starts at 1 and rises after each delivered page. refreshHomework
 * resets pageNum and bumps loadGeneration so responses from before the refresh are dropped, while
 * loadMoreHomework simply requests the current page. The view's clearSubjectTasks is called on a
 * short page, on any error, and from the subject-list observer's showMessage override.
 */
package app.presenter;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.jaldezo.library_base.bean.ChildSubjectTaskBean;
import com.jaldezo.library_base.http.RBaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.api.SchoolApi;
import app.base.ApiPresenter;
import app.http.BaseObserver;
import app.util.JsonUtils;
import app.util.RequestParams;
import app.util.UserSession;
import app.view.SubjectTaskView;

import java.util.List;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TaskPresenter extends ApiPresenter<SubjectTaskView, SchoolApi> {
    /**
     * Page that the next loadHomework call will request.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * refreshHomework increments this, and each homework response compares its captured value
     * against it.
     */
    private int loadGeneration = 0;

    public TaskPresenter(Activity activity, SubjectTaskView view, Class<SchoolApi> model) {
        super(activity, view, model);
    }

    /**
     * @param classroomid 班级标识
     * @param subjectName 科目名称
     */
    public void loadHomework(int classroomid, String subjectName) {
        Map<String, Object> params = RequestParams.getInstance().build();
        params.put("classroomid", classroomid);
        params.put("subjectName", subjectName);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        final int generation = loadGeneration;
        api.getStudentHomework(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).<RBaseResponse<Object>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> res) {
                        if (generation != loadGeneration)
                            return;
                        JsonObject obj = JsonUtils.convert(res.getData(), JsonObject.class);
                        List<ChildSubjectTaskBean.DataDTO.ListDTO> tasks = JsonUtils.convertToList(obj.get("list"), ChildSubjectTaskBean.DataDTO.ListDTO.class);
                        // pageNum still equals the page just requested here, so page 1 replaces
                        // the list and later pages append to it.
                        if (pageNum == 1)
                            getView().showFirstSubjectTasks(tasks);
                        else
                            getView().appendSubjectTasks(tasks);
                        // With pageSize 10, receiving 4 tasks first shows or appends them and then
                        // calls clearSubjectTasks; a full page of 10 skips that call.
                        if (pageSize > tasks.size())
                            getView().clearSubjectTasks();
                        // Advanced only after a successful current-generation response, so a
                        // failed page is requested again by the next loadMoreHomework.
                        pageNum++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Runs after BaseObserver's own error handling. The generation check lives
                        // only in onSuccess, so a failure from before a refresh also reaches the
                        // view.
                        getView().clearSubjectTasks();
                    }
                });
    }

    public void loadSubjects(int classroomid) {
        Map<String, Object> params = RequestParams.getInstance().build();
        params.put("classroomid", classroomid);
        // role is the raw string from UserSession.getRolePush(), the same value compared with
        // "teacher" elsewhere.
        params.put("role", UserSession.getRolePush());
        api.getSubjectList(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).<RBaseResponse<Object>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void showMessage(RBaseResponse<Object> res) {
                        super.showMessage(res);
                        getView().clearSubjectTasks();
                    }

                    @Override
                    public void onSuccess(RBaseResponse<Object> res) {
                        // The response is passed to the view as is, without JsonUtils conversion.
                        getView().showSubjectTask(res);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().clearSubjectTasks();
                    }
                });
    }

    public void loadMoreHomework(int classroomid, String subjectName) {
        // Identical to loadHomework; the page fetched is whatever pageNum the last success left.
        loadHomework(classroomid, subjectName);
    }

    public void refreshHomework(int classroomid, String subjectName) {
        // Resetting pageNum first makes the response take the showFirstSubjectTasks branch.
        pageNum = 1;
        loadGeneration++;
        loadHomework(classroomid, subjectName);
    }
}
