/*
 * Shows one day's morning and afternoon attendance state for a student, chosen on a month calendar
 * limited to the past year. When the user is not a teacher and has several students, a student
 * picker also chooses whose attendance is shown. handleIntent builds the presenter for the initial
 * student, and initView triggers the first load for today. Calendar clicks and picker clicks call
 * presenter.loadAttendance again, and the result comes back through showAttendanceDetail. The
 * chosen date is mirrored into the application-wide BaseApplication.calendar, which onDestroy
 * clears. Touch-down and touch-up on the screen animate the student picker layout in and out.
 */
package com.jaldezo.model_home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.lihang.ShadowLayout;
import com.jaldezo.library_base.adapter.StuAdapter;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.base.BaseApplication;
import com.jaldezo.library_base.bean.AttendanceBean;
import com.jaldezo.library_base.bean.StuBean;
import com.jaldezo.library_base.widget.MaxHeightRecyclerView;
import com.jaldezo.model_home.R;

import app.util.UserSession;
import app.api.SchoolApi;
import app.presenter.AttendancePresenter;
import app.view.AttendanceView;
import com.blankj.utilcode.util.TimeUtils;

/**
 * @description 考勤
 */
@Route(path = "/home/attendance")
public class StuAttendanceActivity extends BaseActivity<AttendancePresenter> implements AttendanceView, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    public TextView yearTv, monthTv;
    public RadioGroup enterLayout, leaveLayout;
    public CalendarView calendarView;
    /**
     * Index into the session user's student list; its initial 0 makes handleIntent load the first
     * student, and onItemClick updates it.
     */
    public int selectedStuIndex = 0;
    public MaxHeightRecyclerView stuRecyclerView;
    public StuAdapter stuAdapter;

    public ShadowLayout stuLayout;
    /**
     * Picker layout state shared by showStuLayout and hideStuLayout: hidden2 starts false, so the
     * layout counts as shown, and animating2 blocks a new animation while one is still running.
     */
    public boolean hidden2 = false;
    public boolean animating2;
    public TextView selectedTimeTv;
    /**
     * Request date in day_date_pattern; onItemClick reuses it, so switching student reloads the
     * same day.
     */
    public String dayDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stu_atten;
    }

    @Override
    public void handleIntent(Intent intent) {
        // A teacher's own user id is passed as the student id; otherwise the student at
        // selectedStuIndex is used. The presenter must exist here because initView calls
        // loadAttendance on it.
        int stuId;
        if (UserSession.isTeacher()) {
            stuId = UserSession.getUser().getId();
        } else {
            stuId = UserSession.getUser().getStuBeans().get(selectedStuIndex).getId();
        }
        presenter = new AttendancePresenter(stuId, this, this, SchoolApi.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();
        enterLayout = findViewById(R.id.enter_layout);
        leaveLayout = findViewById(R.id.leave_layout);
        findViewById(R.id.year_forward).setOnClickListener(this);
        findViewById(R.id.year_next).setOnClickListener(this);
        findViewById(R.id.month_forward).setOnClickListener(this);
        findViewById(R.id.month_next).setOnClickListener(this);
        stuLayout = findViewById(R.id.stu_layout);
        stuRecyclerView = findViewById(R.id.stu_rv);
        yearTv = findViewById(R.id.year_tv);
        monthTv = findViewById(R.id.month_tv);
        selectedTimeTv = findViewById(R.id.selected_time);
        selectedTimeTv.setText(TimeUtils.millis2String(TimeUtils.getNowMills(), getString(R.string.date_pattern)));

        // The student picker is set up only when there is more than one student. Otherwise
        // stuAdapter stays null and onItemClick is never wired.
        if (UserSession.getUser().getStuBeans().size() > 1) {
            stuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            stuAdapter = new StuAdapter(UserSession.getUser().getStuBeans());
            stuAdapter.setOnItemClickListener(this);
            stuRecyclerView.setAdapter(stuAdapter);
        }

        calendarView = findViewById(R.id.calendar);
        int year = calendarView.getCurYear();
        int month = calendarView.getCurMonth();
        int day = calendarView.getCurDay();
        // Allows the same month and day one year back up to today; later days are reported through
        // onCalendarOutOfRange as a future-date toast.
        calendarView.setRange(year - 1, month, day, year, month, day);
        calendarView.scrollToCurrent();
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Only user clicks reload attendance; selections that are not clicks are ignored
                // here.
                if (isClick) {
                    // The shared calendar is created lazily, then overwritten with the picked
                    // year, month and day.
                    if (BaseApplication.calendar == null) {
                        BaseApplication.calendar = new Calendar();
                    }
                    BaseApplication.calendar.setYear(calendar.getYear());
                    BaseApplication.calendar.setMonth(calendar.getMonth());
                    BaseApplication.calendar.setDay(calendar.getDay());
                    selectedTimeTv.setText(TimeUtils.millis2String(calendar.getTimeInMillis(), getString(R.string.date_pattern)));
                    // The same instant is formatted twice: date_pattern for the label and
                    // day_date_pattern for the request.
                    dayDate = TimeUtils.millis2String(calendar.getTimeInMillis(), getString(R.string.day_date_pattern));
                    presenter.loadAttendance(dayDate);
                }
            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
                ToastUtils.showLong(getString(R.string.future_date));
            }
        });
        calendarView.setOnMonthChangeListener((year1, month1) -> setYearMonthText(year1, month1));
        yearTv.setText(String.valueOf(calendarView.getCurYear()));
        monthTv.setText(String.valueOf(calendarView.getCurMonth()));
        // The first request uses the system clock's current day, matching the calendar scrolled to
        // today above.
        dayDate = TimeUtils.millis2String(java.util.Calendar.getInstance().getTimeInMillis(), getString(R.string.day_date_pattern));
        presenter.loadAttendance(dayDate);
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    @Override
    public void showAttendanceDetail(AttendanceBean attendanceBean) {
        // States are 1-based indexes into the group's children: amState 2 checks the second radio
        // button, while 0 or below clears the group.
        if (attendanceBean.getAmState() > 0) {
            enterLayout.check(enterLayout.getChildAt(attendanceBean.getAmState() - 1).getId());
        } else {
            enterLayout.clearCheck();
        }
        if (attendanceBean.getPmState() > 0) {
            leaveLayout.check(leaveLayout.getChildAt(attendanceBean.getPmState() - 1).getId());
        } else {
            leaveLayout.clearCheck();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch-down tries to show the picker and every touch-up tries to hide it; super is
        // always called so the touch still reaches the views.
        switch (ev.getAction()) {
            //按下
            case MotionEvent.ACTION_DOWN:
                showStuLayout();
                break;
            case MotionEvent.ACTION_UP:
                hideStuLayout();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        // Month buttons only scroll the calendar and return before the year logic below.
        if (v.getId() == R.id.month_forward) {
            calendarView.scrollToPre(true);
            return;
        }
        if (v.getId() == R.id.month_next) {
            calendarView.scrollToNext(true);
            return;
        }
        final Calendar calendar = new Calendar();
        // A selected day of 0 means nothing has been selected yet, so today is used as the base
        // date.
        if (calendarView.getSelectedCalendar().getDay() == 0) {
            calendar.setDay(calendarView.getCurDay());
            calendar.setMonth(calendarView.getCurMonth());
            calendar.setYear(calendarView.getCurYear());
        } else {
            calendar.setDay(calendarView.getSelectedCalendar().getDay());
            calendar.setMonth(calendarView.getSelectedCalendar().getMonth());
            calendar.setYear(calendarView.getSelectedCalendar().getYear());
        }
        // year_forward steps one year back; the only other id that reaches here is year_next,
        // which steps one year forward.
        if (v.getId() == R.id.year_forward) {
            calendar.setYear(calendar.getYear() - 1);
        } else {
            calendar.setYear(calendar.getYear() + 1);
        }
        // The target must lie within the range set in initView. Stepping back one year from today
        // lands exactly on the minimum and is accepted, while stepping forward from today passes
        // the maximum and returns without scrolling.
        if (calendarView.getMaxRangeCalendar().compareTo(calendar) < 0 || calendarView.getMinRangeCalendar().compareTo(calendar) > 0) {
            return;
        }
        calendarView.scrollToCalendar(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        if (BaseApplication.calendar == null) {
            BaseApplication.calendar = new Calendar();
        }
        BaseApplication.calendar.setYear(calendar.getYear());
        BaseApplication.calendar.setMonth(calendar.getMonth());
        BaseApplication.calendar.setDay(calendar.getDay());
        // Only the year label changes here; monthTv is left as is.
        yearTv.setText(String.valueOf(calendar.getYear()));
    }

    @Override
    public void onDestroy() {
        // Clears the shared date so it does not outlive this screen.
        BaseApplication.calendar = null;
        super.onDestroy();
    }

    private void setYearMonthText(int year, int month) {
        yearTv.setText(String.valueOf(year));
        monthTv.setText(String.valueOf(month));
    }

    @Override
    public void showLoading(String message) {
        showLoading2(message);
    }

    public final void showStuLayout() {
        // A fresh animation is loaded on each call; setFillAfter keeps the layout at the
        // animation's final frame.
        Animation showAnim = AnimationUtils.loadAnimation(this, R.anim.layout_display);
        showAnim.setFillAfter(true);
        showAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating2 = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating2 = false;
                hidden2 = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Starts only when idle and hidden. hidden2 flips only at animation end, so a touch-down
        // during a running hide is ignored.
        if (!animating2 && hidden2) {
            if (stuLayout != null)
                stuLayout.startAnimation(showAnim);
        }
    }

    public final void hideStuLayout() {
        Animation hideAnim = AnimationUtils.loadAnimation(this, R.anim.layout_hide);
        hideAnim.setFillAfter(true);
        hideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating2 = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating2 = false;
                hidden2 = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Mirror of showStuLayout: runs only when idle and currently shown, and onAnimationEnd
        // marks the layout hidden.
        if (!animating2 && !hidden2) {
            if (stuLayout != null)
                stuLayout.startAnimation(hideAnim);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Highlights the tapped student, points the presenter at that student's id and reloads the
        // day held in dayDate.
        if (adapter instanceof StuAdapter) {
            selectedStuIndex = position;
            stuAdapter.setSelectedPosition(selectedStuIndex);
            stuAdapter.notifyDataSetChanged();
            StuBean stuBean = (StuBean) adapter.getData().get(selectedStuIndex);
            presenter.setPupilId(stuBean.getId());
            presenter.loadAttendance(dayDate);
        }
    }
}
