/*
 * Shows the leave records of a teacher's class and lets the user call a record's custodian. On
 * start it asks LeaveListPresenter for data based on the logged-in user's first class assignment.
 * The grade and class pickers then narrow the choice: each fetches its options when tapped before
 * they are loaded and shows a popup once they are. Results come back through the LeaveListView
 * callbacks: showCreated fills the grade choice, showDetail the class choice and showLeaves the
 * list. Tapping a row that has a phone number asks for confirmation and the call permission before
 * dialing.
 */
package com.jaldezo.model_home.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.bean.GradeBean;
import com.jaldezo.library_base.bean.UserBean;
import com.jaldezo.library_base.widget.ConfirmPopupView;
import com.jaldezo.library_base.widget.ReleaseTypeClassDialog;
import com.jaldezo.model_home.R;
import com.jaldezo.model_home.adapter.AddressBookAdapter;
import com.jaldezo.model_home.bean.LeaveBean;

import com.blankj.utilcode.util.PhoneUtils;

import app.permission.PermissionRequester;
import app.permission.callback.PermissionCallback;
import app.permission.result.PermissionResult;

import app.util.EmptyViews;
import app.util.JsonUtils;
import app.util.UserSession;
import app.api.SchoolApi;
import app.view.LeaveListView;
import app.presenter.LeaveListPresenter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/address_book")
public class AddressBookActivity extends BaseActivity<LeaveListPresenter> implements LeaveListView, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private TextView gradeTextView;
    private TextView classTextView;
    private AddressBookAdapter adapter;
    /**
     * Holds only the current user; every check below reads the teacher2class list of its first
     * entry.
     */
    private List<UserBean> userList;
    private UserBean currentUser;
    /**
     * Id of the selected grade. It is set from the first loaded grade and by the grade popup, and
     * passed to getLeaveByClassRoom.
     */
    private int gradeId;
    /**
     * Last class picked in the popup. It starts at 0, and picking the same id again does nothing.
     */
    private int classId;
    /**
     * Parsed grade and class options. Each is null until loaded, and a null value makes the
     * matching tap fetch instead of opening a popup; classData is reset whenever a different grade
     * is picked.
     */
    private GradeBean gradeData;
    private GradeBean classData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public void handleIntent(Intent intent) {
        presenter = new LeaveListPresenter(this, this, SchoolApi.class);
        // Read once here; later requests read UserSession again for the assignment type.
        currentUser = UserSession.getUser();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();
        gradeTextView = findViewById(R.id.grade_tv);
        classTextView = findViewById(R.id.class_tv);
        RecyclerView recyclerView;
        recyclerView = findViewById(R.id.address_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressBookAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        gradeTextView.setOnClickListener(this);
        classTextView.setOnClickListener(this);
        userList = new ArrayList<>();
        userList.add(currentUser);
        // Only a user with at least one class assignment triggers the first request; anyone else
        // sees nothing loaded, and tapping a picker then shows the teacher message.
        if (userList.size() > 0 && userList.get(0).getTeacher2class() != null
                && userList.get(0).getTeacher2class().size() > 0) {
            // Uses the type, classroom and school of the first assignment only.
            presenter.getLeaveBySchool(userList.get(0).getTeacher2class().get(0).getType(),
                    userList.get(0).getTeacher2class().get(0).getClassroomid(),
                    userList.get(0).getTeacher2class().get(0).getSchoolid());
        }
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    @Override
    public void showLoading(String loading) {
        showLoading2(loading);
    }

    /**
     * Drops the first option whose id is 0 and preselects the first remaining grade. The break
     * removes only one such entry. A list holding only that entry ends up empty and leaves the
     * label and gradeId unchanged.
     */
    @Override
    public void showCreated(Object data) {
        gradeData = JsonUtils.convert(data, GradeBean.class);
        if (gradeData.getData().getClassClassroomList() != null) {
            for (int i = 0; i < gradeData.getData().getClassClassroomList().size(); i++) {
                if (gradeData.getData().getClassClassroomList().get(i).getId() == 0) {
                    gradeData.getData().getClassClassroomList().remove(i);
                    break;
                }
            }
            if (gradeData.getData().getClassClassroomList().size() > 0) {
                gradeTextView.setText(gradeData.getData().getClassClassroomList().get(0).getClassgradeName());
                gradeId = gradeData.getData().getClassClassroomList().get(0).getId();
            }
        }
    }

    /**
     * Same filtering as showCreated, applied to the class options, but it only sets the label;
     * classId is not updated here.
     */
    @Override
    public void showDetail(Object data) {
        classData = JsonUtils.convert(data, GradeBean.class);
        if (classData.getData().getClassClassroomList() != null) {
            for (int i = 0; i < classData.getData().getClassClassroomList().size(); i++) {
                if (classData.getData().getClassClassroomList().get(i).getId() == 0) {
                    classData.getData().getClassClassroomList().remove(i);
                    break;
                }
            }
            if (classData.getData().getClassClassroomList().size() != 0) {
                classTextView.setText(classData.getData().getClassClassroomList().get(0).getClassroomName());
            }
        }
    }

    @Override
    public void showLeaves(List<LeaveBean.DataDTO.ListDTO> list) {
        adapter.setNewData(list);
        // The empty view is attached once, on the first result, so it appears only after a load
        // has completed.
        if (adapter.getEmptyView() == null) {
            adapter.setEmptyView(EmptyViews.createEmptyDataView());
        }
    }

    @Override
    public void clearList() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.grade_tv) {
            if (userList.size() > 0 && userList.get(0).getTeacher2class() != null
                    && userList.get(0).getTeacher2class().size() > 0) {
                // Options are loaded, so they open as a popup under the label. Picking a different
                // grade updates the label, discards the class options so the next class tap
                // fetches again, and requests data for that grade.
                if (gradeData != null) {
                    new XPopup.Builder(this)
                            .atView(gradeTextView)
                            .asCustom(new ReleaseTypeClassDialog(this,
                                    gradeData.getData().getClassClassroomList(), (id1, name, type) -> {
                                if (gradeId != id1) {
                                    gradeTextView.setText(name);
                                    gradeId = id1;
                                    classData = null;
                                    presenter.getLeaveByClassRoom(UserSession.getUser().getTeacher2class().get(0).getType(), gradeId);
                                }
                            }, 2))
                            .show();
                } else {
                    // Options are not loaded yet, so this tap only fetches them; the popup opens
                    // on a later tap once gradeData is set.
                    presenter.getRecord(UserSession.getUser().getTeacher2class().get(0).getType(),
                            userList.get(0).getTeacher2class().get(0).getClassroomid(),
                            userList.get(0).getTeacher2class().get(0).getSchoolid());
                }
            } else {
                // Users without a class assignment get the teacher message from both pickers.
                ToastUtils.showLong(getResources().getString(R.string.teacher));
            }
        } else if (id == R.id.class_tv) {
            if (userList.size() > 0 && userList.get(0).getTeacher2class() != null
                    && userList.get(0).getTeacher2class().size() > 0) {
                // Picking a different class loads that class's leave list; a tap before the
                // options exist only requests them for the current gradeId.
                if (classData != null) {
                    new XPopup.Builder(this)
                            .atView(classTextView)
                            .asCustom(new ReleaseTypeClassDialog(this,
                                    classData.getData().getClassClassroomList(), (id1, name) -> {
                                if (classId != id1) {
                                    classTextView.setText(name);
                                    classId = id1;
                                    presenter.getLeaveList(id1);
                                }
                            }, 1))
                            .show();
                } else {
                    presenter.getLeaveByClassRoom(UserSession.getUser().getTeacher2class().get(0).getType(), gradeId);
                }

            } else {
                ToastUtils.showLong(getResources().getString(R.string.teacher));
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The row's custodian number; taps on rows without one are ignored.
        String phone = ((LeaveBean.DataDTO.ListDTO) baseQuickAdapter.getData().get(i)).getCustodianMobile();
        if (!TextUtils.isEmpty(phone)) {
            XPopup.Builder builder = new XPopup.Builder(this);
            // The dialog can only be closed with its buttons.
            builder.dismissOnTouchOutside(false);
            BasePopupView confirmPopupView = new ConfirmPopupView(this,
                    new ConfirmPopupView.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            // The number is called only once the permission is granted; a denial
                            // shows the permission message instead.
                            PermissionRequester.getInstance().requestPermission(Manifest.permission.CALL_PHONE, new PermissionCallback() {
                                @Override
                                public void onDenied(PermissionResult permissionResult) {
                                    showPermissionDialog();
                                }

                                @SuppressLint("MissingPermission")
                                @Override
                                public void onGranted(PermissionResult permissionResult) {
                                    PhoneUtils.call(phone);
                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    }, String.format("%s %s", getString(R.string.call_phone), phone),
                    getString(R.string.cancel), getString(R.string.sure));
            // asCustom applies the builder's settings, such as the outside-touch rule, to the
            // popup, which is then shown directly.
            builder.asCustom(confirmPopupView);
            confirmPopupView.show();
        }
    }
}
