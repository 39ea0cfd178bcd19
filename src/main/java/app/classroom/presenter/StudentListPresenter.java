/*
 * Loads the user's students for a StudentView and reports a chosen student to the server.
 * loadStudents reads the "stu" list from the reply and puts the student whose id PrefStore holds
 * as selected at the front before showing the list. selectStudent sends an id and, on success,
 * hands back the list position it was given. Both requests run on the io scheduler, are bound to
 * the activity's DESTROY event and reach the view on the main thread.
 */
package app.classroom.presenter;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.jaldezo.library_base.bean.StuBean;
import com.jaldezo.library_base.http.RBaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import app.base.ApiPresenter;
import app.http.BaseObserver;
import app.mine.view.StudentView;
import app.network.api.ApiService;
import app.util.JsonUtils;
import app.util.RequestParams;
import app.util.PrefStore;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class StudentListPresenter extends ApiPresenter<StudentView, ApiService> {

    public StudentListPresenter(Activity activity, StudentView view, Class<ApiService> apiServiceClass) {
        super(activity, view, apiServiceClass);
    }

    public void loadStudents() {
        Map<String, Object> params = RequestParams.getInstance().toMap();
        api.getStudents(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).<RBaseResponse<Object>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {

                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        JsonObject jsonObject = JsonUtils.convert(response.getData(), JsonObject.class);
                        List<StuBean> stuBeans = JsonUtils.convertToList(jsonObject.get("stu"), StuBean.class);
                        // A stored id of 0 is treated as no saved selection, and the order is left
                        // as received.
                        int selectedStuId = PrefStore.getInstance().getSelectedStuId();
                        // move the previously selected student to the front
                        if(selectedStuId != 0){
                            for (int i = 0; i < stuBeans.size(); i++) {
                                StuBean stuBean = stuBeans.get(i);
                                int stuId = stuBean.getId();
                                if(selectedStuId == stuId){
                                    // This is a swap, not a shift: the former first student takes
                                    // the selected one's old slot. Example: [A, B, C] with C
                                    // selected becomes [C, B, A]. Only the first match is moved,
                                    // and if no id matches, the list is shown unchanged.
                                    Collections.swap(stuBeans,i,0);
                                    break;
                                }
                            }
                        }
                        getView().showStudents(stuBeans);
                    }

                });
    }

    public void selectStudent(int id, final int position) {
        Map<String, Object> params = RequestParams.getInstance().toMap();
        params.put("id",id);
        api.selectStudent(toJsonBody(params))
                .subscribeOn(Schedulers.io())
                .compose(((RxAppCompatActivity) activity).<RBaseResponse<Object>>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RBaseResponse<Object>>(getView()) {

                    @Override
                    public void onSuccess(RBaseResponse<Object> response) {
                        // position is not sent to the server; it is passed back to the view
                        // exactly as the caller gave it.
                        getView().onStudentSelected(position);
                    }

                });
    }


}
