/*
 * Lists the students bound to the account and lets the user unbind them one at a time. The
 * presenter loads the list into the adapter through showStudents. Tapping a child view in a row
 * opens a confirm popup, and confirming asks the presenter to unbind that row's student. The
 * presenter reports back through onStudentSelected with the same position, which broadcasts the
 * removed student and drops the row. When no rows remain, it ends the session and returns to
 * login.
 */
package com.jaldezo.model_mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.bean.EventBean;
import com.jaldezo.library_base.bean.StuBean;
import com.jaldezo.library_base.widget.ConfirmPopupView;
import com.jaldezo.model_mine.R;
import com.jaldezo.model_mine.adapter.UnbindAdapter;

import app.util.UserSession;
import app.network.api.ApiService;
import app.classroom.presenter.StudentListPresenter;
import app.mine.view.StudentView;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;

@Route(path = "/mine/unbind")
public class UnbindActivity extends BaseActivity<StudentListPresenter> implements StudentView, BaseQuickAdapter.OnItemChildClickListener {
    public UnbindAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_unbind;
    }

    public int selectedPosition;


    @Override
    public void handleIntent(Intent intent) {
        // The presenter is built here and used by initView to start loading, so this must run
        // before initView.
        presenter = new StudentListPresenter(this, this, ApiService.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();

        RecyclerView rv = findViewById(R.id.stu_rv);
        adapter = new UnbindAdapter(new ArrayList<>());
        adapter.setOnItemChildClickListener(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // The list starts empty, and rows appear only when the presenter calls showStudents.
        presenter.loadStudents();
    }

    @Override
    public void showLoading(String msg) {
        showLoading2(msg);
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    @Override
    public void showStudents(List<StuBean> list) {
        adapter.setNewData(list);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Kept in a field because onConfirm reads it later, when the popup's button is pressed, so
        // it holds the row tapped most recently at that moment.
        selectedPosition = position;

        ConfirmPopupView view1 = showConfirm(new ConfirmPopupView.ConfirmCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // Passes the position along with the id so onStudentSelected can remove the same
                // row; confirming row 2 sends the id of getData().get(2) and position 2.
                presenter.selectStudent(UnbindActivity.this.adapter.getData().get(selectedPosition).getId(),selectedPosition);
            }
        });
        view1.setTitle(getString(R.string.unbind_title));
        view1.setNegativeText(getString(R.string.cancel));
        view1.setConfirmText(getString(R.string.sure));
        view1.show();
    }

    @Override
    public void onStudentSelected(int position) {
        // Posted before remove() because afterwards get(position) would return the next row, or
        // throw if the last row was removed.
        EventBus.getDefault().post(new EventBean(3008,adapter.getData().get(position)));
        adapter.remove(position);

        if(adapter.getData().size() == 0){
            // 没有关联学生时，清除用户数据并跳转登录页
            UserSession.clearUserData();
            ActivityUtils.finishAllActivities(true);
            ARouter.getInstance().build("/main/login").navigation();
        }
    }


}
