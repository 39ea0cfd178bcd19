// Stand-in for Android-PickerView's TimePickerBuilder (not served): time picker options.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Options sit in public fields that this stub's TimePickerView reads, unlike the library's
 * builder, which keeps them in a PickerOptions object.
 */
public class TimePickerBuilder {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    /** 显示哪些列：年、月、日、时、分、秒 */
    public boolean[] type = {true, true, true, false, false, false};
    /** b(boolean) 的取值；调用处看不出它的作用，这里不用它 */
    public boolean optionB;
    public int layoutRes;
    public CustomListener customListener;
    public String[] labels = {"年", "月", "日", "时", "分", "秒"};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    /** 显示哪些列（6 个：年月日时分秒） */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder b(boolean value) {
        optionB = value;
        return this;
    }

    /** 自定义布局：其中 id 为 timepicker 的容器放滚轮，customListener 绑定布局里的按钮 */
    public TimePickerBuilder setLayoutRes(int layoutRes, CustomListener customListener) {
        this.layoutRes = layoutRes;
        this.customListener = customListener;
        return this;
    }

    /** 各列的单位文字 */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    /** 初始选中的时间 */
    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /** 可选的时间范围 */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
