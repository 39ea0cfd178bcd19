/*
 * Shows one day's attendance for students (type 1, two-column grid) or teachers (type 2, single
 * list), filtered by grade, class, morning or afternoon, and status. handleIntent fills
 * attendanceType through ARouter injection and builds the presenter. initView then binds the
 * views, creates the matching adapter and asks the presenter for the class list. The presenter
 * answers through the view callbacks: showGrades picks a default grade and class and starts the
 * first fetch, showAttendanceRecords replaces the counts and rows, showAttendanceList appends a
 * further page and showEmpty ends paging. Each filter change stores its value in a field and calls
 * refreshData, which fetches again with all current fields.
 */
package com.jaldezo.model_home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chaychan.viewlib.NumberRunningTextView;
import com.haibin.calendarview.Calendar;
import com.lxj.xpopup.XPopup;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.base.BaseApplication;
import com.jaldezo.library_base.bean.AttendanceListBean;
import com.jaldezo.library_base.bean.GradeBean;
import com.jaldezo.library_base.bean.UserBean;
import app.util.EmptyViews;
import app.util.UserSession;
import com.jaldezo.library_base.widget.CustomTimePopupView;
import com.jaldezo.library_base.widget.ReleaseTypeClassDialog;
import com.jaldezo.library_base.widget.TopBarView;
import com.jaldezo.model_home.R;
import com.jaldezo.model_home.adapter.AttendanceListAdapter;
import com.jaldezo.model_home.adapter.TeacherAttenListAdapter;
import app.api.SchoolApi;
import app.presenter.AttendancePresenter2;
import app.view.AttendanceGradeView;
import com.jaldezo.model_home.widget.AttenAttachPopup;

import com.blankj.utilcode.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/attendance_list")
public class AttendanceListActivity extends BaseActivity<AttendancePresenter2> implements AttendanceGradeView, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, CompoundButton.OnCheckedChangeListener, BaseQuickAdapter.RequestLoadMoreListener {

    public RecyclerView attenRecyclerView;

    public TextView gradeTextView;
    public TextView classTextView;
    public TextView timeTextView;
    public TextView attenTypeTextView;

    public NumberRunningTextView normalCountView;
    public NumberRunningTextView lateCountView;
    public NumberRunningTextView absentCountView;
    public NumberRunningTextView leaveCountView;

    public View normalArrow;
    public View lateArrow;
    public View absentArrow;
    public View leaveArrow;

    public CustomTimePopupView timePopupView;

    /**
     * Selected grade and class ids sent with each fetch; 0 stands for all, as set by showGrades
     * and the grade picker.
     */
    public int gradeId,  classId;
    /**
     * Status filter sent with each fetch: 1 to 4 follow the normal, late, absent and leave titles;
     * it starts at 0, which no title sets.
     */
    public int statusTab = 0;
    /**
     * 0 for the morning radio button, 1 for the afternoon one.
     */
    public int periodTab = 0;

    public TeacherAttenListAdapter teacherAdapter;
    public AttendanceListAdapter studentAdapter;

    /**
     * Day sent to the presenter, in the day_date_pattern format; the time label shows the same day
     * as yyyy/MM/dd.
     */
    public String date;

    /**
     * Grades from the presenter, null until showGrades runs; while it is null, the grade and class
     * labels request the list again instead of opening a picker.
     */
    public List<GradeBean.Data.ClassClassroomList> gradeList;

