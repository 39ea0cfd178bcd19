/*
 * Binds teacher attendance rows showing name, grade and classroom, position and temperature, then
 * shows either the morning or the afternoon check-in according to amMode. States 1 and 2 show the
 * check-in time in normal or dark main color, and states 3 and 4 show an absent or leave badge.
 * Any other state hides both views. setAmMode switches the half-day and redraws every row.
 */
package com.jaldezo.model_home.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.base.BaseAdapter;
import com.jaldezo.library_base.bean.AttendanceBean;
import com.jaldezo.model_home.R;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ColorUtils;

import java.util.List;

public class TeacherAttenListAdapter extends BaseAdapter<AttendanceBean> {

    public boolean amMode = true;

    public TeacherAttenListAdapter(@Nullable List<AttendanceBean> data) {
        super(R.layout.item_teacher_atten, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AttendanceBean item) {
        helper.setText(R.id.name, item.getName());
        // Grade and classroom names are joined with no separator; a null part is printed as the
        // text null.
        helper.setText(R.id.class_tv, String.format("%s%s", item.getClassgradeName(), item.getClassroomName()));
        helper.setText(R.id.identity_tv, item.getPositionName());
        helper.setText(R.id.temperature_tv, String.format("体温 %s℃", item.getTemperature()));
        // A temperature state of 1 uses the normal color; any other value, including 0, is shown
        // in light red.
        int tempTvColor = ColorUtils.getColor(item.getTemperature_state() == 1 ? R.color.normal_color : R.color.red_light);
        helper.setTextColor(R.id.temperature_tv, tempTvColor);

        // The same flag picks the matching time field below, so state and time always come from
        // the same half of the day.
        int state = amMode ? item.getAmState() : item.getPmState();
        switch (state) {
            case 1:
                helper.setVisible(R.id.atten_state, false);

                int normalColor = ColorUtils.getColor(R.color.normal_color);
                helper.setTextColor(R.id.time_tv, normalColor);
                helper.setText(R.id.time_tv, amMode ? item.getAmAttence() : item.getPmAttence());
                helper.setVisible(R.id.time_tv, true);
                break;
            case 2:
                helper.setVisible(R.id.atten_state, false);

                int blueColor = ColorUtils.getColor(R.color.main_color_dark);
                helper.setTextColor(R.id.time_tv, blueColor);
                helper.setText(R.id.time_tv, amMode ? item.getAmAttence() : item.getPmAttence());
                helper.setVisible(R.id.time_tv, true);
                break;
            case 3:
                helper.setVisible(R.id.atten_state, true);
                helper.setVisible(R.id.time_tv, false);

                helper.setText(R.id.atten_state, StringUtils.getString(R.string.absent));
                helper.setBackgroundRes(R.id.atten_state, R.drawable.absent_att_shape);
                break;
            case 4:
                helper.setVisible(R.id.atten_state, true);
                helper.setVisible(R.id.time_tv, false);

                helper.setText(R.id.atten_state, StringUtils.getString(R.string.leave));
                helper.setBackgroundRes(R.id.atten_state, R.drawable.leave_att_shape);
                break;
            // Unknown states hide both views, so a recycled row never keeps the previous teacher's
            // time or badge.
            default:
                helper.setVisible(R.id.atten_state, false);
                helper.setVisible(R.id.time_tv, false);
                break;
        }
    }

    public void setAmMode(boolean amMode) {
        this.amMode = amMode;
        notifyDataSetChanged();
    }
}
