/*
 * Lists StuBean children in item_leave_stu rows, showing child_iv only on the row at
 * selectedPosition and the divider line on every row but the last.
 */
package com.jaldezo.model_home.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.base.BaseAdapter;
import com.jaldezo.library_base.bean.StuBean;
import com.jaldezo.model_home.R;

import java.util.List;

public class LeaveChildAdapter extends BaseAdapter<StuBean> {
    public int selectedPosition;

    public LeaveChildAdapter(@Nullable List<StuBean> data,int position) {
        super(R.layout.item_leave_stu, data);
        // Starts at the position given here; setSelectedPosition changes it, and rows must then be
        // rebound for child_iv to move.
        selectedPosition = position;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, StuBean item) {
        helper.setText(R.id.child_name,item.getName());
        helper.setVisible(R.id.child_iv,selectedPosition == helper.getLayoutPosition());
        // setGone keeps the view when the flag is true, so with 3 items rows 0 and 1 show the line
        // and row 2 drops it.
        helper.setGone(R.id.line,helper.getLayoutPosition() != getData().size()-1);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
