/*
 * Draws the year overview of the calendar view, one small month at a time. Each month gets its
 * name from the calendar library's string array, and February of a leap year gets a grey "闰年"
 * suffix after it. Each day number gets a paint chosen by selection, scheme and today. Weekday
 * headers come from a second library array, and scheme marks are not drawn.
 */
package com.jaldezo.model_home.widget.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.R;
import com.haibin.calendarview.YearView;

public class CustomYearView extends YearView {
    /**
     * 闰年字体画笔
     */
    public Paint leapYearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 背景与边框的间距
     */
    public int gap;

    public CustomYearView(Context context) {
        super(context);

        // gap is subtracted from the label's x position and the suffix's x position, so both are
        // nudged left by the same amount.
        gap = dp(context, 3);
        leapYearPaint.setTextSize(dp(context, 12));
        leapYearPaint.setColor(0xFFD1D1D1);
        leapYearPaint.setAntiAlias(true);
        leapYearPaint.setFakeBoldText(true);
    }

    @Override
    public void onDrawMonth(Canvas canvas, int year, int month, int x, int y, int w, int h) {
        String[] mMonths = getContext().getResources().getStringArray(R.array.month_string_array);
        // month is 1-based and mapped to a 0-based array index, so month 1 reads the first entry.
        String monthString = mMonths[month - 1];
        float baseLineY = t;
        float cx = x + r / 2 - gap;
        float cy = y + baseLineY;
        canvas.drawText(monthString, cx, cy, n);

        // 闰年的二月
        if (month == 2 && isLeapYear(year)) {
            float monthWidth = measureTextWidth(n, monthString);
            // The suffix starts where the label ends, measured with the same paint n, plus a
            // further 6dp.
            canvas.drawText("闰年", x + r / 2 - gap + monthWidth + dp(getContext(), 6), cy, leapYearPaint);
        }
    }

    public static int dp(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    public static boolean isLeapYear(int year) {
        return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
    }

    /**
     * 计算文字宽度
     *
     * @param textPaint paint
     * @param textStr   文字
     * @return width
     */
    public final float measureTextWidth(Paint textPaint, String textStr) {
        return textPaint.measureText(textStr);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Integer division comes first: min 40 gives 5 * 5 = 25, and min 44 also gives 25.
        canvas.drawCircle(x + r / 2, y + q / 2, Math.min(r, q) / 8 * 5, i);
        return true;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float baseLine = s + y;
        int cx = x + r / 2;
        // Selected days use j with a scheme or k without; unselected days use l for today, else j
        // with a scheme or b without.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, hasScheme ? j : k);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, calendar.isCurrentDay() ? l : j);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, calendar.isCurrentDay() ? l : b);
        }
    }

    @Override
    public void onDrawWeek(Canvas canvas, int week, int x, int y, int width, int height) {
        String[] mWeekDays = getContext().getResources().getStringArray(R.array.year_view_week_string_array);
        // week is used directly as a 0-based index into the library's weekday array.
        String weekString = mWeekDays[week];
        // Each label is centred horizontally in its column and placed at y plus u.
        canvas.drawText(weekString, x + width / 2, y + u, o);
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
    }
}
