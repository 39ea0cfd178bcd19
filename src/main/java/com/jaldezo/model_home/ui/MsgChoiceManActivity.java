/*
 * Lets a user pick a person to message from lists loaded through LeavePresenter2: teachers browse
 * by grade and class, and other users switch among their own students. initView reads presenter
 * and position, so it relies on handleIntent having built the presenter and injected the extras
 * first. Presenter callbacks then parse the grade and class lists into the two labels and replace
 * the rows of the message list. Tapping a row either opens the "/home/message_board" route or,
 * when isFlag is false, hands the row's ids back through setResult and finishes. The field
 * position indexes stuBeans and is shared by the first load, the confirm popup, the student picker
 * and the outgoing extras.
 */
package com.jaldezo.model_home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lihang.ShadowLayout;
import com.lxj.xpopup.XPopup;
import com.jaldezo.library_base.adapter.StuAdapter;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.bean.ClassBean;
import com.jaldezo.library_base.bean.GradeBean;
import com.jaldezo.library_base.bean.StuBean;
import com.jaldezo.library_base.bean.UserBean;
import com.jaldezo.library_base.widget.ConfirmPopupView;
import com.jaldezo.library_base.widget.MaxHeightRecyclerView;
import com.jaldezo.library_base.widget.ReleaseTypeClassDialog;
import com.jaldezo.library_base.widget.TopBarView;
import com.jaldezo.model_home.R;
import com.jaldezo.model_home.adapter.MsgSendManAdapter;
import com.jaldezo.model_home.bean.LeaveBean;

import app.presenter.LeavePresenter2;
import app.util.EmptyViews;
import app.util.JsonUtils;
import app.util.UserSession;
import app.view.LeaveDetailView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择人员页面
 *
 */
