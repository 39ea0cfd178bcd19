/*
 * Calendar picker shown as a partial-shadow popup and limited to the year that ends today.
 * onCreate wires the CalendarView, the header texts and four arrow buttons, sets the range and
 * scrolls to today. A user selection or a year jump writes year, month and day into the shared
 * static BaseApplication.calendar; a selection also goes to the DateSelectListener and closes the
 * popup. Month arrows page the calendar, while year arrows shift the current date by a year and
 * show the future_date toast when the result leaves the range.
 */
package com.jaldezo.library_base.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.haibin.calendarview.CalendarView;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.jaldezo.library_base.R;
import com.jaldezo.library_base.base.BaseApplication;

import com.blankj.utilcode.util.StringUtils;

import java.util.Calendar;

/**
 * 描述 : 自定义 时间选择弹窗
 */
public class CustomTimePopupView extends PartShadowPopupView implements
        CalendarView.OnCalendarSelectListener, View.OnClickListener {

    public CalendarView calendarView;
    public TextView yearView, monthView;
    public DateSelectListener callback;

    public CustomTimePopupView(@NonNull Context context, DateSelectListener callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        calendarView = (CalendarView) findViewById(R.id.calendar);
        calendarView.w();
        calendarView.setOnCalendarSelectListener(this);
        yearView = (TextView) findViewById(R.id.year_tv);
        monthView = (TextView) findViewById(R.id.month_tv);
        Calendar calendar = Calendar.getInstance();
        yearView.setText(String.valueOf(calendar.get(Calendar.YEAR)));
        // java.util.Calendar months start at 0, hence the +1 for display.
        monthView.setText(String.valueOf(calendar.get(Calendar.MONTH)+1));

        findViewById(R.id.year_forward).setOnClickListener(this);
        findViewById(R.id.year_next).setOnClickListener(this);
        findViewById(R.id.month_forward).setOnClickListener(this);
        findViewById(R.id.month_next).setOnClickListener(this);
        // The header follows the month changes that the calendar view reports.
        calendarView.setOnMonthChangeListener((year, month) -> updateHeader(year, month));
        Calendar calendar1 = Calendar.getInstance();
        // The range runs from this day one year ago through today, so later days fall outside it.
        calendarView.setRange(calendar1.get(Calendar.YEAR) - 1,
                                  calendar1.get(Calendar.MONTH)+1,
                                  calendar1.get(Calendar.DAY_OF_MONTH),
                                  calendar1.get(Calendar.YEAR),
                                  calendar1.get(Calendar.MONTH)+1,
                                  calendar1.get(Calendar.DAY_OF_MONTH));
        calendarView.scrollToCurrent();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_time;
    }

    private void updateHeader(int year, int month) {
        yearView.setText(String.valueOf(year));
        monthView.setText(String.valueOf(month));
    }

    /**
     * Dates are packed as year*10000 + month*100 + day, which sorts them like the calendar because
     * month*100 + day stays below 10000. Subtracting 10000 gives the same month and day one year
     * back, and both ends are inclusive, as in setRange.
     */
    private boolean isInAllowedRange(com.haibin.calendarview.Calendar date) {
        Calendar now = Calendar.getInstance();
        int max = now.get(Calendar.YEAR) * 10000 + (now.get(Calendar.MONTH) + 1) * 100
                + now.get(Calendar.DAY_OF_MONTH);
        int min = max - 10000;
        // Compared with now after its month is shifted by +1, so the date's month is treated as
        // 1-based.
        int value = date.getYear() * 10000 + date.getMonth() * 100 + date.getDay();
        return value >= min && value <= max;
    }


    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean flag) {

        // Nothing is stored or reported unless flag is true.
        if (flag) {
            // The shared static holder is created lazily and overwritten field by field, so other
            // readers see the latest pick.
            if (BaseApplication.calendar == null) {
                BaseApplication.calendar = new com.haibin.calendarview.Calendar();
            }
            BaseApplication.calendar.setYear(calendar.getYear());
            BaseApplication.calendar.setMonth(calendar.getMonth());
            BaseApplication.calendar.setDay(calendar.getDay());

            // dismiss() is reached only when a callback exists.
            if (callback != null) {
                callback.onDateSelected(calendar);
                dismiss();
            }
        }
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

        // Also reached from onClick when a year jump leaves the range, in either direction.
        ToastUtils.showLong(StringUtils.getString(R.string.future_date));
    }


    @Override
    public void onClick(View view) {
        // Month arrows only page the view; the selection and the shared calendar are left alone.
        if (view.getId() == R.id.month_forward) {
            calendarView.scrollToPre(true);
        } else if (view.getId() == R.id.month_next) {
            calendarView.scrollToNext(true);
        } else {
            // Any other clicked id is treated as a year arrow. It starts from the selected date,
            // and a selected day of 0 means no selection, so today is used instead.
            com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
            if (calendarView.getSelectedCalendar().getDay() == 0) {
                calendar.setDay(calendarView.getCurDay());
                calendar.setMonth(calendarView.getCurMonth());
                calendar.setYear(calendarView.getCurYear());
            } else {
                calendar.setDay(calendarView.getSelectedCalendar().getDay());
                calendar.setMonth(calendarView.getSelectedCalendar().getMonth());
                calendar.setYear(calendarView.getSelectedCalendar().getYear());
            }
            // year_forward goes back a year; any other id goes forward.
            if (view.getId() == R.id.year_forward) {  //上一年
                calendar.setYear(calendar.getYear() - 1);
            } else { //下一年
                calendar.setYear(calendar.getYear() + 1);
            }
            // An out-of-range result shows the toast and returns before anything is scrolled or
            // stored; for example, moving today forward a year is always rejected.
            if (!isInAllowedRange(calendar)) {
                onCalendarOutOfRange(calendar);
                return;
            }
            calendarView.scrollToCalendar(calendar.getYear(), calendar.getMonth(), calendar.getDay());
            if (BaseApplication.calendar == null) {
                BaseApplication.calendar = new com.haibin.calendarview.Calendar();
            }
            BaseApplication.calendar.setYear(calendar.getYear());
            BaseApplication.calendar.setMonth(calendar.getMonth());
            BaseApplication.calendar.setDay(calendar.getDay());
            // Only the year text is set here; the month text keeps its value.
            yearView.setText(String.valueOf(calendar.getYear()));
        }
    }


    public void setDefaultCalender(com.haibin.calendarview.Calendar calendar) {
        // Before onCreate() runs all three views are null, so the call does nothing.
        if (calendarView != null) {
            calendarView.scrollToCalendar(calendar.getYear(),
                                                                  calendar.getMonth(),
                                                                  calendar.getDay(), true);
        }

        if (yearView != null) {
            yearView.setText(String.valueOf(calendar.getYear()));
        }

        if (monthView != null) {
            // The month text is written as given, with no +1.
            monthView.setText(String.valueOf(calendar.getMonth()));
        }
    }


    /**
     * 回调接口
     */
    public interface DateSelectListener {
        /**
         * Receives the date the user clicked; the popup is dismissed right after this returns.
         */
        void onDateSelected(com.haibin.calendarview.Calendar calendar);
    }
}
