/*
 * Checks the health screen's no-device state and the teacher's temperature list, which filters by
 * all or abnormal pupils, by class and by day. Login goes through BoardTest.login, time is
 * advanced with SosPhoneTest.elapse, and taps on the calendar grid are sent as raw touch events
 * through SosPhoneTest.touch.
 */
package com.jaldezo.model_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.MonthView;
import com.jaldezo.model_home.ui.HealthActivity;
import com.jaldezo.model_home.ui.StuTemperatureActivity;
import com.jaldezo.school.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** Health (no device yet) and the teacher's pupils' temperatures by day. */
@RunWith(RobolectricTestRunner.class)
public class HealthTempTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void healthSaysThereIsNoDevice() {
        BoardTest.login(host, "zhangwei");
        HealthActivity health = host.launch(HealthActivity.class);
        assertTrue(Host.shows(health, "暂无硬件信息"));
        assertTrue(Host.shows(health, "正在加载中"));
        // Advancing the clock 2500 ms lets the delayed check run, which raises the toast and
        // removes the loading text.
        SosPhoneTest.elapse(2500);
        assertEquals("暂无硬件设备", Host.latestToast());
        assertFalse(Host.shows(health, "正在加载中"));
    }

    @Test
    public void temperaturesByClassTabAndDay() {
        BoardTest.login(host, "lijing");
        StuTemperatureActivity temp = host.launch(StuTemperatureActivity.class);
        Calendar now = Calendar.getInstance();
        // Only the day is zero-padded by %02d, so month 3, day 5 gives "year/3/05".
        assertEquals(String.format("%d/%d/%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)),
                temp.timeTv.getText().toString());
        // 36 rows in the default class with all pupils shown; the abnormal filter below narrows
        // this to 3, and the sum filter brings it back to 36.
        assertEquals(36, temp.tempAdapter.getData().size());

        Host.tap(temp, R.id.abnormal_layout);
        assertEquals(3, temp.tempAdapter.getData().size());
        assertEquals(View.VISIBLE, temp.abnormalArrow.getVisibility());
        Host.tap(temp, R.id.sum_layout);
        assertEquals(36, temp.tempAdapter.getData().size());

        Host.tap(temp, R.id.class_tv);
        BoardTest.clickText(temp, "三班");
        assertEquals("三班", temp.classTv.getText().toString());

        // another day: the 1st of last month in the date popup
        Host.tap(temp, R.id.time_tv);
        // The assertion at the end expects the first day of the previous month, so this tap moves
        // the popup back one month.
        Host.tap(temp, R.id.month_forward);
        CalendarView calendar = (CalendarView) Host.view(temp, R.id.calendar);
        // Child 1 of the CalendarView is taken as the month grid being shown.
        MonthView month = (MonthView) calendar.getChildAt(1);
        Calendar first = Calendar.getInstance();
        first.add(Calendar.MONTH, -1);
        first.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so the grid starts on Sunday; if the 1st falls
        // on a Wednesday (4), it sits in cell 3.
        int cell = first.get(Calendar.DAY_OF_WEEK) - 1;
        tapDay(month, cell);
        // This text has no zero padding on the day ("…/1"), unlike today's text checked at the
        // top.
        assertEquals(first.get(Calendar.YEAR) + "/" + (first.get(Calendar.MONTH) + 1) + "/1", temp.timeTv.getText().toString());
    }

    /** Taps the month grid's cell (7 a row, rows 48dp high). */
    private static void tapDay(MonthView month, int cell) {
        // 48dp converted to pixels with the display density; at density 2.0 a row is 96 px.
        float row = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, month.getResources().getDisplayMetrics());
        // Aims at the cell's centre: cell 10 is column 3 and row 1, so x = 3.5 × width / 7 and y =
        // 1.5 × row height.
        float x = (cell % 7 + 0.5f) * month.getWidth() / 7f, y = (cell / 7 + 0.5f) * row;
        // A down and an up at the same point make one tap on the grid.
        SosPhoneTest.touch(month, MotionEvent.ACTION_DOWN, x, y);
        SosPhoneTest.touch(month, MotionEvent.ACTION_UP, x, y);
    }
}
