// Stand-in for CalendarView's WeekView (not served): draws one week through the subclass's hooks.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WeekView extends View {
    /** 当月日期文字 */
    protected Paint b = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 其他月日期文字 */
    protected Paint c = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 农历文字 */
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
    /** 日期文字基线 */
    protected float r;

    final List<Calendar> days = new ArrayList<>();
    Calendar selected = new Calendar();

    public WeekView(Context context) {
        super(context);
        float text = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        float small = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
        Paint[] texts = {b, c, d_4, f, g, j, k, l};
        int[] colors = {0xFF333333, 0xFFCCCCCC, 0xFF999999, 0xFFFFFFFF, 0xFF999999, 0xFF333333, 0xFFFFFFFF, 0xFF2196F3};
        for (int n = 0; n < texts.length; n++) {
            texts[n].setColor(colors[n]);
            texts[n].setTextSize(texts[n] == d_4 || texts[n] == f || texts[n] == g ? small : text);
            texts[n].setTextAlign(Paint.Align.CENTER);
        }
        i.setStyle(Paint.Style.FILL);
        i.setColor(0xFF2196F3);
        p = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        // 显示今天所在的一周
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, 1 - day.get(java.util.Calendar.DAY_OF_WEEK));
        int month = java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
        for (int n = 0; n < 7; n++) {
            Calendar c = Calendar.of(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH) + 1,
                    day.get(java.util.Calendar.DAY_OF_MONTH));
            c.currentMonth = c.getMonth() == month;
            days.add(c);
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    /** 尺寸确定后调用 */
    public void onPreviewHook() {
    }

    /** 是否为选中的日期 */
    protected boolean isSelected(Calendar calendar) {
        return calendar != null && calendar.equals(selected);
    }

    /** 绘制标记 */
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        canvas.drawCircle(x + q / 2f, p - p / 8f, p / 16f, i);
    }

    /** 绘制选中日的背景 */
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // As in MonthView, the library declares these drawing hooks abstract, while the stub gives
        // them default drawing and ignores what onDrawSelected returns.
        canvas.drawCircle(x + q / 2f, p / 2f, Math.min(p, q) * 0.4f, i);
        return true;
    }

    /** 绘制日期文字 */
    public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        Paint paint = isSelected ? k : calendar.isCurrentDay() ? l : calendar.isCurrentMonth() ? b : c;
        canvas.drawText(String.valueOf(calendar.getDay()), x + q / 2f, r, paint);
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
        setMeasuredDimension(width, p);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int n = 0; n < days.size(); n++) {
            Calendar day = days.get(n);
            int x = n * q;
            boolean hasScheme = day.hasScheme();
            boolean isSelected = isSelected(day);
            if (isSelected) {
                onDrawSelected(canvas, day, x, hasScheme);
            }
            if (hasScheme) {
                onDrawScheme(canvas, day, x);
            }
            onDrawText(canvas, day, x, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && q > 0) {
            // A tap only moves the highlight inside this view and no CalendarView listener is
            // told, whereas the library's week view reports the tapped day as a selection.
            selected = days.get(Math.max(0, Math.min(6, (int) (event.getX() / q))));
            invalidate();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
