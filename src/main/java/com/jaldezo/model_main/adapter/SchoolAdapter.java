/*
 * Binds a list of SchoolBean into rows inflated from item_school, showing only each school's name.
 */
package com.jaldezo.model_main.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.base.BaseAdapter;
import com.jaldezo.model_main.R;
import com.jaldezo.model_main.bean.SchoolBean;

import java.util.List;

public class SchoolAdapter extends BaseAdapter<SchoolBean> {

    public SchoolAdapter(@Nullable List<SchoolBean> data) {
        // Hands the row layout and the data list, which may be null as annotated, to the base
        // adapter.
        super(R.layout.item_school, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SchoolBean item) {
        helper.setText(R.id.name, item.getSchoolName());

    }
}
