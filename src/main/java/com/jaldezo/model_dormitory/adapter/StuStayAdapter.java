/*
 * List adapter for stay records: each StuStay becomes one item_stu_stay row showing its state,
 * return time, date and address.
 */
package com.jaldezo.model_dormitory.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.base.BaseAdapter;
import com.jaldezo.model_dormitory.R;
import com.jaldezo.model_dormitory.bean.StuStay;

import java.util.List;

/**
 * 功能：学生住宿记录列表
 */

public class StuStayAdapter extends BaseAdapter<StuStay> {
    public StuStayAdapter(@Nullable List<StuStay> data) {
        super(R.layout.item_stu_stay, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, StuStay item) {
        // The four getters fill four text views as given, with no formatting or conversion.
        helper.setText(R.id.state_tv,item.getState());
        helper.setText(R.id.time_out,item.getTimeOut());
        helper.setText(R.id.date,item.getDate());
        helper.setText(R.id.address,item.getAddress());
    }
}
