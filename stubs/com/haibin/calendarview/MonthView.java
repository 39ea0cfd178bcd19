// Stand-in for CalendarView's MonthView (not served): draws a month grid through the subclass's hooks.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MonthView extends View {
    /** 当月日期文字 */
    protected Paint b = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 其他月日期文字 */
    protected Paint c = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 农历文字（用作小字号） */
    protected Paint d_4 = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 选中日的农历文字 */
    protected Paint f = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 标记日的农历文字 */
    protected Paint g = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 选中日的背景 */
    protected Paint i = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 标记日的文字 */
    protected Paint j = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 选中日的文字 */
    protected Paint k = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 今天的文字 */
    protected Paint l = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 日期格高度 */
    protected int p;
    /** 日期格宽度 */
    protected int q;
    /** 日期文字基线（相对格子顶部） */
    protected float r;

    CalendarView host;
    final List<Calendar> days = new ArrayList<>();
    Calendar selected = new Calendar();

    public MonthView(Context context) {
        super(context);
        float text = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        float small = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
        setupText(b, 0xFF333333, text);
        setupText(c, 0xFFCCCCCC, text);
        setupText(d_4, 0xFF999999, small);
        setupText(f, 0xFFFFFFFF, small);
        setupText(g, 0xFF999999, small);
        setupText(j, 0xFF333333, text);
        setupText(k, 0xFFFFFFFF, text);
        setupText(l, 0xFF2196F3, text);
        i.setStyle(Paint.Style.FILL);
        i.setColor(0xFF2196F3);
        p = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
    }

    private static void setupText(Paint paint, int color, float size) {
        paint.setColor(color);
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** 尺寸确定后调用，子类在此准备画笔 */
    public void onPreviewHook() {
    }

    /** 绘制选中日的背景，返回 true 表示已绘制 */
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // The library declares onDrawSelected, onDrawScheme and onDrawText abstract, so its
        // subclasses must draw them; this stub draws a default circle, a dot and the day number
        // instead.
        canvas.drawCircle(x + q / 2f, y + p / 2f, Math.min(p, q) * 0.4f, i);
        return true;
    }

    /** 绘制标记 */
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        canvas.drawCircle(x + q / 2f, y + p - p / 8f, p / 16f, i);
    }

    /** 绘制日期文字 */
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        Paint paint = isSelected ? k : calendar.isCurrentDay() ? l : calendar.isCurrentMonth() ? b : c;
        canvas.drawText(String.valueOf(calendar.getDay()), x + q / 2f, r + y, paint);
    }

    /** 显示某年某月（由 CalendarView 调用） */
    void showMonth(int year, int month, Calendar selected) {
        this.selected = selected;
        days.clear();
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1; // 周日开始
        int count = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        int rows = (offset + count + 6) / 7;
        first.add(java.util.Calendar.DAY_OF_MONTH, -offset);
        for (int n = 0; n < rows * 7; n++) {
            Calendar day = Calendar.of(first.get(java.util.Calendar.YEAR), first.get(java.util.Calendar.MONTH) + 1,
                    first.get(java.util.Calendar.DAY_OF_MONTH));
            day.currentMonth = day.getYear() == year && day.getMonth() == month;
            days.add(day);
            first.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        q = width / 7;
        Paint.FontMetrics metrics = b.getFontMetrics();
        r = p / 2f - (metrics.ascent + metrics.descent) / 2f;
        onPreviewHook();
        setMeasuredDimension(width, p * (days.size() / 7));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int n = 0; n < days.size(); n++) {
            Calendar day = days.get(n);
            int x = (n % 7) * q;
            int y = (n / 7) * p;
            boolean hasScheme = day.hasScheme();
            boolean isSelected = day.equals(selected);
            // The value onDrawSelected returns is ignored, and every marked day gets onDrawScheme,
            // whereas the library skips the scheme of a selected day when onDrawSelected returns
            // false.
            if (isSelected) {
                onDrawSelected(canvas, day, x, y, hasScheme);
            }
            if (hasScheme) {
                onDrawScheme(canvas, day, x, y);
            }
            onDrawText(canvas, day, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && q > 0 && p > 0) {
            int col = Math.min(6, (int) (event.getX() / q));
            int index = (int) (event.getY() / p) * 7 + col;
            if (index >= 0 && index < days.size() && host != null) {
                performClick();
                host.onDayClicked(days.get(index));
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
