/*
 * Shows a list of message targets from MessagePresenter and returns the tapped one to the caller
 * through setResult. Teachers get a list loaded by their user id. Other users get the list for the
 * injected classroom and pupil and, when they have more than one student, a picker that reloads
 * for the chosen student. initView relies on handleIntent having created the presenter and
 * injected pupilId and classroomId. The result carries messageId and name, plus custodian fields
 * for teachers or the selected childId otherwise.
 */
package com.jaldezo.model_home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldezo.library_base.adapter.StuAdapter;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.bean.StuBean;
import com.jaldezo.library_base.bean.UserBean;
import com.jaldezo.library_base.widget.MaxHeightRecyclerView;
import com.jaldezo.model_home.R;
import com.jaldezo.model_home.adapter.MsgNotMessageAdapter;
import com.jaldezo.model_home.bean.LeaveBean;

import app.presenter.MessagePresenter;
import app.util.EmptyViews;
import app.util.UserSession;
import app.view.TeacherMsgView;

import java.util.ArrayList;
import java.util.List;

/**
 * 无消息/老师选择学生
 *
 */
@Route(path = "/home/msg_not_message")
public class MsgNotMessageActivity extends BaseActivity<MessagePresenter> implements TeacherMsgView, BaseQuickAdapter.OnItemClickListener {
    private MsgNotMessageAdapter messageAdapter;
    private RecyclerView messageRecyclerView;
    /**
     * Only the non-teacher path reads pupilId and classroomId, for the first load and to preselect
     * the student.
     */
    @Autowired(name = "pupilid")
    int pupilId;
    @Autowired(name = "classroomid")
    int classroomId;
    private UserBean user;
    private List<StuBean> stuBeans;
    private StuAdapter stuAdapter;
    private MaxHeightRecyclerView stuRecyclerView;
    /**
     * Index into stuBeans of the selected student: the injected pupil at first, then the last
     * tapped one. The returned childId is this student's id.
     */
    private int stuPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_not_message;
    }

    @Override
    public void handleIntent(Intent intent) {
        presenter = new MessagePresenter(this, this);
        ARouter.getInstance().inject(this);
        user = UserSession.getUser();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        messageRecyclerView = findViewById(R.id.msg_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        messageRecyclerView.setLayoutManager(linearLayoutManager);
        messageAdapter = new MsgNotMessageAdapter(new ArrayList<>());
        messageRecyclerView.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener(this);
        if (UserSession.isTeacher()) {
            presenter.loadTeacherMessages(UserSession.getUser().getId());
        } else {
            stuBeans = new ArrayList<>();
            stuBeans.addAll(user.getStuBeans());
            presenter.reloadClassroomMessages(classroomId, pupilId);
            // The list was loaded for the injected pupil, so that pupil is the selected one.
            for (int i = 0; i < stuBeans.size(); i++) {
                // There is no break: if the id appears twice the last match wins, and if it is
                // absent stuPosition stays 0, so the first student's id is returned.
                if (stuBeans.get(i).getId() == pupilId) {
                    stuPosition = i;
                }
            }
            stuRecyclerView = findViewById(R.id.stu_rv);
            // The picker is built only for more than one student; otherwise stuAdapter stays null
            // and no student taps can arrive.
            if (stuBeans.size() > 1) {
                stuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                stuAdapter = new StuAdapter(stuBeans);
                stuAdapter.setOnItemClickListener(this);
                stuAdapter.setSelectedPosition(stuPosition);
                stuRecyclerView.setAdapter(stuAdapter);
            }
        }
    }

    @Override
    public void showLoading(String message) {
        showLoading2(message);
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    @Override
    public void showTeacherMsgs(List<LeaveBean.DataDTO.ListDTO> teacherMsgs) {
        messageAdapter.setNewData(teacherMsgs);
        // The empty view is attached once, on the first result, and reused after that.
        if (messageAdapter.getEmptyView() == null)
            messageAdapter.setEmptyView(EmptyViews.createEmptyMsgView());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A student tap highlights the row, records stuPosition for the result and reloads the
        // list for that student's classroom and id.
        if (adapter instanceof StuAdapter) {
            stuAdapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
            stuPosition = position;
            presenter.loadClassroomMessages(stuBeans.get(position).getClassroomid(), stuBeans.get(position).getId());
        } else if (adapter instanceof MsgNotMessageAdapter) {
            Intent intent = new Intent();
            // Teachers return the row's pupilid as messageId along with its custodian; other users
            // return the row id and the selected student's id.
            if (UserSession.isTeacher()) {
                intent.putExtra("messageId", messageAdapter.getData().get(position).getPupilid());
                intent.putExtra("custodianid", messageAdapter.getData().get(position).getCustodianid());
                intent.putExtra("custodianname", messageAdapter.getData().get(position).getCustodianname());
            } else {
                intent.putExtra("messageId", messageAdapter.getData().get(position).getId());
                intent.putExtra("childId", stuBeans.get(stuPosition).getId());
            }
            intent.putExtra("name", messageAdapter.getData().get(position).getName());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
