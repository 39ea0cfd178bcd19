/*
 * Drives the attendance screens with Host helpers. A parent's StuAttendanceActivity shows the
 * child's arrival and departure states for a day picked on the CalendarView. A teacher's
 * AttendanceListActivity shows per-state counts and a student list filtered by state, grade and
 * class. tapDay simulates a finger tap at a day cell's centre, checked reads RadioGroup states,
 * and names and pick read the list and drive its picker. Each test checks both the screen and the
 * parameters of the last request the fake server saw.
 */
package com.jaldezo.model_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.haibin.calendarview.CalendarView;
import com.jaldezo.library_base.bean.AttendanceBean;
import com.jaldezo.library_base.widget.TopBarView;
import com.jaldezo.model_home.ui.AttendanceListActivity;
import com.jaldezo.model_home.ui.StuAttendanceActivity;
import com.jaldezo.school.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The user taps this day on the calendar (the month shown must hold it). */
    static void tapDay(CalendarView calendar, Calendar day) {
        // Child 1 of the CalendarView is taken as the month grid, and the cell index assumes weeks
        // start on Sunday. For a month whose 1st is a Wednesday (DAY_OF_WEEK 4), day 10 lands at
        // index 3 + 9 = 12, which is column 5 of row 1.
        View month = calendar.getChildAt(1);
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int index = first.get(Calendar.DAY_OF_WEEK) - 1 + day.get(Calendar.DAY_OF_MONTH) - 1;
        // Cell height is the grid height divided by a row count, found by integer division by 48
        // dp: a 288 px grid at density 1 gives (288 + 1) / 48 = 6 rows of 48 px.
        float cellW = month.getWidth() / 7f, cellH = month.getHeight() / (float) ((month.getHeight() + 1) / (int) (48 * month.getResources().getDisplayMetrics().density));
        float x = (index % 7) * cellW + cellW / 2, y = (index / 7) * cellH + cellH / 2;
        long now = SystemClock.uptimeMillis();
        // DOWN and UP at the same point and time form a tap; the 50 ms idle lets the selection and
        // any request it starts go ahead.
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        Host.idle(50);
    }

    /** The label of the checked button of a state group, or null when none is checked. */
    private static String checked(StuAttendanceActivity screen, int group) {
        RadioGroup g = screen.findViewById(group);
        // When nothing is checked the id is -1, for which findViewById returns null.
        RadioButton b = g.findViewById(g.getCheckedRadioButtonId());
        return b == null ? null : b.getText().toString();
    }

    @Test
    public void parentSeesTheChildsAttendanceOfAChosenDay() {
        HomeUser.login(host, HomeUser.PARENT);
        StuAttendanceActivity screen = host.launch(StuAttendanceActivity.class, HomeUser.intent(StuAttendanceActivity.class));
        // For today the arrival group shows the normal state, and the request asked about pupil id
        // 1.
        assertTrue(Host.waitFor(() -> "正常".equals(checked(screen, R.id.enter_layout)), 5000));
        assertEquals(null, checked(screen, R.id.leave_layout)); // not yet left school today
        assertEquals(1, host.server.lastRequest("api/sign/getsigninfo").get("id").getAsInt());

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // If yesterday falls in the previous month, the grid must change month first, because
        // tapDay needs the day to be in the shown month.
        if (yesterday.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            Host.tap(screen, R.id.month_forward);
        }
        tapDay(screen.calendarView, yesterday);
        assertTrue(Host.waitFor(() -> "正常".equals(checked(screen, R.id.leave_layout)), 5000));
        // The request date uses yyyy-MM-dd, while the screen shows the same day in the Chinese
        // year-month-day form.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(yesterday.getTime()),
                host.server.lastRequest("api/sign/getsigninfo").get("date").getAsString());
        assertTrue(Host.shows(screen, new java.text.SimpleDateFormat("yyyy年MM月dd日").format(yesterday.getTime())));
    }

    @Test
    public void aDayOutsideTheLastYearIsRefused() {
        HomeUser.login(host, HomeUser.PARENT);
        StuAttendanceActivity screen = host.launch(StuAttendanceActivity.class, HomeUser.intent(StuAttendanceActivity.class));
        Host.waitFor(() -> host.server.requests().contains("api/sign/getsigninfo"), 5000);
        int asked = host.server.requests().size();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Tomorrow can only be tapped when it lies in the shown month; on a month's last day the
        // test asserts nothing.
        if (tomorrow.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)) {
            tapDay(screen.calendarView, tomorrow);
            assertEquals("只能查看一年内的日期", Host.latestToast());
            // The refused day sends no request, so the request count is the same as before the
            // tap.
            assertEquals(asked, host.server.requests().size());
        }
    }

    private static List<String> names(AttendanceListActivity list) {
        List<String> out = new ArrayList<>();
        for (AttendanceBean b : list.studentAdapter.getData()) {
            out.add(b.getName());
        }
        return out;
    }

    @Test
    public void teacherSeesTheClassCountsAndTheStudentsOfAState() {
        HomeUser.login(host, HomeUser.TEACHER);
        AttendanceListActivity list = host.launch(AttendanceListActivity.class,
                HomeUser.intent(AttendanceListActivity.class).putExtra("type", 1));
        // With type 1 the teacher's class loads three students: one each in the normal, late and
        // leave counts, and none absent.
        assertTrue(Host.waitFor(() -> list.studentAdapter.getData().size() == 3, 5000));
        assertEquals("一年级", ((TextView) list.findViewById(R.id.grade_tv)).getText().toString());
        assertEquals("一班", ((TextView) list.findViewById(R.id.class_tv)).getText().toString());
        assertEquals("学生考勤", ((TopBarView) list.findViewById(R.id.top_bar)).title);
        assertEquals(1001, host.server.lastRequest("api/sign/getsignlist").get("classroomid").getAsInt());
        assertEquals("1", list.normalCountView.getText().toString());
        assertEquals("1", list.lateCountView.getText().toString());
        assertEquals("1", list.leaveCountView.getText().toString());
        assertEquals("0", list.absentCountView.getText().toString());
        assertTrue(Host.shows(list, "07:50")); // 张小明's arrival time

        Host.tap(list, R.id.late_title);
        assertTrue(Host.waitFor(() -> names(list).equals(List.of("李乐乐")), 5000));
        assertEquals(View.VISIBLE, list.lateArrow.getVisibility());
        // Tapping the late title narrows the list and sends attenceState 2.
        assertEquals(2, host.server.lastRequest("api/sign/getsignlist").get("attenceState").getAsInt());

        // a second state tapped before the first one's answer: its students alone
        list.findViewById(R.id.normal_title).performClick();
        list.findViewById(R.id.late_title).performClick();
        // A second of idling lets both replies arrive; the reply to the earlier click must not
        // replace the later state's list.
        Host.idle(1000);
        assertEquals(List.of("李乐乐"), names(list));
    }

    /** Picks the row with this text in the open grade/class picker. */
    private static void pick(AttendanceListActivity list, String text) {
        androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) Host.view(list, R.id.recyclerView);
        // Only rows currently laid out as children are searched, and the match is on type_name's
        // exact text.
        for (int n = 0; n < rv.getChildCount(); n++) {
            TextView row = rv.getChildAt(n).findViewById(R.id.type_name);
            if (text.contentEquals(row.getText())) {
                row.performClick();
                Host.idle(200);
                return;
            }
        }
        throw new AssertionError("no " + text + " in the picker");
    }

    @Test
    public void allGradesStayPickableAndAGradeNarrowsTheList() {
        HomeUser.login(host, "zhaoqiang"); // teaches a class in two grades
        AttendanceListActivity list = host.launch(AttendanceListActivity.class,
                HomeUser.intent(AttendanceListActivity.class).putExtra("type", 1));
        // This teacher's classes span two grades, so the list starts on all grades and all
        // classes, with four students.
        assertTrue(Host.waitFor(() -> list.studentAdapter.getData().size() == 4, 5000));
        assertEquals("全部年级", ((TextView) list.findViewById(R.id.grade_tv)).getText().toString());
        assertEquals("全部", ((TextView) list.findViewById(R.id.class_tv)).getText().toString());

        Host.tap(list, R.id.grade_tv);
        // Picking the already chosen all-grades entry again must still refetch, sending
        // classgradeid 0, and keep the four rows.
        pick(list, "全部年级"); // the entry already chosen, picked again
        assertTrue(Host.waitFor(() -> list.studentAdapter.getData().size() == 4, 5000));
        assertEquals(0, host.server.lastRequest("api/sign/getsignlist").get("classgradeid").getAsInt());

        Host.tap(list, R.id.grade_tv);
        pick(list, "二年级");
        // Choosing a grade selects its class and refetches with that classroom's id. The counts
        // then cover that one class only: one absent student and none normal.
        assertTrue(Host.waitFor(() -> names(list).equals(List.of("张小红")), 5000));
        assertEquals("一班", ((TextView) list.findViewById(R.id.class_tv)).getText().toString());
        assertEquals("0", list.normalCountView.getText().toString()); // the counts are the chosen class's: 张小红 alone
        assertEquals("1", list.absentCountView.getText().toString());
        assertEquals(1003, host.server.lastRequest("api/sign/getsignlist").get("classroomid").getAsInt());
    }
}
