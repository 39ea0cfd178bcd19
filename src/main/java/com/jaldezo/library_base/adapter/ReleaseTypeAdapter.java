/*
 * Binds ClassClassroomList entries into item_release_type rows, and the single listType field
 * decides which name each row shows.
 */
package com.jaldezo.library_base.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.R;
import com.jaldezo.library_base.bean.GradeBean;

import java.util.List;

/**
 * 发布选择弹窗的班级/年级列表：listType 1 显示班级名，2 显示年级名
 */
public class ReleaseTypeAdapter extends BaseQuickAdapter<GradeBean.Data.ClassClassroomList, BaseViewHolder> {
    /**
     * Set at construction; any value other than 1 selects the grade name, not only the value 2.
     */
    public int listType;

    public ReleaseTypeAdapter(@Nullable List<GradeBean.Data.ClassClassroomList> data, int listType) {
        super(R.layout.item_release_type, data);
        this.listType = listType;
    }

    @Override
    public void convert(BaseViewHolder helper, GradeBean.Data.ClassClassroomList item) {
        helper.setText(R.id.type_name, listType == 1 ? item.getClassroomName() : item.getClassgradeName());
        // 点选交给弹窗的 item child 监听
        helper.addOnClickListener(R.id.type_name);
    }
}
