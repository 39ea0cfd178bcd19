// Stand-in for CalendarView (not served): a plain month view; a tapped day in range is selected and reported.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CalendarView extends LinearLayout {

    /** 日期选中回调 */
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    /** 显示的月份变化回调 */
    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final MonthView monthView;
    private int shownYear;
    private int shownMonth;
    private Calendar selected = new Calendar();
    private Calendar minRange = Calendar.of(1900, 1, 1);
    private Calendar maxRange = Calendar.of(2099, 12, 31);
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout weekBar = new LinearLayout(context);
        // The week bar here always starts on Sunday, whereas the library lets a week_start setting
        // pick the first day of the week.
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView tv = new TextView(context);
            tv.setText(name);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(0xFF999999);
            tv.setPadding(0, 12, 0, 12);
            weekBar.addView(tv, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        monthView = createMonthView(context, attrs);
        monthView.host = this;
        addView(monthView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        shownYear = getCurYear();
        shownMonth = getCurMonth();
        monthView.showMonth(shownYear, shownMonth, selected);
    }

    /** 布局属性 month_view 给出自定义 MonthView 的类名，否则用默认的 */
    private static MonthView createMonthView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            for (int n = 0; n < attrs.getAttributeCount(); n++) {
                if ("month_view".equals(attrs.getAttributeName(n)) && attrs.getAttributeValue(n) != null) {
                    try {
                        return (MonthView) Class.forName(attrs.getAttributeValue(n))
                                .getConstructor(Context.class).newInstance(context);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalArgumentException("month_view: " + attrs.getAttributeValue(n), e);
                    }
                }
            }
        }
        return new MonthView(context);
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    /** 选中的日期；还没有选中时年月日都是 0 */
    public Calendar getSelectedCalendar() {
        return selected;
    }

    public Calendar getMinRangeCalendar() {
        return minRange;
    }

    public Calendar getMaxRangeCalendar() {
        return maxRange;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    /** 设置可选的日期范围 */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minRange = Calendar.of(minYear, minMonth, minDay);
        maxRange = Calendar.of(maxYear, maxMonth, maxDay);
        monthView.invalidate();
    }

    /** 回到今天所在的月份 */
    public void scrollToCurrent() {
        showMonth(getCurYear(), getCurMonth());
    }

    /** 清除选中的日期 */
    public void w() {
        selected = new Calendar();
        monthView.showMonth(shownYear, shownMonth, selected);
    }

    /** 滚动到某天并选中它（范围外的忽略） */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar target = Calendar.of(year, month, day);
        if (target.compareTo(minRange) < 0 || target.compareTo(maxRange) > 0) {
            return;
        }
        selected = target;
        showMonth(year, month);
        if (selectListener != null) {
            selectListener.onCalendarSelect(target, false);
        }
    }

    /** 同 scrollToCalendar(year, month, day)；smooth 只影响动画，这里没有动画 */
    public void scrollToCalendar(int year, int month, int day, boolean smooth) {
        scrollToCalendar(year, month, day);
    }

    /** 下一个月 */
    public void scrollToNext() {
        stepMonth(1);
    }

    /** 下一个月 */
    public void scrollToNext(boolean smooth) {
        // The smooth argument is ignored and the month switches at once, whereas the library pages
        // its month view with an animation when smooth is true.
        stepMonth(1);
    }

    /** 上一个月 */
    public void scrollToPre() {
        stepMonth(-1);
    }

    /** 上一个月 */
    public void scrollToPre(boolean smooth) {
        stepMonth(-1);
    }

    private void stepMonth(int delta) {
        int index = shownYear * 12 + shownMonth - 1 + delta;
        int year = index / 12;
        int month = index % 12 + 1;
        // 不越过可选范围所在的月份
        if (index < minRange.getYear() * 12 + minRange.getMonth() - 1
                || index > maxRange.getYear() * 12 + maxRange.getMonth() - 1) {
            return;
        }
        showMonth(year, month);
    }

    private void showMonth(int year, int month) {
        boolean changed = year != shownYear || month != shownMonth;
        shownYear = year;
        shownMonth = month;
        monthView.showMonth(year, month, selected);
        if (changed && monthListener != null) {
            monthListener.onMonthChange(year, month);
        }
    }

    /** MonthView 上点了某天 */
    void onDayClicked(Calendar day) {
        Calendar target = Calendar.of(day.getYear(), day.getMonth(), day.getDay());
        if (target.compareTo(minRange) < 0 || target.compareTo(maxRange) > 0) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(target);
            }
            return;
        }
        selected = target;
        showMonth(target.getYear(), target.getMonth());
        if (selectListener != null) {
            selectListener.onCalendarSelect(target, true);
        }
    }
}
