/*
 * Drop-down calendar popup, shown as an XPopup partial-shadow view, that picks one day from the
 * past year and reports it as a zero-padded year-month-day string. initViews sets the range and
 * defaults selectedDate to today. The select and month-change listeners keep selectedDate,
 * selectedYear and the month and year labels in step. A tap on a day, or on 确定, sends selectedDate
 * to the DateSelectListener and dismisses the popup. The year buttons jump between today and the
 * same day one year earlier.
 */
package com.jaldezo.model_home.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.jaldezo.model_home.R;

public class FootprintPopupDialog extends PartShadowPopupView implements View.OnClickListener {

    public Context context;
    /**
     * Called without a null check on a day tap and on 确定, so it must not be null.
     */
    public DateSelectListener listener;
    public CalendarView calendarView;
    public int selectedYear;
    /**
     * Month and day are always zero-padded, so month 3 and day 5 become -03-05 after the year;
     * FootprintCalendarDialog, by contrast, leaves them unpadded.
     */
    public String selectedDate;

    public FootprintPopupDialog(@NonNull Context context, DateSelectListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initViews();
    }

    public final void initViews() {
        calendarView = findViewById(R.id.calendar);
        TextView year = findViewById(R.id.tv_year);
        TextView month = findViewById(R.id.tv_month);

        TextView cancelBtn = findViewById(R.id.tv_cancel);
        TextView sureBtn = findViewById(R.id.tv_sure);

        cancelBtn.setOnClickListener(this);
        sureBtn.setOnClickListener(this);
        findViewById(R.id.tv_year_next).setOnClickListener(this);
        findViewById(R.id.tv_year_front).setOnClickListener(this);
        findViewById(R.id.tv_month_front).setOnClickListener(this);
        findViewById(R.id.tv_month_next).setOnClickListener(this);

        //赋值设置为去年
        calendarView.setRange(calendarView.getCurYear() - 1, calendarView.getCurMonth(), calendarView.getCurDay(), calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());

        // Scrolling to today after setRange makes the first page the current month, matching the
        // labels and the default date set below.
        calendarView.scrollToCurrent();

        //赋值当前年份
        selectedYear = calendarView.getCurYear();
        //赋值月
        if (calendarView.getCurMonth() < 10) {
            month.setText("0" + calendarView.getCurMonth());
        } else {
            month.setText(String.valueOf(calendarView.getCurMonth()));
        }
        //赋值年
        year.setText(String.valueOf(calendarView.getCurYear()));
        //赋值默认日期
        if (calendarView.getCurMonth() < 10) {
            // Pads month and day separately, which gives four cases; month 11 with day 7 yields
            // -11-07.
            if (calendarView.getCurDay() < 10) {
                selectedDate = calendarView.getCurYear() + "-" + "0" + calendarView.getCurMonth() + "-" + "0" + calendarView.getCurDay();
            } else {
                selectedDate = calendarView.getCurYear() + "-" + "0" + calendarView.getCurMonth() + "-" + calendarView.getCurDay();
            }
        } else {
            if (calendarView.getCurDay() < 10) {
                selectedDate = calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + "0" + calendarView.getCurDay();
            } else {
                selectedDate = calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + calendarView.getCurDay();
            }
        }

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Same four-way padding as the default date, so both paths hand the listener one
                // format.
                if (calendar.getMonth() < 10) {
                    if (calendar.getDay() < 10) {
                        selectedDate = calendar.getYear() + "-0" + calendar.getMonth() + "-0" + calendar.getDay();
                    } else {
                        selectedDate = calendar.getYear() + "-0" + calendar.getMonth() + "-" + calendar.getDay();
                    }
                } else {
                    if (calendar.getDay() < 10) {
                        selectedDate = calendar.getYear() + "-" + calendar.getMonth() + "-0" + calendar.getDay();
                    } else {
                        selectedDate = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
                    }
                }
                // The year buttons go by the selected day's year, also when a year button selected it.
                selectedYear = calendar.getYear();
                // Only a tap reports the date and calls dismiss(); other selection changes just update
                // selectedDate for the 确定 button.
                if (isClick) {
                    listener.onDateSelected(selectedDate);
                    dismiss();
                }
            }

            // A day outside the range leaves selectedDate and selectedYear unchanged and only
            // shows the toast.
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
                ToastUtils.showLong("只能选择一年内日期");
            }
        });

        // Paging months updates the labels even when no day is picked, zero-padding the month the
        // same way.
        calendarView.setOnMonthChangeListener((year_, month_) -> {
            year.setText(String.valueOf(year_));
            month.setText(month_ < 10 ? "0" + month_ : String.valueOf(month_));
        });


    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_calendar;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_sure) {
            // Reports whatever selectedDate holds, which is today if no day has been chosen since
            // initViews.
            listener.onDateSelected(selectedDate);
            dismiss();
        } else if (id == R.id.tv_cancel) {
            //关闭弹窗
            dismiss();

        } else if (id == R.id.tv_year_next) {

            // The current year can reach only the previous year, and the previous year only the
            // current one; any other press shows a toast, because the range covers just one year.
            if (selectedYear < calendarView.getCurYear()) {
                calendarView.scrollToCalendar(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());
            } else {
                Toast.makeText(context, "最多支持查看一年内的足迹", Toast.LENGTH_LONG).show();
            }

        } else if (id == R.id.tv_year_front) {
            //日历上一年
            if (selectedYear == calendarView.getCurYear()) {
                calendarView.scrollToCalendar(calendarView.getCurYear() - 1, calendarView.getCurMonth(), calendarView.getCurDay());
            } else {
                Toast.makeText(context, "最多支持查看一年内的足迹", Toast.LENGTH_LONG).show();
            }

        } else if (id == R.id.tv_month_next) {
            //日历下一月
            calendarView.scrollToNext();

        } else if (id == R.id.tv_month_front) {
            //日历上一月
            calendarView.scrollToPre();

        }
    }

    /**
     * Receives the selected date string before the popup dismisses.
     */
    public interface DateSelectListener {
        void onDateSelected(String date);
    }

}
