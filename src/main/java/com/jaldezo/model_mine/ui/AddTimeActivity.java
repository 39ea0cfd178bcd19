/*
 * Builds a screen for picking a time of day and a set of weekdays. initView fills two wheel
 * pickers, one with hours "01" to "12" and one with minutes "00" to "59". It then wires an on/off
 * switch icon and seven day labels to one click handler. Each tap flips the tapped view's selected
 * state and stores it in the matching int field, so the fields mirror what the user sees. The code
 * shown reads back none of these choices, and the settings presenter is only created.
 */
package com.jaldezo.model_mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.model_mine.R;

import app.classroom.presenter.SettingsPresenter;
import app.view.EmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * DeviceTimeActivity's top-bar icon opens this screen through ARouter with this exact path string,
 * so the two must stay identical.
 */
@Route(path = "/mine/add_time")
public class AddTimeActivity extends BaseActivity<SettingsPresenter> implements EmptyView, View.OnClickListener {

    // State flags: 1 = selected, 2 = deselected (0 before the first toggle)
    public ImageView switchIcon;
    /**
     * Stays 0 until the first tap; onClick treats 0 the same as 2, so the first tap always selects
     * the icon.
     */
    public int switchState;
    public TextView sundayView;
    public int sundayState;
    public TextView mondayView;
    public int mondayState;
    public TextView tuesdayView;
    public int tuesdayState;
    public TextView wednesdayView;
    public int wednesdayState;
    public TextView thursdayView;
    public int thursdayState;
    public TextView fridayView;
    public int fridayState;
    public TextView saturdayView;
    public int saturdayState;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_time;
    }

    @Override
    public void handleIntent(Intent intent) {
        // Only the presenter is created here; nothing is read from the launching intent.
        presenter = new SettingsPresenter(this, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initWheelViews();
        switchIcon = (ImageView) findViewById(R.id.iv_switch);
        sundayView = (TextView) findViewById(R.id.sunday);
        mondayView = (TextView) findViewById(R.id.monday);
        tuesdayView = (TextView) findViewById(R.id.tuesday);
        wednesdayView = (TextView) findViewById(R.id.wednesday);
        thursdayView = (TextView) findViewById(R.id.thursday);
        fridayView = (TextView) findViewById(R.id.friday);
        saturdayView = (TextView) findViewById(R.id.saturday);

        // All eight views share this activity as their listener and onClick tells them apart by
        // view id, so a new day view needs both a listener here and a branch there.
        switchIcon.setOnClickListener(this);
        sundayView.setOnClickListener(this);
        mondayView.setOnClickListener(this);
        tuesdayView.setOnClickListener(this);
        wednesdayView.setOnClickListener(this);
        thursdayView.setOnClickListener(this);
        fridayView.setOnClickListener(this);
        saturdayView.setOnClickListener(this);

    }
    /**
     * Both wheels get identical styling: 16 text size, double line spacing, a divider sized to the
     * text and five visible rows. With cyclic off, scrolling stops at the first and last entries
     * instead of wrapping.
     */
    public final void initWheelViews() {
        WheelView wheel1 = findViewById(R.id.wheel_time);
        WheelView wheel2 = findViewById(R.id.wheel_branch);

        wheel1.setTextSize(16);
        wheel1.setLineSpacingMultiplier(2);
        wheel1.setDividerType(WheelView.DividerType.WRAP);
        wheel1.setItemsVisibleCount(5);
        wheel1.setCyclic(false);

        wheel2.setTextSize(16);
        wheel2.setLineSpacingMultiplier(2);
        wheel2.setDividerType(WheelView.DividerType.WRAP);
        wheel2.setItemsVisibleCount(5);
        wheel2.setCyclic(false);

        List<String> wheelStrings1 = new ArrayList<>();
        // Hours run 1 to 12 inclusive and are zero-padded to two digits, so i = 7 gives "07" and i
        // = 12 gives "12". There is no "00", so wheel index 0 means "01".
        for (int i = 1; i <= 12; i++) {
            if (i < 10) {
                wheelStrings1.add("0" + i);
            } else {
                wheelStrings1.add(i + "");
            }
        }
        List<String> wheelStrings2 = new ArrayList<>();
        // Minutes run 0 to 59, so the wheel index equals the minute: index 5 is "05" and index 59
        // is "59".
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                wheelStrings2.add("0" + i);
            } else {
                wheelStrings2.add(i + "");
            }
        }

        wheel1.setAdapter(new ArrayWheelAdapter<>(wheelStrings1));
        wheel2.setAdapter(new ArrayWheelAdapter<>(wheelStrings2));
        // Only the centred, currently selected row is drawn in the main colour.
        wheel1.setTextColorCenter(getResources().getColor(R.color.main_color));
        wheel2.setTextColorCenter(getResources().getColor(R.color.main_color));
        wheel1.setOnItemSelectedListener(index -> {

        });
        wheel2.setOnItemSelectedListener(index -> {

        });
    }

    @Override
    public void showLoading(String message_request) {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void onClick(View v) {
        // Every branch is the same two-state toggle: state 1 becomes 2 and deselects the view,
        // while any other value (0 or 2) becomes 1 and selects it. For Monday, the taps go 0→1
        // (selected), 1→2 (cleared), then 2→1 (selected again).
        if (v.getId() == R.id.iv_switch) {
            if (switchState == 1) {
                switchIcon.setSelected(false);
                switchState = 2;
            } else {
                switchIcon.setSelected(true);
                switchState = 1;
            }
        } else if (v.getId() == R.id.sunday) {
            if (sundayState == 1) {
                sundayView.setSelected(false);
                sundayState = 2;
            } else {
                sundayState = 1;
                sundayView.setSelected(true);
            }

        } else if (v.getId() == R.id.monday) {
            if (mondayState == 1) {
                mondayState = 2;
                mondayView.setSelected(false);
            } else {
                mondayState = 1;
                mondayView.setSelected(true);
            }
        } else if (v.getId() == R.id.tuesday) {
            if (tuesdayState == 1) {
                tuesdayState = 2;
                tuesdayView.setSelected(false);
            } else {
                tuesdayState = 1;
                tuesdayView.setSelected(true);
            }
        } else if (v.getId() == R.id.wednesday) {
            if (wednesdayState == 1) {
                wednesdayState = 2;
                wednesdayView.setSelected(false);
            } else {
                wednesdayState = 1;
                wednesdayView.setSelected(true);
            }
        } else if (v.getId() == R.id.thursday) {
            if (thursdayState == 1) {
                thursdayView.setSelected(false);
                thursdayState = 2;
            } else {
                thursdayState = 1;
                thursdayView.setSelected(true);
            }
        } else if (v.getId() == R.id.friday) {
            if (fridayState == 1) {
                fridayState = 2;
                fridayView.setSelected(false);
            } else {
                fridayState = 1;
                fridayView.setSelected(true);
            }
        } else if (v.getId() == R.id.saturday) {
            if (saturdayState == 1) {
                saturdayState = 2;
                saturdayView.setSelected(false);
            } else {
                saturdayState = 1;
                saturdayView.setSelected(true);
            }
        }

    }

}
