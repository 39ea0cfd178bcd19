package com.jaldezo.library_base.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.R;
import com.jaldezo.library_base.bean.SubjectBean;

import java.util.List;

/**
 * 发布作业选择科目
 */
public class ReleaseSubjectAdapter extends BaseQuickAdapter<SubjectBean.DataDTO.SubjectListDTO, BaseViewHolder> {

    public ReleaseSubjectAdapter(@Nullable List<SubjectBean.DataDTO.SubjectListDTO> data) {
        super(R.layout.item_id, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SubjectBean.DataDTO.SubjectListDTO item) {
        helper.setText(R.id.type_name, item.getCourseName());
        helper.addOnClickListener(R.id.type_name);
    }
}
