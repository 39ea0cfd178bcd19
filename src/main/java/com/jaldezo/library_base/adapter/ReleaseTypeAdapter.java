package com.jaldezo.library_base.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.R;
import com.jaldezo.library_base.bean.GradeBean;

import java.util.List;

/**
 * 发布选择：班级（type 1，班级名）或年级（type 2，年级名）
 */
public class ReleaseTypeAdapter extends BaseQuickAdapter<GradeBean.Data.ClassClassroomList, BaseViewHolder> {
    public int listType;

    public ReleaseTypeAdapter(@Nullable List<GradeBean.Data.ClassClassroomList> data, int listType) {
        super(R.layout.item_id, data);
        this.listType = listType;
    }

    @Override
    public void convert(BaseViewHolder helper, GradeBean.Data.ClassClassroomList item) {
        helper.setText(R.id.type_name, listType == 1 ? item.getClassroomName() : item.getClassgradeName());
        helper.addOnClickListener(R.id.type_name);
    }
}
