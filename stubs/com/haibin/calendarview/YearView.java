// Stand-in for CalendarView's YearView (not served): draws one small month through the subclass's hooks.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class YearView extends View {
    /** 当月日期文字 */
    protected Paint b = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 选中日的背景 */
    protected Paint i = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 标记日的文字 */
    protected Paint j = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 选中日的文字 */
    protected Paint k = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 今天的文字 */
    protected Paint l = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 月份标题文字 */
    protected Paint n = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 星期文字 */
    protected Paint o = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 日期格高度 */
    protected int q;
    /** 日期格宽度 */
    protected int r;
    /** 日期文字基线 */
    protected float s;
    /** 月份标题基线 */
    protected float t;
    /** 星期文字基线 */
    protected float u;

    int year;
    int month;
    final List<Calendar> days = new ArrayList<>();
    Calendar selected = new Calendar();

    public YearView(Context context) {
        super(context);
        float text = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
        Paint[] texts = {b, j, k, l, n, o};
        int[] colors = {0xFF333333, 0xFF333333, 0xFFFFFFFF, 0xFF2196F3, 0xFF333333, 0xFF999999};
        for (int x = 0; x < texts.length; x++) {
            texts[x].setColor(colors[x]);
            texts[x].setTextSize(texts[x] == n ? text * 1.4f : text);
            texts[x].setTextAlign(texts[x] == n ? Paint.Align.LEFT : Paint.Align.CENTER);
        }
        i.setStyle(Paint.Style.FILL);
        i.setColor(0xFF2196F3);
        q = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        // 显示本月
        java.util.Calendar now = java.util.Calendar.getInstance();
        year = now.get(java.util.Calendar.YEAR);
        month = now.get(java.util.Calendar.MONTH) + 1;
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.clear();
        day.set(year, month - 1, 1);
        int offset = day.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int count = day.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int x = 0; x < offset + count; x++) {
            Calendar c = x < offset ? null : Calendar.of(year, month, x - offset + 1);
            if (c != null) {
                c.currentMonth = true;
            }
            days.add(c);
        }
    }

    /** 绘制月份标题 */
    public void onDrawMonth(Canvas canvas, int year, int month, int x, int y, int w, int h) {
        canvas.drawText(month + "月", x, y + t, n);
    }

    /** 绘制星期名，week 从 0（周日）开始 */
    public void onDrawWeek(Canvas canvas, int week, int x, int y, int width, int height) {
        canvas.drawText("日一二三四五六".substring(week, week + 1), x + width / 2f, y + u, o);
    }

    /** 绘制标记 */
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
    }

    /** 绘制选中日的背景 */
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + r / 2f, y + q / 2f, Math.min(r, q) / 2f, i);
        return true;
    }

    /** 绘制日期文字 */
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        Paint paint = isSelected ? k : calendar.isCurrentDay() ? l : b;
        canvas.drawText(String.valueOf(calendar.getDay()), x + r / 2f, s + y, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getResources().getDisplayMetrics().widthPixels / 3;
        }
        r = width / 7;
        Paint.FontMetrics metrics = b.getFontMetrics();
        s = q / 2f - (metrics.ascent + metrics.descent) / 2f;
        u = s;
        metrics = n.getFontMetrics();
        t = q / 2f - (metrics.ascent + metrics.descent) / 2f;
        // 标题一行、星期一行、日期若干行
        setMeasuredDimension(width, q * (2 + (days.size() + 6) / 7));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        onDrawMonth(canvas, year, month, 0, 0, getWidth(), q);
        for (int week = 0; week < 7; week++) {
            onDrawWeek(canvas, week, week * r, q, r, q);
        }
        for (int x = 0; x < days.size(); x++) {
            Calendar day = days.get(x);
            if (day == null) {
                continue;
            }
            int left = (x % 7) * r;
            int top = (2 + x / 7) * q;
            boolean hasScheme = day.hasScheme();
            boolean isSelected = day.equals(selected);
            if (isSelected) {
                onDrawSelected(canvas, day, left, top, hasScheme);
            }
            if (hasScheme) {
                // onDrawScheme draws nothing in this stub, while the library declares it abstract
                // along with the other drawing hooks, so subclasses there must supply it.
                onDrawScheme(canvas, day, left, top);
            }
            onDrawText(canvas, day, left, top, hasScheme, isSelected);
        }
    }
}
