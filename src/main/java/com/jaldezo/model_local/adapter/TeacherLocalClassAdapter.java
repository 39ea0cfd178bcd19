/*
 * Binds each classroom entry to the item_grade row, showing its classroom name in tv_name and
 * registering tv_name for child clicks. The row's selected state comes from the public fields
 * selectedPosition and clearFirstItem. The setters only store values and do not notify the list,
 * so rows already on screen keep their look until they are rebound.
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

public class TeacherLocalClassAdapter extends BaseAdapter<GradeBean.Data.ClassClassroomList> {

    public int selectedPosition;
    public boolean clearFirstItem;

    public TeacherLocalClassAdapter(@Nullable List<GradeBean.Data.ClassClassroomList> data, boolean clearFirstItem) {
        super(R.layout.item_grade, data);
        this.clearFirstItem = clearFirstItem;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GradeBean.Data.ClassClassroomList item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getClassroomName());
        // With clearFirstItem set, selectedPosition is ignored: row 0 is forced unselected and
        // other rows keep whatever selected state their recycled view already had.
        if (clearFirstItem) {
            if (helper.getAdapterPosition() == 0) {
                tvName.setSelected(false);
            }
        } else {
            // Example: with selectedPosition 2, only the row at adapter position 2 is drawn
            // selected; before any set, the default 0 selects the first row.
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
