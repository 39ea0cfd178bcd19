/*
 * Dialog that picks one calendar day within the past year plus a start and an end clock time on
 * three wheels each, then hands the listener two strings made of the date, a space and
 * hour:minute:00. onCreate sets the layout and calls initViews, which wires the calendar and
 * buttons. The wheel listeners and the calendar's select listener keep the public fields current.
 * A 确定 click checks the range in onClick before submitSelection formats it. startOffset and
 * endOffset are shared state: onClick sets them and submitSelection reads them, so submitSelection
 * depends on that click path having run first.
 */
package com.jaldezo.model_home.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.contrarywind.view.WheelView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.jaldezo.model_home.R;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class FootprintCalendarDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public CalendarView calendarView;
    /**
     * Year of the last selected day; the year buttons compare it with the current year to choose
     * between scrolling and a toast.
     */
    public int selectedYear;
    /**
     * Built as year-month-day with no zero padding, so month 3 and day 5 appear as -3-5 after the
     * year; it starts as today.
     */
    public String selectedDate;



    /**
     * Start and end defaults equal the first entry of each wheel's list (上午, 1 and 01), because
     * these fields change only when a wheel reports a selection.
     */
    public String startAmPm = "上午";
    public String startHour = "1";
    public String startMinute = "01";

    public String endAmPm = "上午";
    public String endHour = "1";
    public String endMinute = "01";

    /**
     * 0 for 上午 and 12 for 下午; recomputed from startAmPm and endAmPm on each 确定 click before any
     * comparison.
     */
    public int startOffset = 0;
    public int endOffset = 0;

    public String startTime;

    public String endTime;

    /**
     * Must be assigned by the caller before 确定 is tapped, because submitSelection calls it without
     * a null check.
     */
    public TimeRangeListener listener;

    public interface TimeRangeListener {
        void onTimeRangeSelected(String startTime, String endTime);
    }


    public FootprintCalendarDialog(@NonNull Context context) {
        super(context);
        this.context = context;

    }

    /**
     * Must run after setContentView, since every view is looked up in the dialog_calendar layout.
     * The range runs from the same day one year ago up to today. The month and year labels change
     * only when a day is selected, not when the calendar is paged.
     */
    public final void initViews() {
        calendarView = findViewById(R.id.calendar);
        TextView monthFrontBtn = findViewById(R.id.tv_month_front);
        TextView monthNextBtn = findViewById(R.id.tv_month_next);
        TextView yearFrontBtn = findViewById(R.id.tv_year_front);
        TextView yearNextBtn = findViewById(R.id.tv_year_next);
        TextView cancelBtn = findViewById(R.id.tv_cancel);
        TextView sureBtn = findViewById(R.id.tv_sure);

        TextView year = findViewById(R.id.tv_year);
        TextView month = findViewById(R.id.tv_month);

        cancelBtn.setOnClickListener(this);
        sureBtn.setOnClickListener(this);
        yearNextBtn.setOnClickListener(this);
        yearFrontBtn.setOnClickListener(this);
        monthFrontBtn.setOnClickListener(this);
        monthNextBtn.setOnClickListener(this);

        //赋值设置为去年
        calendarView.setRange(calendarView.getCurYear() - 1, calendarView.getCurMonth(), calendarView.getCurDay(), calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());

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
        selectedDate = calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + calendarView.getCurDay();

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Zero-pads the displayed month to two digits, while selectedDate below keeps the
                // unpadded value.
                if (calendar.getMonth() < 10) {
                    month.setText("0" + calendar.getMonth());
                } else {
                    month.setText(String.valueOf(calendar.getMonth()));
                }
                year.setText(String.valueOf(calendar.getYear()));
                selectedDate = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();

                selectedYear = calendar.getYear();
            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
                ToastUtils.showLong("选中日期超过当天");
            }
        });

        initStartWheels();
        initEndWheels();
    }

    /**
     * Builds the end-time wheels: half of day 上午/下午, hours 1 to 12 and minutes 01 to 59. There is
     * no 00 minute, so index 0 is 01 and index 58 is 59. Each listener maps the selected index
     * back through the same list into endAmPm, endHour and endMinute.
     */
    public final void initEndWheels() {
        WheelView wheelDate = findViewById(R.id.wheel_date_end);
        WheelView wheelTime = findViewById(R.id.wheel_time_end);
        WheelView wheelBranch = findViewById(R.id.wheel_branch_end);

        //设置字体大小
        wheelDate.setTextSize(20);
        wheelTime.setTextSize(20);
        wheelBranch.setTextSize(20);

        wheelDate.setLineSpacingMultiplier(2f);
        wheelTime.setLineSpacingMultiplier(2f);
        wheelBranch.setLineSpacingMultiplier(2f);

        //设置分割线类型
        wheelDate.setDividerType(WheelView.DividerType.WRAP);
        wheelTime.setDividerType(WheelView.DividerType.WRAP);
        wheelBranch.setDividerType(WheelView.DividerType.WRAP);

        wheelDate.setItemsVisibleCount(5);
        wheelTime.setItemsVisibleCount(5);
        wheelBranch.setItemsVisibleCount(5);

        wheelDate.setCyclic(false);
        wheelTime.setCyclic(false);
        wheelBranch.setCyclic(false);

        List<String> optionsDate = new ArrayList<>();
        optionsDate.add("上午");
        optionsDate.add("下午");

        List<String> optionsTime = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            optionsTime.add(i + "");
        }
        List<String> optionsBranch = new ArrayList<>();
        for (int i = 1; i < 60; i++) {
            if (i < 10) {
                optionsBranch.add("0" + i);
            } else {
                optionsBranch.add(i + "");
            }

        }

        wheelDate.setAdapter(new ArrayWheelAdapter<>(optionsDate));
        wheelTime.setAdapter(new ArrayWheelAdapter<>(optionsTime));
        wheelBranch.setAdapter(new ArrayWheelAdapter<>(optionsBranch));

        wheelDate.setOnItemSelectedListener(i -> setEndAmPm(optionsDate, i));

        wheelTime.setOnItemSelectedListener(i -> setEndHour(optionsTime, i));

        wheelBranch.setOnItemSelectedListener(i -> setEndMinute(optionsBranch, i));
    }

    private void setEndAmPm(List<String> list, int position) {
        endAmPm = list.get(position);
    }

    private void setEndHour(List<String> list, int position) {
        endHour = list.get(position);
    }

    private void setEndMinute(List<String> list, int position) {
        endMinute = list.get(position);
    }

    /**
     * Same styling and lists as initEndWheels, but for the start wheels and the start fields.
     */
    public final void initStartWheels() {
        WheelView wheelDate = findViewById(R.id.wheel_date_start);
        WheelView wheelTime = findViewById(R.id.wheel_time_start);
        WheelView wheelBranch = findViewById(R.id.wheel_branch_start);

        //设置字体大小
        wheelDate.setTextSize(20);
        wheelTime.setTextSize(20);
        wheelBranch.setTextSize(20);

        wheelDate.setLineSpacingMultiplier(2f);
        wheelTime.setLineSpacingMultiplier(2f);
        wheelBranch.setLineSpacingMultiplier(2f);

        //设置分割线类型
        wheelDate.setDividerType(WheelView.DividerType.WRAP);
        wheelTime.setDividerType(WheelView.DividerType.WRAP);
        wheelBranch.setDividerType(WheelView.DividerType.WRAP);

        wheelDate.setItemsVisibleCount(5);
        wheelTime.setItemsVisibleCount(5);
        wheelBranch.setItemsVisibleCount(5);

        wheelDate.setCyclic(false);
        wheelTime.setCyclic(false);
        wheelBranch.setCyclic(false);

        List<String> optionsDate = new ArrayList<>();
        optionsDate.add("上午");
        optionsDate.add("下午");

        List<String> optionsTime = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            optionsTime.add(i + "");
        }
        List<String> optionsBranch = new ArrayList<>();
        for (int i = 1; i < 60; i++) {
            if (i < 10) {
                optionsBranch.add("0" + i);
            } else {
                optionsBranch.add(i + "");
            }

        }

        wheelDate.setAdapter(new ArrayWheelAdapter<>(optionsDate));
        wheelTime.setAdapter(new ArrayWheelAdapter<>(optionsTime));
        wheelBranch.setAdapter(new ArrayWheelAdapter<>(optionsBranch));

        wheelDate.setOnItemSelectedListener(i -> setStartAmPm(optionsDate, i));

        wheelTime.setOnItemSelectedListener(i -> setStartHour(optionsTime, i));

        wheelBranch.setOnItemSelectedListener(i -> setStartMinute(optionsBranch, i));
    }

    private void setStartAmPm(List<String> list, int position) {
        startAmPm = list.get(position);
    }

    private void setStartHour(List<String> list, int position) {
        startHour = list.get(position);
    }

    private void setStartMinute(List<String> list, int position) {
        startMinute = list.get(position);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_sure) {
            if (endAmPm.equals("上午")) {
                endOffset = 0;
            } else {
                endOffset = 12;
            }
            if (startAmPm.equals("上午")) {
                startOffset = 0;
            } else {
                startOffset = 12;
            }

            // Compares half of day first, then hour, then minute, and submits only when the end is
            // strictly later, so equal times are rejected. Example: start 下午 3:05 and end 下午 4:10
            // give equal offsets of 12 and hour 4 > 3, so it submits; start 下午 3:05 and end 上午
            // 9:00 give -12 and reach the toast.
            if (endOffset - startOffset > 0) {
                //满足条件
                submitSelection();
            } else {
                // 同一时段才比较小时与分钟
                if (endOffset == startOffset && Integer.parseInt(endHour) - Integer.parseInt(startHour) > 0) {
                    submitSelection();
                } else {
                    // Only an equal half and hour with a larger end minute still passes here.
                    if (endOffset == startOffset && Integer.parseInt(endHour) == Integer.parseInt(startHour)
                            && Integer.parseInt(endMinute) - Integer.parseInt(startMinute) > 0) {
                        submitSelection();
                    } else {
                        Toast.makeText(getContext(), "结束时间不能小于开始时间", Toast.LENGTH_LONG).show();
                    }
                }
            }

        } else if (id == R.id.tv_cancel) {
            //关闭弹窗
            dismiss();

        } else if (id == R.id.tv_year_next) {
            // Scrolls to today only when the selected day lies in the previous year; from the
            // current year it shows the toast instead.
            if (selectedYear < calendarView.getCurYear()) {
                calendarView.scrollToCalendar(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());
            } else {
                Toast.makeText(context, "最多支持查看一年内的足迹", Toast.LENGTH_LONG).show();
            }

        } else if (id == R.id.tv_year_front) {
            //日历上一年
            if (selectedYear == calendarView.getCurYear()) {
                // Jumps to the start of the range, the same month and day one year back, only
                // while the selected day is in the current year.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initViews, because initViews looks up every view in this
        // layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_calendar);
        initViews();

    }

    /**
     * Converts the 12-hour picks into the output strings using the offsets set by onClick. With
     * the start in 下午, both hours get 12 added, so 下午 3:05 to 下午 4:10 becomes 15:05:00 and
     * 16:10:00 after the date. An hour of 12 in that half shows a toast and returns without
     * calling the listener or dismissing.
     */
    public void submitSelection() {
        if (startOffset >= 12) {
            if (Integer.parseInt(startHour) < 12 && Integer.parseInt(endHour) < 12) {
                int start = Integer.parseInt(startHour) + 12;
                int end = Integer.parseInt(endHour) + 12;
                startTime = selectedDate + " " + start + ":" + startMinute + ":" + "00";
                endTime = selectedDate + " " + end + ":" + endMinute + ":" + "00";
            } else {
                Toast.makeText(getContext(), "选择时间不正确", Toast.LENGTH_LONG).show();
                return;
            }

        } else if (endOffset >= 12) {
            // Start in 上午 and end in 下午: only the end hour is shifted, so 上午 9:00 to 下午 2:30 gives
            // 9:00:00 and 14:30:00, with the start hour not zero-padded.
            if (Integer.parseInt(endHour) < 12) {
                int end = Integer.parseInt(endHour) + 12;
                startTime = selectedDate + " " + startHour + ":" + startMinute + ":" + "00";
                endTime = selectedDate + " " + end + ":" + endMinute + ":" + "00";
            } else {
                Toast.makeText(getContext(), "选择时间不正确", Toast.LENGTH_LONG).show();
                return;
            }
        } else {
            //直接提交
            startTime = selectedDate + " " + startHour + ":" + startMinute + ":" + "00";
            // Both in 上午: hours pass through as picked, so hour 1 stays 1 rather than 01.
            endTime = selectedDate + " " + endHour + ":" + endMinute + ":" + "00";
        }
        // Reached only when one of the branches above built both strings; the listener runs before
        // dismiss().
        listener.onTimeRangeSelected(startTime, endTime);
        dismiss();
    }
}
