/*
 * Draws the month grid of the calendar view with a plain day number in each cell. Today gets a
 * shallow filled circle unless it is selected, and the selected cell gets a main-colour circle.
 * The selected-text paint is used only when the day also equals BaseApplication.calendar. Scheme
 * marks are deliberately not drawn. The constructor styles the paints, and onPreviewHook derives
 * the circle radius that both draw methods share.
 */
package com.jaldezo.model_home.widget.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.jaldezo.library_base.base.BaseApplication;
import com.jaldezo.model_home.R;

public class CustomMonthView extends MonthView {

    /**
     * 日期文本颜色
     */
    public Paint schemeTextPaint = new Paint();


    /**
     * 阴历文本颜色
     */
    public Paint lunarTextPaint = new Paint();


    /**
     * 有事假那天的圆背景颜色
     */
    public Paint schemeCirclePaint = new Paint();

    /**
     * 今天的圆背景颜色
     */
    public Paint todayCirclePaint = new Paint();

    /**
     * 选中的日期文本颜色
     */
    public Paint selectedTextPaint = new Paint();

    public float lunarTextSize;

    // 选中及今天的圆半径
    public int circleRadius;

    public CustomMonthView(Context context) {
        super(context);

        // Sizes pass through dp so they scale with screen density; 8dp at density 2.75 becomes
        // 22px.
        schemeTextPaint.setTextSize(dp(context, 8));
        schemeTextPaint.setColor(getContext().getResources().getColor(R.color.blue));
        schemeTextPaint.setAntiAlias(true);
        schemeTextPaint.setFakeBoldText(true);

        selectedTextPaint.setAntiAlias(true);
        selectedTextPaint.setStyle(Paint.Style.FILL);
        selectedTextPaint.setTextAlign(Paint.Align.CENTER);
        selectedTextPaint.setFakeBoldText(true);
        selectedTextPaint.setColor(0xFFFFFFFF);

        todayCirclePaint.setAntiAlias(true);
        todayCirclePaint.setStyle(Paint.Style.FILL);
        todayCirclePaint.setColor(getContext().getResources().getColor(R.color.main_color_shallow));

        schemeCirclePaint.setAntiAlias(true);
        schemeCirclePaint.setStyle(Paint.Style.FILL);
        schemeCirclePaint.setTextAlign(Paint.Align.CENTER);
        schemeCirclePaint.setColor(getContext().getResources().getColor(R.color.main_color_shallow));

        // onDrawText uses l for today's number and k for the number that matches the global
        // selected calendar, so both are black here.
        l.setColor(getContext().getResources().getColor(R.color.black));
        k.setColor(getContext().getResources().getColor(R.color.black));

        lunarTextSize = dp(getContext(), 7);
        dp(getContext(), 3);
        dp(context, 2);

        Paint.FontMetrics metrics = selectedTextPaint.getFontMetrics();
        float descent = metrics.descent;
        float bottom = metrics.bottom;
        float top = metrics.top;
        dp(getContext(), 1);
    }

    @Override
    public void onPreviewHook() {
        // 阴历字体大小
        lunarTextPaint.setTextSize(d_4.getTextSize());
        // Division happens before multiplication in integers, so min 110 gives 10 * 5 = 50 and min
        // 100 gives 9 * 5 = 45.
        circleRadius = Math.min(q, p) / 11 * 5;
    }

    /**
     * 绘制选中日期的背景圆
     *
     * @param canvas     canvas
     * @param calendar   日历
     * @param x          日期格左上角x坐标
     * @param y          日期格左上角y坐标
     * @param hasScheme  是否有标记
     * @return true
     */
    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // The circle is centred by adding half of q and half of p to the cell's top-left corner.
        int cx = x + q / 2;
        int cy = y + p / 2;
        // i is recoloured on every call, so whatever colour it had before is replaced by
        // main_color before drawing.
        i.setColor(getContext().getResources().getColor(R.color.main_color));
        canvas.drawCircle(cx, cy, circleRadius, i);
        return true;
    }

    /**
     * 绘制日期文本
     *
     * @param canvas     canvas
     * @param calendar   日历
     * @param x          日期格左上角x坐标
     * @param y          日期格左上角y坐标
     * @param hasScheme  是否有标记
     * @param isSelected 是否为选中日期
     */
    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {

        final int cx = x + q / 2;
        final int cy = y + p / 2;
        final int top2 = p / 6;
        // 今天且未选中时绘制背景圆
        if (calendar.isCurrentDay() && !isSelected) {
            // Skipped for a selected cell, so the shallow today circle is never drawn where the
            // selected circle belongs.
            canvas.drawCircle(cx, cy, circleRadius, todayCirclePaint);
        }

        // 选中的日期
        if (BaseApplication.calendar != null && isSelected && BaseApplication.calendar.equals(calendar)) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, r + y, k);
        } else {
            // The paint is picked in order: today uses l, other days of this month use b, and days
            // spilling in from neighbouring months use c.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, r + y, calendar.isCurrentDay() ? l : calendar.isCurrentMonth() ? this.b : c);
        }
    }

    /**
     * 不绘制标记
     *
     * @param canvas   canvas
     * @param calendar 日历
     * @param x        日期格左上角x坐标
     * @param y        日期格左上角y坐标
     */
    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
    }

    /**
     * The conversion scales by screen density and adds 0.5 before truncating, which rounds
     * positive values to the nearest pixel: 7dp at 1.5 gives 10.5 + 0.5 = 11.
     */
    public static int dp(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
