/*
 * Draws one week row of the calendar view. Today always gets a shallow circle, and a main-colour
 * circle marks the day equal to BaseApplication.calendar. A day with a scheme gets a small badge
 * at the top right with the scheme text, plus a dot near the bottom of the row. Before each number
 * is drawn, several shared paints are recoloured depending on whether the day is a weekend in the
 * current month. Geometry set in the constructor and in onPreviewHook is shared by every draw
 * method.
 */
package com.jaldezo.model_home.widget.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.jaldezo.library_base.base.BaseApplication;
import com.jaldezo.model_home.R;

public class CustomWeekView extends WeekView {

    /**
     * 圆点半径
     */
    public float pointRadius;

    /**
     * 日期文本颜色
     */
    public Paint schemeTextPaint = new Paint();

    /**
     * 周标签
     */
    public Paint weekTextPaint = new Paint();

    /**
     * 有事假那天的圆点颜色
     */
    public Paint dotPaint = new Paint();

    /**
     * 今天的的圆背景颜色
     */
    public Paint todayPaint = new Paint();

    /**
     * 日期背景半径
     */
    public float schemeR;

    /**
     * 文本底边与日期顶段的间距
     */
    public float schemeBaseLine;

    /**
     * 日期背景与边框的间距
     */
    public int schemeMargin;

    /**
     * 标记背景
     */
    public Paint schemeBgPaint = new Paint();

    // 选中及今天的圆半径
    public int circleRadius;

    public CustomWeekView(Context context) {
        super(context);

        schemeTextPaint.setTextSize(dp(context, 8));
        schemeTextPaint.setColor(0xffffffff);
        schemeTextPaint.setAntiAlias(true);
        schemeTextPaint.setFakeBoldText(true);

        weekTextPaint.setColor(0xFF489DFF);
        weekTextPaint.setAntiAlias(true);
        weekTextPaint.setTextAlign(Paint.Align.CENTER);

        schemeBgPaint.setAntiAlias(true);
        schemeBgPaint.setStyle(Paint.Style.FILL);
        schemeBgPaint.setTextAlign(Paint.Align.CENTER);
        schemeBgPaint.setFakeBoldText(true);
        schemeBgPaint.setColor(0xffffffff);

        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setTextAlign(Paint.Align.CENTER);
        dotPaint.setColor(Color.RED);

        todayPaint.setAntiAlias(true);
        todayPaint.setStyle(Paint.Style.FILL);
        todayPaint.setColor(getContext().getResources().getColor(R.color.main_color_shallow));

        // Badge radius, margin and dot radius are fixed in pixels here through dp and reused for
        // every cell.
        schemeR = dp(getContext(), 7);
        schemeMargin = dp(getContext(), 3);
        pointRadius = dp(context, 2);

        Paint.FontMetrics metrics = schemeBgPaint.getFontMetrics();
        // This is the badge text's baseline offset from schemeBgPaint's font metrics: radius 14,
        // descent 4, bottom-top 20 and 1dp = 2 give 14 - 4 + 10 + 2 = 22.
        schemeBaseLine = schemeR - metrics.descent + (metrics.bottom - metrics.top) / 2 + dp(getContext(), 1);

    }

    @Override
    public void onPreviewHook() {
        weekTextPaint.setTextSize(d_4.getTextSize());

        // This uses the same integer rounding as the month view, so min 100 gives 9 * 5 = 45.
        circleRadius = Math.min(q, p) / 11 * 5;
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x) {

        // dotPaint is shared, so its colour is set on every call: white when isSelected(calendar) is true,
        // gray otherwise.
        if (isSelected(calendar)) {
            dotPaint.setColor(Color.WHITE);
        } else {
            dotPaint.setColor(Color.GRAY);
        }
        // The dot sits under the cell's horizontal centre, three margins above p; a margin of 9
        // puts it at p - 27.
        canvas.drawCircle(x + q / 2, p - schemeMargin * 3, pointRadius, dotPaint);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        int cx = x + q / 2;
        int cy = p / 2;

        // 选中的日期绘制背景圆
        if (BaseApplication.calendar != null && BaseApplication.calendar.equals(calendar)) {
            canvas.drawCircle(cx, cy, circleRadius, i);
        }
        return false;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {

        final int cx = x + q / 2;
        final int top = -p / 6;
        int cy = p / 2;
        // 今天绘制背景圆
        if (calendar.isCurrentDay()) {
            // Unlike the month view, this circle is drawn even when today is selected.
            canvas.drawCircle(cx, cy, circleRadius, todayPaint);

        }
        // 有标记时在右上角绘制标记
        if (hasScheme) {
            int right = q + x;
            // The badge circle is centred half a radius in from the right edge minus the margin,
            // and one radius below the top margin.
            canvas.drawCircle(right - schemeMargin - schemeR / 2, schemeMargin + schemeR, schemeR, schemeBgPaint);
            // schemeTextPaint is shared, so each day's scheme colour is set right before its text
            // is drawn.
            schemeTextPaint.setColor(calendar.getSchemeColor());
            String text = calendar.getScheme();
            // Text starts one radius left of the right margin, which is half a radius left of the
            // badge centre, because this paint keeps the default left alignment.
            canvas.drawText(text, right - schemeMargin - schemeR, schemeMargin + schemeBaseLine, schemeTextPaint);

        }
        // All six shared paints are reset on every call, so one day's choice never leaks into the
        // next: weekend days of this month get resource colours, and every other day gets fixed
        // colours.
        if (calendar.isWeekend() && calendar.isCurrentMonth()) {
            b.setColor(getContext().getResources().getColor(R.color.color_97));
            d_4.setColor(getContext().getResources().getColor(R.color.normal_color));
            j.setColor(getContext().getResources().getColor(R.color.late_color));
            g.setColor(getContext().getResources().getColor(R.color.absent_color));
            f.setColor(getContext().getResources().getColor(R.color.leave_color));
            c.setColor(getContext().getResources().getColor(R.color.black));
        } else {
            b.setColor(0xFF333333);
            d_4.setColor(0xFFCFCFCF);
            j.setColor(0xFF333333);
            g.setColor(0xFFCFCFCF);
            c.setColor(0xFFE1E1E1);
            f.setColor(0xFFE1E1E1);
        }
        // 选中的日期
        if (BaseApplication.calendar != null && isSelected && BaseApplication.calendar.equals(calendar)) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, r, k);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, r, calendar.isCurrentMonth() ? j : c);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, r, calendar.isCurrentDay() ? l : calendar.isCurrentMonth() ? this.b : c);

        }
    }

    /**
     * This conversion also rounds to the nearest pixel: 3dp at density 3 gives 9.
     */
    public static int dp(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