@Route(path = "/home/msg_send_message")
public class MsgChoiceManActivity extends BaseActivity<LeavePresenter2> implements LeaveDetailView, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {
    /**
     * Rows shown for picking; showPendingLeaves, showLeaveHistory and clearLeaves replace them
     * wholesale, and onItemClick reads the tapped row by index.
     */
    private MsgSendManAdapter messageAdapter;
    private RecyclerView messageRecyclerView;
    private TextView classTextView, gradeTextView;
    private LinearLayout navigationBar;
    private UserBean user;
    /**
     * Index into stuBeans of the selected student for non-teachers; injected from the "position"
     * extra, it is 0 when the extra is absent, changes on a student tap, and is forwarded in the
     * route and result extras.
     */
    @Autowired(name = "position")
    int position;
    /**
     * Chooses what a row tap does: true opens the message board route, false returns the row to
     * the caller and closes this screen.
     */
    @Autowired(name = "isFlag")
    boolean isFlag;
    /**
     * Ids of the grade and class currently shown, both 0 at start. The select listeners compare
     * against them so that picking the already shown entry triggers no reload.
     */
    private int classId, gradeId;
    /**
     * Holds only the session user, added in initView; the teacher code reads that user's
     * teacher2class bindings through element 0.
     */
    private List<UserBean> userList;
    private TopBarView topBar;
    private MaxHeightRecyclerView stuRecyclerView;
    private ShadowLayout stuLayout;
    private StuAdapter stuAdapter;
    /**
     * Built only on the non-teacher path; every use sits behind a non-teacher check or behind
     * stuAdapter, which also exists only on that path.
     */
    private List<StuBean> stuBeans;
    /**
     * Class list parsed in showLeaveDetail. It is null until then and is reset to null when
     * another grade is picked, so the next class tap requests a fresh list instead of showing the
     * old grade's classes.
     */
    private GradeBean classGrades;
    /**
     * Grade list parsed in showLeaveApproval; while it is null a grade tap requests it instead of
     * opening a popup.
     */
    private GradeBean gradeBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_choice_man;
    }

    @Override
    public void handleIntent(Intent intent) {
        presenter = new LeavePresenter2(this, this);
        user = UserSession.getUser();
        // Fills position and isFlag from the extras; this has to happen before initView indexes
        // stuBeans with position.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();
        gradeTextView = findViewById(R.id.grade_tv);
        classTextView = findViewById(R.id.class_tv);
        topBar = findViewById(R.id.top_bar);

        // Only teachers get the alternate title; other users keep the layout's default.
        if (UserSession.isTeacher()) {
            topBar.setTitle(getResources().getString(R.string.choice_child));
        }
        stuLayout = findViewById(R.id.stu_layout);
        stuRecyclerView = findViewById(R.id.stu_rv);
        classTextView.setOnClickListener(this);
        gradeTextView.setOnClickListener(this);
        navigationBar = findViewById(R.id.navigation_bar);
        messageRecyclerView = findViewById(R.id.msg_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        messageRecyclerView.setLayoutManager(linearLayoutManager);
        messageAdapter = new MsgSendManAdapter(new ArrayList<>());
        messageRecyclerView.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener(this);
        userList = new ArrayList<>();
        userList.add(user);
        // Teachers get the grade and class selector bar and an initial load from their bindings,
        // not the student picker.
        if (UserSession.isTeacher()) {
            navigationBar.setVisibility(View.VISIBLE);
            if (userList.size() > 0 && userList.get(0).getTeacher2class().size() > 0) {
                // This picks the first of the first three teacher-class bindings whose type is
                // above 3. When neither of the first two qualifies, the third, if present, is used
                // without checking its type.
                if (userList.get(0).getTeacher2class().get(0).getType() > 3) {
                    presenter.loadClassLeaves(userList.get(0).getTeacher2class().get(0).getType(), userList.get(0).getTeacher2class().get(0).getClassroomid(), userList.get(0).getTeacher2class().get(0).getSchoolid());
                } else if (userList.get(0).getTeacher2class().size() > 1 && userList.get(0).getTeacher2class().get(1).getType() > 3) {
                    presenter.loadClassLeaves(userList.get(0).getTeacher2class().get(1).getType(), userList.get(0).getTeacher2class().get(1).getClassroomid(), userList.get(0).getTeacher2class().get(1).getSchoolid());
                } else if (userList.get(0).getTeacher2class().size() > 2) {
                    presenter.loadClassLeaves(userList.get(0).getTeacher2class().get(2).getType(), userList.get(0).getTeacher2class().get(2).getClassroomid(), userList.get(0).getTeacher2class().get(2).getSchoolid());
                }
            }
        } else {
            // Non-teacher path: a null student list leaves stuBeans empty, so nothing is loaded
            // and stuAdapter stays null.
            stuBeans = new ArrayList<>();
            if (user.getStuBeans() != null)
                stuBeans.addAll(user.getStuBeans());
            if (stuBeans.size() > 0) {
                // Loads the student chosen by the injected position; with two students and
                // position 1, this uses stuBeans.get(1)'s classroom and id.
                presenter.loadPupilLeaves(stuBeans.get(position).getClassroomid(), stuBeans.get(position).getId(), UserSession.getUser().getId());
                stuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                stuAdapter = new StuAdapter(stuBeans);
                stuAdapter.setOnItemClickListener(this);
                stuRecyclerView.setAdapter(stuAdapter);
                // Highlights the same student whose rows were just requested, so the selection and
                // the list agree.
                stuAdapter.setSelectedPosition(position);
                stuAdapter.notifyDataSetChanged();
            }
            // With a single student there is nothing to switch between, so the picker is hidden.
            if (stuBeans.size() == 1) {
                stuRecyclerView.setVisibility(View.GONE);
            }
        }
        topBar.setRightTvClick(view -> {
            showConfirmPopup(view);
        });
    }

    /**
     * Asks for confirmation before calling refreshLeaves. A teacher passes their own id as the
     * first and third argument with 0 in the middle; another user passes 0, the selected student's
     * id and their own id. A touch outside does not dismiss the popup.
     */
    private void showConfirmPopup(View view) {
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.dismissOnTouchOutside(false);
        ConfirmPopupView confirmPopupView = new ConfirmPopupView(MsgChoiceManActivity.this, new ConfirmPopupView.ConfirmCallback() {
            @Override
            public void onConfirm() {
                if (UserSession.isTeacher()) {
                    presenter.refreshLeaves(UserSession.getUser().getId(), 0, UserSession.getUser().getId());
                } else if (stuBeans.size() > 0) {
                    presenter.refreshLeaves(0, stuBeans.get(position).getId(), UserSession.getUser().getId());
                }
            }

            @Override
            public void onCancel() {

            }
        }, getString(R.string.msg_all), getString(R.string.cancel), getString(R.string.sure));
        builder.asCustom(confirmPopupView);
        confirmPopupView.show();
    }

    @Override
    public void showLoading(String message) {
        showLoading2(message);
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    /**
     * Every press shows stuLayout and every release hides it, so the student panel appears only
     * while a finger is down. The event always goes on to super, so views still receive it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                showLayout(stuLayout);
                break;
            case MotionEvent.ACTION_UP:
                hideLayout(stuLayout);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void showLeaveApproval(Object leaves) {
        // Converts the untyped result to a GradeBean, drops the first entry whose id is 0 and
        // shows the first remaining grade. For [id 0, id 5 "Grade 1"] the label reads "Grade 1"
        // and gradeId becomes 5. The break right after remove keeps the index shift from skipping
        // an entry, and only one id-0 entry is removed. A null list leaves the label and gradeId
        // unchanged.
        gradeBean = JsonUtils.convertViaString(leaves, GradeBean.class);
        if (gradeBean.getData().getClassClassroomList() != null) {
            for (int i = 0; i < gradeBean.getData().getClassClassroomList().size(); i++) {
                if (gradeBean.getData().getClassClassroomList().get(i).getId() == 0) {
                    gradeBean.getData().getClassClassroomList().remove(i);
                    break;
                }
            }
            gradeTextView.setText(gradeBean.getData().getClassClassroomList().get(0).getClassgradeName());
            gradeId = gradeBean.getData().getClassClassroomList().get(0).getId();
        }
    }

    @Override
    public void showLeaveDetail(Object leaveBean) {
        // Same id-0 removal as for grades, but only the class label is set; classId keeps its
        // earlier value, so the first class pick from the popup always differs unless it matches
        // that value.
        classGrades = JsonUtils.convertViaString(leaveBean, GradeBean.class);
        if (classGrades.getData().getClassClassroomList() != null) {
            for (int i = 0; i < classGrades.getData().getClassClassroomList().size(); i++) {
                if (classGrades.getData().getClassClassroomList().get(i).getId() == 0) {
                    classGrades.getData().getClassClassroomList().remove(i);
                    break;
                }
            }
            classTextView.setText(classGrades.getData().getClassClassroomList().get(0).getClassroomName());
        }
    }

    @Override
    public void showPendingLeaves(List<LeaveBean.DataDTO.ListDTO> leaves) {
        // Replaces all rows; the empty view is attached only on the first result and then reused.
        messageAdapter.setNewData(leaves);
        if (messageAdapter.getEmptyView() == null)
            messageAdapter.setEmptyView(EmptyViews.createEmptyDataView());
    }

    @Override
    public void showLeaveHistory(List<LeaveBean.DataDTO.ListDTO> leaves) {
        messageAdapter.setNewData(leaves);
        if (messageAdapter.getEmptyView() == null)
            messageAdapter.setEmptyView(EmptyViews.createEmptyDataView());
    }

    @Override
    public void clearLeaves() {
        // Clears the rows; once an empty view has been attached, it shows again.
        messageAdapter.setNewData(new ArrayList<>());
    }

    @Override
    public void showLeaveFailed() {

    }

    @Override
    public void showLeaveSuccess() {

    }

    /**
     * Both selectors need the user to have at least one teacher-class binding and otherwise show a
     * toast. With their list loaded they open a popup anchored under the label; without it they
     * request the list and the user has to tap again.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.grade_tv) {
            if (userList.size() > 0 && userList.get(0).getTeacher2class().size() > 0) {
                if (gradeBean != null) {
                    XPopup.Builder builder = new XPopup.Builder(this);
                    builder.atView(gradeTextView);
                    ReleaseTypeClassDialog popupView = new ReleaseTypeClassDialog(this, gradeBean.getData().getClassClassroomList(), new ReleaseTypeClassDialog.OnGradeSelectListener() {
                        @Override
                        public void onSelect(int gradeId, String gradeName, int gradeType) {
                            // Picking the shown grade is ignored. Otherwise the label and gradeId
                            // change, classGrades is cleared, and leaves are requested with the
                            // type of the first binding whose grade id matches. With bindings for
                            // grades 3 and 7, picking 7 uses the second binding's type.
                            if (MsgChoiceManActivity.this.gradeId != gradeId) {
                                gradeTextView.setText(gradeName);
                                MsgChoiceManActivity.this.gradeId = gradeId;
                                classGrades = null;
                                for (ClassBean classBean : UserSession.getUser().getTeacher2class()) {
                                    if (classBean.getClassgradeid() == MsgChoiceManActivity.this.gradeId) {
                                        presenter.loadLeavesByType(classBean.getType(), MsgChoiceManActivity.this.gradeId);
                                        break;
                                    }
                                }
                            }
                        }
                    }, 2);
                    builder.asCustom(popupView);
                    popupView.show();
                } else {
                    // Grade list not loaded yet: requests it using the same
                    // first-qualifying-binding order as initView.
                    if (userList.get(0).getTeacher2class().get(0).getType() > 3) {
                        presenter.approveLeave(userList.get(0).getTeacher2class().get(0).getType(), userList.get(0).getTeacher2class().get(0).getClassroomid(), userList.get(0).getTeacher2class().get(0).getSchoolid());
                    } else if (userList.get(0).getTeacher2class().get(1).getType() > 3) {
                        presenter.approveLeave(userList.get(0).getTeacher2class().get(1).getType(), userList.get(0).getTeacher2class().get(1).getClassroomid(), userList.get(0).getTeacher2class().get(1).getSchoolid());
                    } else {
                        presenter.approveLeave(userList.get(0).getTeacher2class().get(2).getType(), userList.get(0).getTeacher2class().get(2).getClassroomid(), userList.get(0).getTeacher2class().get(2).getSchoolid());
                    }
                }
            } else {
                ToastUtils.showLong(getResources().getString(R.string.teacher));
            }
        } else if (view.getId() == R.id.class_tv) {
            if (userList.size() > 0 && userList.get(0).getTeacher2class().size() > 0) {
                if (classGrades != null) {
                    XPopup.Builder builder = new XPopup.Builder(this);
                    builder.atView(classTextView);
                    ReleaseTypeClassDialog popupView = new ReleaseTypeClassDialog(this, classGrades.getData().getClassClassroomList(), new ReleaseTypeClassDialog.OnClassroomSelectListener() {
                        @Override
                        public void onSelect(int classroomId, String className) {
                            // Picking the shown class does nothing; a new class reloads leaves for
                            // that class within the current gradeId.
                            if (classId != classroomId) {
                                classTextView.setText(className);
                                classId = classroomId;
                                presenter.loadLeaves(classroomId, gradeId);
                            }
                        }
                    }, 1);
                    builder.asCustom(popupView);
                    popupView.show();
                } else {
                    // Class list not loaded yet: requests it with the type of the first binding
                    // matching gradeId; if none matches, for example while gradeId is still 0,
                    // nothing is requested.
                    for (ClassBean classBean : UserSession.getUser().getTeacher2class()) {
                        if (classBean.getClassgradeid() == gradeId) {
                            presenter.loadLeavesByType(classBean.getType(), gradeId);
                            break;
                        }
                    }
                }
            } else {
                ToastUtils.showLong(getResources().getString(R.string.teacher));
            }
        }
    }

    /**
     * Dispatches on which adapter was tapped. The parameter position shadows the field, so the
     * field is always written as this.position.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof MsgSendManAdapter) {
            if (isFlag) {
                if (UserSession.isTeacher()) {
                    // A teacher cannot message a row without a custodian name; a toast is shown
                    // instead of navigating.
                    if (TextUtils.isEmpty(messageAdapter.getData().get(position).getCustodianname())) {
                        ToastUtils.showLong(getResources().getString(R.string.msg_no_sn));
                    } else {
                        ARouter.getInstance().build("/home/message_board")
                                .withInt("pupilid", UserSession.isTeacher() ? messageAdapter.getData().get(position).getPupilid() : messageAdapter.getData().get(position).getId())
                                .withInt("custodianid", messageAdapter.getData().get(position).getCustodianid())
                                .withString("custodianname", messageAdapter.getData().get(position).getCustodianname())
                                .withString("childName", messageAdapter.getData().get(position).getName())
                                .navigation(this);
                    }
                } else {
                    // For non-teachers the "courseName" extra carries the row's course name, or
                    // its position name when the course name is empty.
                    if (!TextUtils.isEmpty(messageAdapter.getData().get(position).getCourseName())) {
                        ARouter.getInstance().build("/home/message_board")
                                .withInt("pupilid", UserSession.isTeacher() ? messageAdapter.getData().get(position).getPupilid() : messageAdapter.getData().get(position).getId())
                                .withInt("custodianid", messageAdapter.getData().get(position).getCustodianid())
                                .withString("courseName", messageAdapter.getData().get(position).getCourseName())
                                .withString("childName", messageAdapter.getData().get(position).getName())
                                .withInt("position", this.position)
                                .navigation(this);
                    } else {
                        ARouter.getInstance().build("/home/message_board")
                                .withInt("pupilid", UserSession.isTeacher() ? messageAdapter.getData().get(position).getPupilid() : messageAdapter.getData().get(position).getId())
                                .withInt("custodianid", messageAdapter.getData().get(position).getCustodianid())
                                .withString("courseName", messageAdapter.getData().get(position).getPositionName())
                                .withString("childName", messageAdapter.getData().get(position).getName())
                                .withInt("position", this.position)
                                .navigation(this);
                    }
                }
            } else {
                // Returns the choice to the caller. childId is the row's id in both cases;
                // non-teachers also return the selected student index and course, and teachers the
                // custodian name.
                Intent intent = new Intent();
                intent.putExtra("childId", messageAdapter.getData().get(position).getId());
                if (!UserSession.isTeacher()) {
                    intent.putExtra("position", this.position);
                    intent.putExtra("childName", messageAdapter.getData().get(position).getName());
                    intent.putExtra("courseName", messageAdapter.getData().get(position).getCourseName());
                } else {
                    intent.putExtra("childName", messageAdapter.getData().get(position).getName());
                    intent.putExtra("custodianname", messageAdapter.getData().get(position).getCustodianname());
                }
                intent.putExtra("custodianid", messageAdapter.getData().get(position).getCustodianid());
                setResult(RESULT_OK, intent);
                finish();
            }
            // Resets the tapped row's count to 0 and redraws, whether the tap navigated or
            // returned a result.
            messageAdapter.getData().get(position).setNum(0);
            messageAdapter.notifyDataSetChanged();
        } else if (adapter instanceof StuAdapter) {
            // Storing the index first lets the confirm popup and later routes use the newly
            // selected student before the reload finishes.
            this.position = position;
            stuAdapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
            presenter.loadPupilLeaves(stuBeans.get(position).getClassroomid(), stuBeans.get(position).getId(), UserSession.getUser().getId());
        }
    }
}
