/*
 * Loads record lists for a TeacherMsgView. Each method builds a request map from RequestParams and
 * runs one SchoolApi call on the io scheduler, bound to the activity's DESTROY event. On the main
 * thread it reads the list field of the response data into ListDTO records for showTeacherMsgs.
 * The two classroom methods send the same classroom-and-pupil body to getClassroomTeacherSelect,
 * while loadTeacherMessages queries the message board by teacher id alone. The activity must be an
 * RxAppCompatActivity because every call casts it for lifecycle binding.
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
import app.view.TeacherMsgView;

import java.util.List;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MessagePresenter extends ApiPresenter<TeacherMsgView, SchoolApi> {


    public MessagePresenter(Activity activity, TeacherMsgView view) {
        super(activity, view, SchoolApi.class);
    }

    /**
     * Uses the classroom teacher list (getClassroomTeacherSelect) keyed on classroom and pupil. The records come from the
     * "list" field of the response.
     */
    public void loadClassroomMessages(int id, int pupilId) {

        Map<String,Object> map = RequestParams.getInstance().createParams();
        map.put("classroomid", id);
        map.put("pupilid", pupilId);
        // There is no onError override, so failures get only BaseObserver's handling and the view
        // keeps its last list.
        api.getClassroomTeacherSelect(toJsonBody(map))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity)activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        // Converts data to a JsonObject and reads its list array into ListDTO
                        // records.
                        JsonObject jsonObject = JsonUtils.convert(response.getData(), JsonObject.class);
                        List<LeaveBean.DataDTO.ListDTO> msgTeacherClazzList = JsonUtils.convertToList(jsonObject.get("list"), LeaveBean.DataDTO.ListDTO.class);
                        getView().showTeacherMsgs(msgTeacherClazzList);
                    }
                });

    }

    /**
     * Same request body, endpoint and display as loadClassroomMessages, so either one fetches the
     * list again and passes it to showTeacherMsgs.
     */
    public void reloadClassroomMessages(int id, int pupilId) {

        Map<String,Object> map = RequestParams.getInstance().createParams();
        map.put("classroomid", id);
        map.put("pupilid", pupilId);
        api.getClassroomTeacherSelect(toJsonBody(map))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity)activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        JsonObject jsonObject = JsonUtils.convert(response.getData(), JsonObject.class);
                        List<LeaveBean.DataDTO.ListDTO> msgTeacherClazzList = JsonUtils.convertToList(jsonObject.get("list"), LeaveBean.DataDTO.ListDTO.class);
                        getView().showTeacherMsgs(msgTeacherClazzList);
                    }
                });

    }

    /**
     * Queries the message board with teacherid only. Unlike LeavePresenter2.loadLeaves, no
     * classroom or grade filter is sent.
     */
    public void loadTeacherMessages(int id) {

        Map<String,Object> map = RequestParams.getInstance().createParams();
        map.put("teacherid", id);
        // Subscribed like the classroom queries: io scheduler for the call, disposal on DESTROY,
        // main thread for onSuccess.
        api.selectMessageBoard(toJsonBody(map))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity)activity).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {
                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        // Records are read from data.list, the same shape the classroom queries
                        // parse.
                        JsonObject jsonObject = JsonUtils.convert(response.getData(), JsonObject.class);
                        List<LeaveBean.DataDTO.ListDTO> msgTeacherClazzList = JsonUtils.convertToList(jsonObject.get("list"), LeaveBean.DataDTO.ListDTO.class);
                        getView().showTeacherMsgs(msgTeacherClazzList);
                    }
                });

    }
}
