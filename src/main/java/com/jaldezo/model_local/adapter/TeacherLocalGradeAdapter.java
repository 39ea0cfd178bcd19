/*
 * Binds each class entry to the item_grade row, showing its grade name in tv_name and registering
 * tv_name for child clicks. The row's selected state is driven by the public selectedPosition and
 * clearFirstItem fields. The setters only store values without notifying the list, so visible rows
 * change only when they are rebound.
 */
package com.jaldezo.model_local.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.base.BaseAdapter;
import com.jaldezo.library_base.bean.GradeBean;
import com.jaldezo.model_local.R;

import java.util.List;

public class TeacherLocalGradeAdapter extends BaseAdapter<GradeBean.Data.ClassClassroomList> {

    public int selectedPosition;
    public boolean clearFirstItem;

    public TeacherLocalGradeAdapter(@Nullable List<GradeBean.Data.ClassClassroomList> data, boolean clearFirstItem) {
        super(R.layout.item_grade, data);
        this.clearFirstItem = clearFirstItem;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GradeBean.Data.ClassClassroomList item) {

        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getClassgradeName());
        // With clearFirstItem set, selectedPosition is ignored: row 0 is forced unselected and
        // other rows keep the selected state left on their recycled view.
        if (clearFirstItem) {
            if (helper.getAdapterPosition() == 0) {
                tvName.setSelected(false);
            }
        } else {
            // Example: selectedPosition 1 marks only the row at adapter position 1; the default 0
            // marks the first row until a position is set.
            tvName.setSelected(selectedPosition == helper.getAdapterPosition());
        }
        helper.addOnClickListener(R.id.tv_name);


    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void setClearFirstItem(boolean clearFirstItem) {
        this.clearFirstItem = clearFirstItem;
    }
}
