/*
 * Binds each student record to the item_student row, showing the name in tv_name and registering
 * tv_name for child clicks. The selected look comes from each record's own isSelect flag, not from
 * adapter state. Changing a selection therefore means updating the record's flag and rebinding the
 * row.
 */
package com.jaldezo.model_local.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.base.BaseAdapter;
import com.jaldezo.model_local.R;
import com.jaldezo.model_local.bean.StudentBean;

import java.util.List;

/**
 * 老师端学生列表Adapter
 */
public class TeacherLocalStudentAdapter extends BaseAdapter<StudentBean.DataDTO.StuDTO> {

    public TeacherLocalStudentAdapter(@Nullable List<StudentBean.DataDTO.StuDTO> data) {
        super(R.layout.item_student, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, StudentBean.DataDTO.StuDTO item) {
        TextView textView = helper.getView(R.id.tv_name);
        textView.setText(item.getName());
        textView.setSelected(item.isSelect());
        helper.addOnClickListener(R.id.tv_name);
    }
}
