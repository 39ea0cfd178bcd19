/*
 * List adapter that shows each StuBean as one item_dormitory_stu cell holding the student's name.
 */
package com.jaldezo.model_dormitory.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.base.BaseAdapter;
import com.jaldezo.library_base.bean.StuBean;
import com.jaldezo.model_dormitory.R;

import java.util.List;

public class DormitoryAdapter extends BaseAdapter<StuBean> {

    public DormitoryAdapter(@Nullable List<StuBean> data) {
        super(R.layout.item_dormitory_stu, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, StuBean item) {
        // Only the name is bound; nothing else from StuBean is shown.
        helper.setText(R.id.stu_tv,item.getName());
    }
}
