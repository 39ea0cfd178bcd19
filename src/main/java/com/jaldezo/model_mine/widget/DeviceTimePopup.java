/*
 * Bottom sheet with two non-cyclic wheels for picking an hour and a minute. initWheelViews fills
 * the wheels with zero-padded strings and starts them at the values given to the constructor. Each
 * selection is copied back into the hour and minute fields, and the confirm button hands those
 * fields to the TimeSelectListener.
 */
package com.jaldezo.model_mine.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.BottomPopupView;
import com.jaldezo.model_mine.R;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class DeviceTimePopup extends BottomPopupView implements View.OnClickListener {

    public TimeSelectListener listener;
    /**
     * These hold the current choice as strings. The constructor values must parse as integers
     * because they become the wheels' starting indexes.
     */
    public String hour, minute;

    public DeviceTimePopup(@NonNull Context context, TimeSelectListener listener, String hour, String minute) {
        super(context);
        this.listener = listener;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initViews();
    }

    public void initViews() {
        findViewById(R.id.tv_sure).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        initWheelViews();
    }

    public final void initWheelViews() {
        WheelView wvTime = findViewById(R.id.wheel_time);
        WheelView wvBranch = findViewById(R.id.wheel_branch);

        wvTime.setTextSize(16);
        wvTime.setLineSpacingMultiplier(2.0f);
        wvTime.setDividerType(WheelView.DividerType.WRAP);
        wvTime.setItemsVisibleCount(5);
        wvTime.setCyclic(false);

        wvBranch.setTextSize(16);
        wvBranch.setLineSpacingMultiplier(2.0f);
        wvBranch.setDividerType(WheelView.DividerType.WRAP);
        wvBranch.setItemsVisibleCount(5);
        wvBranch.setCyclic(false);

        List<String> times = new ArrayList<>();
        // Pads single digits so each entry has two characters: 7 becomes "07" and 15 stays "15".
        // The list index equals the numeric value.
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                times.add("0" + i);
            } else {
                times.add(i + "");
            }
        }

        List<String> minutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutes.add("0" + i);
            } else {
                minutes.add(i + "");
            }
        }

        wvTime.setAdapter(new ArrayWheelAdapter<>(times));
        wvBranch.setAdapter(new ArrayWheelAdapter<>(minutes));

        wvTime.setTextColorCenter(getResources().getColor(R.color.main_color));
        wvBranch.setTextColorCenter(getResources().getColor(R.color.main_color));

        // parseInt turns "08" into index 8, which is the "08" entry; a null or non-numeric string
        // throws NumberFormatException here.
        wvTime.setCurrentItem(Integer.parseInt(hour));
        wvBranch.setCurrentItem(Integer.parseInt(minute));

        // Only moving a wheel rewrites the field, so an untouched wheel keeps the constructor
        // string as given; "8" is returned as "8", not "08".
        wvTime.setOnItemSelectedListener(index -> setHour(times, index));
        wvBranch.setOnItemSelectedListener(index -> setMinute(minutes, index));
    }

    private void setHour(List<String> times, int index) {
        hour = times.get(index);
    }

    private void setMinute(List<String> minutes, int index) {
        minute = minutes.get(index);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_device_time;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_sure) {
            // The listener must be non-null, because confirm calls it without a check.
            listener.onTimeSelected(hour, minute);
            k.dismiss();
        } else if (view.getId() == R.id.tv_cancel) {
            k.dismiss();
        }

    }

    public interface TimeSelectListener {
        void onTimeSelected(String hour, String minute);
    }

}
