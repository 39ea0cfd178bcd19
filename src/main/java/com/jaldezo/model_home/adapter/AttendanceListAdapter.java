/*
 * Fills item_stu_atten rows with a student's name and attendance state. A sign date, when present,
 * is parsed with one string-resource pattern and reformatted with another. getAttenceState then
 * picks between showing that time in one of two colours and showing a state badge with its own
 * text and background. Every branch sets the visibility of both stu_state and stu_time, so a
 * recycled row keeps nothing visible from the item it showed before.
 */
package com.jaldezo.model_home.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.base.BaseAdapter;
import com.jaldezo.library_base.bean.AttendanceBean;
import com.jaldezo.model_home.R;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.util.List;

public class AttendanceListAdapter extends BaseAdapter<AttendanceBean> {
    public AttendanceListAdapter(@Nullable List<AttendanceBean> data) {
        super(R.layout.item_stu_atten, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AttendanceBean item) {
        helper.setText(R.id.stu_name, item.getName());
        // Stays empty when there is no sign date, so states 1 and 2 then show a blank time.
        String signDate = "";
        if (!TextUtils.isEmpty(item.getSigndate()))
            signDate = TimeUtils.date2String(TimeUtils.string2Date(item.getSigndate(), StringUtils.getString(R.string.sign_date_pattern)), StringUtils.getString(R.string.sign_detail_pattern));
        switch (item.getAttenceState()) {
            // States 1 and 2 differ only in the time colour: normal_color here, main_color_dark
            // for state 2.
            case 1:
                helper.setVisible(R.id.stu_state, false);
                helper.setTextColor(R.id.stu_time, ColorUtils.getColor(R.color.normal_color));
                helper.setText(R.id.stu_time, signDate);
                helper.setVisible(R.id.stu_time, true);
                break;
            case 2:
                helper.setVisible(R.id.stu_state, false);
                helper.setTextColor(R.id.stu_time, ColorUtils.getColor(R.color.main_color_dark));
                helper.setText(R.id.stu_time, signDate);
                helper.setVisible(R.id.stu_time, true);
                break;
            case 3: //缺勤
                // The badge gets both its text and its background, since a recycled row may still
                // carry the other state's.
                helper.setVisible(R.id.stu_state, true);
                helper.setVisible(R.id.stu_time, false);
                helper.setText(R.id.stu_state, StringUtils.getString(R.string.absent));
                helper.setBackgroundRes(R.id.stu_state, R.drawable.absent_att_shape);
                break;
            case 4: //请假
                helper.setVisible(R.id.stu_state, true);
                helper.setVisible(R.id.stu_time, false);
                helper.setText(R.id.stu_state, StringUtils.getString(R.string.leave));
                helper.setBackgroundRes(R.id.stu_state, R.drawable.leave_att_shape);
                break;
            default: //未知
                // Any other state hides both views, leaving the row with only the name.
                helper.setVisible(R.id.stu_state, false);
                helper.setVisible(R.id.stu_time, false);
                break;
        }

    }


    public void refreshData(boolean refresh) {
        if (refresh) {
            notifyDataSetChanged();
        } else {
            notifyDataSetChanged();
        }
    }
}
