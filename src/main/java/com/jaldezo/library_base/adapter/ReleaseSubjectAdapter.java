/*
 * Binds SubjectListDTO entries from SubjectBean into item_release_type rows, writing courseName
 * into type_name.
 */
package com.jaldezo.library_base.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.R;
import com.jaldezo.library_base.bean.SubjectBean;

import java.util.List;

/**
 * 发布选择弹窗的科目列表：显示科目名
 */
public class ReleaseSubjectAdapter extends BaseQuickAdapter<SubjectBean.DataDTO.SubjectListDTO, BaseViewHolder> {

    /**
     * Uses the same row layout as ReleaseTypeAdapter, so both popup lists look alike and report
     * taps on the same type_name view.
     */
    public ReleaseSubjectAdapter(@Nullable List<SubjectBean.DataDTO.SubjectListDTO> data) {
        super(R.layout.item_release_type, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SubjectBean.DataDTO.SubjectListDTO item) {
        helper.setText(R.id.type_name, item.getCourseName());
        // 点选交给弹窗的 item child 监听
        helper.addOnClickListener(R.id.type_name);
    }
}