    public UserBean currentUser;
    /**
     * Position in gradeList of the selected grade, from which the class picker reads its
     * classrooms; it starts at 0, matching the first grade that showGrades selects.
     */
    public int gradeIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_atten_list;
    }

    /**
     * Filled from the "type" extra by ARouter.inject in handleIntent; 1 selects the student views
     * and adapter, 2 the teacher ones.
     */
    @Autowired(name = "type")
    public int attendanceType;

    @Override
    public void handleIntent(Intent intent) {
        // Sets attendanceType, which initView, the title and every callback branch on.
        ARouter.getInstance().inject(this);
        presenter = new AttendancePresenter2(this, this, SchoolApi.class);
    }

    // Loads the next page of the list
    @Override
    public void onLoadMoreRequested() {
        fetchAttendance();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();
        initViews();

        // The user is read once here; fetchAttendance and the label clicks check its teacher2class
        // list, and nothing is requested while that list is null or empty.
        currentUser = UserSession.getUser();
        if (attendanceType == 1) {
            attenRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            studentAdapter = new AttendanceListAdapter(new ArrayList<>());
            studentAdapter.setEmptyView(EmptyViews.createEmptyView());
            studentAdapter.setOnLoadMoreListener(this, attenRecyclerView);
            attenRecyclerView.setAdapter(studentAdapter);

            if (currentUser.getTeacher2class() != null && currentUser.getTeacher2class().size() > 0) {
                // The student view asks for classes with the type of the last teacher2class entry,
                // the teacher view below with the first; with a single entry both use the same
                // one.
                presenter.loadClassList(currentUser.getTeacher2class().get(currentUser.getTeacher2class().size() - 1).getType());
            }
        } else if (attendanceType == 2) {
            attenRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            teacherAdapter = new TeacherAttenListAdapter(new ArrayList<>());
            teacherAdapter.setEmptyView(EmptyViews.createEmptyView());
            teacherAdapter.setOnLoadMoreListener(this, attenRecyclerView);
            attenRecyclerView.setAdapter(teacherAdapter);

            if (currentUser.getTeacher2class() != null && currentUser.getTeacher2class().size() > 0) {
                presenter.loadClassList(currentUser.getTeacher2class().get(0).getType());
            }
        }
    }

    /**
     * Binds views and listeners and sets the date to today, so the first fetch, started later from
     * showGrades, uses the current day; the title uses the student string only when attendanceType
     * is 1.
     */
    public final void initViews() {
        attenRecyclerView = (RecyclerView) findViewById(R.id.atten_rv);

        gradeTextView = (TextView) findViewById(R.id.grade_tv);
        classTextView = (TextView) findViewById(R.id.class_tv);
        timeTextView = (TextView) findViewById(R.id.time_tv);
        attenTypeTextView = (TextView) findViewById(R.id.atten_type);

        gradeTextView.setOnClickListener(this);
        classTextView.setOnClickListener(this);
        timeTextView.setOnClickListener(this);
        attenTypeTextView.setOnClickListener(this);

        findViewById(R.id.normal_title).setOnClickListener(this);
        findViewById(R.id.late_title).setOnClickListener(this);
        findViewById(R.id.absent_title).setOnClickListener(this);
        findViewById(R.id.leave_title).setOnClickListener(this);

        normalCountView = (NumberRunningTextView) findViewById(R.id.normal_tv);
        lateCountView = (NumberRunningTextView) findViewById(R.id.late_tv);
        absentCountView = (NumberRunningTextView) findViewById(R.id.absent_tv);
        leaveCountView = (NumberRunningTextView) findViewById(R.id.leave_tv);

        normalArrow = findViewById(R.id.normal_arrow);
        lateArrow = findViewById(R.id.late_arrow);
        absentArrow = findViewById(R.id.absent_arrow);
        leaveArrow = findViewById(R.id.leave_arrow);

        // Label and request string both come from the current time but in different formats; the
        // request uses the pattern from resources.
        timeTextView.setText(TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy/MM/dd")));
        date = TimeUtils.getNowString(TimeUtils.getSafeDateFormat(getString(R.string.day_date_pattern)));

        TopBarView topBarView = (TopBarView) findViewById(R.id.top_bar);
        topBarView.setTitle(getString(attendanceType == 1 ? R.string.stu_attendance : R.string.teacher_atten));

        ((RadioButton) findViewById(R.id.am_attendance)).setOnCheckedChangeListener(this);
        ((RadioButton) findViewById(R.id.pm_attendance)).setOnCheckedChangeListener(this);

    }

    /**
     * Sends the current date, grade, class, period and status filters; the type always comes from
     * the last teacher2class entry, for the student and the teacher view alike. When the user has
     * no teacher2class entries, nothing is requested, so no counts or rows load.
     */
    public final void fetchAttendance() {
        if (currentUser.getTeacher2class() != null && currentUser.getTeacher2class().size() > 0) {
            presenter.loadAttendance( date, gradeId, classId, periodTab, statusTab, UserSession.getUser().getTeacher2class().get(UserSession.getUser().getTeacher2class().size() - 1).getType());
        }
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    @Override
    public void showAttendanceRecords(AttendanceListBean attendanceListBean) {
        // All four counts are replaced on each record result.
        normalCountView.setContent(String.valueOf(attendanceListBean.getNormalNum()));
        lateCountView.setContent(String.valueOf(attendanceListBean.getLateNum()));
        absentCountView.setContent(String.valueOf(attendanceListBean.getAbsentNum()));
        leaveCountView.setContent(String.valueOf(attendanceListBean.getLeaveNum()));

        // Rows replace the adapter's data here, while showAttendanceList appends them.
        if (attendanceType == 1) {
            studentAdapter.setNewData(attendanceListBean.getAccountPupilSignInVosStatus());
        } else {
            teacherAdapter.setNewData(attendanceListBean.getAccountPupilSignInVosStatus());
        }
    }

    /**
     * Every filter change goes through here; resetPage is called on the presenter before the
     * fetch, whereas onLoadMoreRequested fetches without it.
     */
    public final void refreshData() {
        presenter.resetPage();
        fetchAttendance();
    }

    @Override
    public void showLoading(String msg) {
        showLoading2(msg);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the button that becomes checked acts; a callback for the unchecked one changes
        // nothing, so one switch gives one refetch.
        if (isChecked) {
            if (buttonView.getId() == R.id.am_attendance) {
                if (attendanceType == 1) {
                    // The adapter is given the period before the refetch; true means morning for
                    // both adapters.
                    studentAdapter.refreshData(true);
                } else {
                    teacherAdapter.setAmMode(true);
                }
                periodTab = 0;
            } else if (buttonView.getId() == R.id.pm_attendance) {
                if (attendanceType == 1) {
                    studentAdapter.refreshData(false);
                } else {
                    teacherAdapter.setAmMode(false);
                }
                periodTab = 1;
            }
            refreshData();
        }
    }

    @Override
    public void onClick(View v) {
        // Each status title marks its arrow, stores the matching status and refetches; for
        // example, the late title sets statusTab to 2.
        if (v.getId() == R.id.normal_title) {
            setTabSelected(1);
            statusTab = 1;
            refreshData();
        } else if (v.getId() == R.id.late_title) {
            setTabSelected(2);
            statusTab = 2;
            refreshData();
        } else if (v.getId() == R.id.absent_title) {
            setTabSelected(3);
            statusTab = 3;
            refreshData();
        } else if (v.getId() == R.id.leave_title) {
            setTabSelected(4);
            statusTab = 4;
            refreshData();
        } else if (v.getId() == R.id.grade_tv) {
            // Until grades have loaded, tapping the label requests them again with the same type
            // choice as initView.
            if (gradeList == null) {
                if (attendanceType == 1 && currentUser.getTeacher2class() != null && currentUser.getTeacher2class().size() > 0) {
                    presenter.loadClassList(currentUser.getTeacher2class().get(currentUser.getTeacher2class().size() - 1).getType());
                } else if (currentUser.getTeacher2class() != null && currentUser.getTeacher2class().size() > 0) {
                    presenter.loadClassList(currentUser.getTeacher2class().get(0).getType());
                }
            } else {
                showGradePicker();
            }
        } else if (v.getId() == R.id.class_tv) {
            if (gradeList == null) {
                if (attendanceType == 1 && currentUser.getTeacher2class() != null && currentUser.getTeacher2class().size() > 0) {
                    presenter.loadClassList(currentUser.getTeacher2class().get(currentUser.getTeacher2class().size() - 1).getType());
                } else if (currentUser.getTeacher2class() != null && currentUser.getTeacher2class().size() > 0) {
                    presenter.loadClassList(currentUser.getTeacher2class().get(0).getType());
                }
            } else {
                showClassPicker();
            }
        } else if (v.getId() == R.id.time_tv) {
            // The date popup is created once and kept (isDestroyOnDismiss false), so later taps
            // reopen the same instance with its listener.
            if (timePopupView == null) {
                timePopupView = new CustomTimePopupView(this, new CustomTimePopupView.DateSelectListener() {
                    @Override
                    public void onDateSelected(Calendar calendar) {
                        timeTextView.setText(TimeUtils.millis2String(calendar.getTimeInMillis(), "yyyy/MM/dd"));
                        // A picked day updates both the label and the request date before the
                        // refetch.
                        date = TimeUtils.millis2String(calendar.getTimeInMillis(), getString(R.string.day_date_pattern));
                        refreshData();
                    }
                });
            }
            new XPopup.Builder(this).atView(v).isDestroyOnDismiss(false).asCustom(timePopupView).show();
        } else if (v.getId() == R.id.atten_type) {
            // A new popup is built on each tap and destroyed when dismissed.
            new XPopup.Builder(this)
                    .isDestroyOnDismiss(true)
                    .offsetX(20)
                    .offsetY(-20)
                    .hasShadowBg(false)
                    .atView(v)
                    .asCustom(new AttenAttachPopup(this, this))
                    .show();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the calendar held statically in BaseApplication when this screen is destroyed,
        // before the base class runs its own teardown.
        BaseApplication.calendar = null;
        super.onDestroy();
    }

    @Override
    public void showGrades(List<GradeBean.Data.ClassClassroomList> grades) {
        // The list is stored even when null or empty, but only a non-empty list sets defaults and
        // fetches.
        this.gradeList = grades;
        if (gradeList != null && gradeList.size() > 0) {
            // Grade id 0 stands for all grades
            if (gradeList.get(0).getId() == 0) {
                // All grades: the class label shows the all string and both ids become 0.
                gradeTextView.setText(gradeList.get(0).getClassgradeName());
                classTextView.setText(getString(R.string.local_all));

                gradeId = 0;
                classId = 0;
            } else {
                gradeTextView.setText(gradeList.get(0).getClassgradeName());
                // Example: a first grade with id 5 whose first classroom has id 12 gives gradeId 5
                // and classId 12 before the fetch.
                gradeId =  gradeList.get(0).getId();
                // A first grade without classrooms keeps the class as it is, as the grade picker does.
                if (gradeList.get(0).getClassClassrooms().size() > 0) {
                    classTextView.setText(gradeList.get(0).getClassClassrooms().get(0).getClassroomName());
                    classId = gradeList.get(0).getClassClassrooms().get(0).getId();
                }
            }

            // gradeIndex is not changed here, so the pickers keep pointing at the position they
            // last used.
            refreshData();
        }
    }

    @Override
    public void showAttendanceList(AttendanceListBean attendanceListBean) {
        if (attendanceType == 1) {
            studentAdapter.addData(attendanceListBean.getAccountPupilSignInVosStatus());
            // Ends the adapter's loading state so it can ask for the next page.
            studentAdapter.loadMoreComplete();
        } else {
            teacherAdapter.addData(attendanceListBean.getAccountPupilSignInVosStatus());
            teacherAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showEmpty() {
        if (attendanceType == 1) {
            // Tells the adapter that no more pages exist, which stops its load-more trigger.
            studentAdapter.loadMoreEnd();
        } else {
            teacherAdapter.loadMoreEnd();
        }
    }

    /**
     * Opens the classrooms of the grade at gradeIndex; a pick stores its id and label and
     * refetches. gradeList must be loaded, which onClick checks before calling.
     */
    public final void showClassPicker() {
        // No class choice while all grades are selected
        if (gradeId == 0) {
            return;
        }

        new XPopup.Builder(this)
                .atView(classTextView)
                .asCustom(new ReleaseTypeClassDialog(this, gradeList.get(gradeIndex).getClassClassrooms(), (classId, classText) -> {
                    classTextView.setText(classText);
                    this.classId = classId;
                    refreshData();
                }, 1))
                .show();
    }

    /**
     * Opens the grade list. Example: from index 0, picking index 2, a grade with id 7 whose first
     * classroom has id 31, sets gradeId 7, gradeIndex 2 and classId 31, then refetches. A grade
     * without classrooms gets no refetch, and classId keeps its old value, though the grade label
     * and gradeId change.
     */
    public final void showGradePicker() {
        new XPopup.Builder(this)
                .atView(gradeTextView)
                .asCustom(new ReleaseTypeClassDialog(this, gradeList, (grandeId, gradeText, grIndex) -> {
                    // Picking the current index again leaves label, id and index as they are, but
                    // still resets the class below to that grade's first classroom.
                    if (gradeIndex != grIndex) {
                        gradeTextView.setText(gradeText);
                        this.gradeId = grandeId;

                        this.gradeIndex = grIndex;
                    }
                    // All grades (also when picked again): class is forced to 0 and the classroom
                    // default is skipped.
                    if (gradeId == 0) {
                        classId = 0;
                        classTextView.setText(getString(R.string.local_all));
                        refreshData();
                        return;
                    }

                    if (gradeList.get(gradeIndex).getClassClassrooms().size() > 0) {
                        classId = gradeList.get(gradeIndex).getClassClassrooms().get(0).getId();
                        classTextView.setText(gradeList.get(gradeIndex).getClassClassrooms().get(0).getClassroomName());

                        refreshData();
                    }
                }, 2))
                .show();
    }

    /**
     * Shows the get_school string for position 0 and leave_school for 1; other positions change
     * nothing, and no fetch follows.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (position) {
            case 0: {
                attenTypeTextView.setText(getString(R.string.get_school));
                break;
            }
            case 1: {
                attenTypeTextView.setText(getString(R.string.leave_school));
                break;
            }
        }
    }

    /**
     * Shows the arrow under the chosen status title and hides the rest with INVISIBLE, which keeps
     * their space; an index outside 1 to 4 hides all four.
     */
    public final void setTabSelected(int tabIndex) {
        normalArrow.setVisibility(tabIndex == 1 ? View.VISIBLE : View.INVISIBLE);
        lateArrow.setVisibility(tabIndex == 2 ? View.VISIBLE : View.INVISIBLE);
        absentArrow.setVisibility(tabIndex == 3 ? View.VISIBLE : View.INVISIBLE);
        leaveArrow.setVisibility(tabIndex == 4 ? View.VISIBLE : View.INVISIBLE);
    }
}
