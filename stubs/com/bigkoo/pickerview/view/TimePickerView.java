// Stand-in for Android-PickerView's TimePickerView (not served): a dialog of date/time wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 时间选择器：底部弹出的对话框，年月日时分秒滚轮限定在范围内；show() 显示，returnData() 把选中的时间交给监听器，dismiss() 关闭。
 */
public class TimePickerView {
    /** 自定义布局里各列滚轮的 id 名 */
    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};

    public final TimePickerBuilder options;
    public final View root;
    public final WheelView[] wheels = new WheelView[6];
    private final int[] values = new int[6];
    private final int[] start;
    private final int[] end;
    private final int[] lo = new int[6];
    private final int[] hi = new int[6];
    private Dialog dialog;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        Context context = options.context;
        start = fields(options.startDate, new int[]{1900, 1, 1, 0, 0, 0});
        end = fields(options.endDate, new int[]{2100, 12, 31, 23, 59, 59});
        // Without a layoutRes, this stub shows bare wheels in a plain LinearLayout with no confirm
        // or cancel buttons. The library instead uses its own default layout, which has a title
        // bar and both buttons.
        root = options.layoutRes != 0
                ? LayoutInflater.from(context).inflate(options.layoutRes, new FrameLayout(context), false)
                : new LinearLayout(context);
        if (options.customListener != null) {
            options.customListener.customLayout(root);
        }
        View found = find("timepicker");
        ViewGroup container;
        if (found instanceof ViewGroup) {
            container = (ViewGroup) found;
        } else if (options.layoutRes == 0) {
            container = (ViewGroup) root;
        } else {
            container = new LinearLayout(context);
            if (root instanceof ViewGroup) {
                ((ViewGroup) root).addView(container);
            }
        }
        for (int k = 0; k < 6; k++) {
            View view = find(WHEEL_IDS[k]);
            WheelView wheel;
            if (view instanceof WheelView) {
                wheel = (WheelView) view;
            } else {
                wheel = new WheelView(context);
                container.addView(wheel, container instanceof LinearLayout
                        ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                        : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            wheel.setCyclic(false);
            wheel.setLabel(options.labels[k]);
            wheel.setVisibility(options.type[k] ? View.VISIBLE : View.GONE);
            final int level = k;
            wheel.setOnItemSelectedListener(index -> {
                values[level] = lo[level] + index;
                refresh();
            });
            wheels[k] = wheel;
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    private View find(String idName) {
        Context context = options.context;
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }

    private static int[] fields(Calendar c, int[] fallback) {
        if (c == null) {
            return fallback;
        }
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
    }

    /** 设置选中的时间 */
    public void setDate(Calendar date) {
        System.arraycopy(fields(date, values), 0, values, 0, 6);
        refresh();
    }

    /** 按范围重算每列可选的值，并把滚轮转到当前值 */
    private void refresh() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int k = 0; k < 6; k++) {
            int naturalLo = k == 0 ? start[0] : k <= 2 ? 1 : 0;
            int naturalHi;
            if (k == 0) {
                naturalHi = end[0];
            } else if (k == 1) {
                naturalHi = 12;
            } else if (k == 2) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(values[0], values[1] - 1, 1);
                naturalHi = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            } else {
                naturalHi = k == 3 ? 23 : 59;
            }
            int newLo = atStart ? Math.max(start[k], naturalLo) : naturalLo;
            int newHi = atEnd ? Math.min(end[k], naturalHi) : naturalHi;
            if (newLo != lo[k] || newHi != hi[k] || wheels[k].getAdapter() == null) {
                lo[k] = newLo;
                hi[k] = newHi;
                List<String> items = new ArrayList<>();
                for (int v = newLo; v <= newHi; v++) {
                    items.add(k <= 2 ? String.valueOf(v) : String.format("%02d", v));
                }
                wheels[k].setAdapter(new ArrayWheelAdapter<>(items));
            }
            values[k] = Math.max(lo[k], Math.min(values[k], hi[k]));
            wheels[k].setCurrentItem(values[k] - lo[k]);
            atStart = atStart && values[k] == start[k];
            atEnd = atEnd && values[k] == end[k];
        }
    }

    /** 把选中的时间交给监听器 */
    public void returnData() {
        if (options.timeSelectListener != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
            // The view passed on here is the picker's root. The library passes the view last given
            // to show(View) instead.
            options.timeSelectListener.onTimeSelect(c.getTime(), root);
        }
    }

    /**
     * This stub always shows the picker in a Dialog at the bottom of the screen. By default the
     * library adds the picker over the activity's decor view and uses a dialog only in dialog
     * mode.
     */
    public void show() {
        if (dialog == null) {
            dialog = new Dialog(options.context);
            if (root.getParent() instanceof ViewGroup) {
                ((ViewGroup) root.getParent()).removeView(root);
            }
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
