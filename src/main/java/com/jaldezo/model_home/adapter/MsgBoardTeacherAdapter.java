/*
 * Lists leave-list items in item_child_stu rows as a name followed, in parentheses, by the
 * classroom name for a teacher session or the course name otherwise, and marks unread items and
 * the row at selectedPosition.
 */
package com.jaldezo.model_home.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.base.BaseAdapter;
import com.jaldezo.model_home.R;
import com.jaldezo.model_home.bean.LeaveBean;

import app.util.UserSession;

import java.util.List;

public class MsgBoardTeacherAdapter extends BaseAdapter<LeaveBean.DataDTO.ListDTO> {
    public int selectedPosition;
    public MsgBoardTeacherAdapter(@Nullable List<LeaveBean.DataDTO.ListDTO> data) {
        super(R.layout.item_child_stu, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LeaveBean.DataDTO.ListDTO item) {
        // setVisible makes the view invisible but keeps its space, so the last row keeps an
        // undrawn divider rather than a removed one.
        helper.setVisible(R.id.line,helper.getLayoutPosition() != getData().size()-1);

        // child_read shows only for readState 0.
        helper.setVisible(R.id.child_read,item.getReadState() == 0);
        helper.setVisible(R.id.child_iv,selectedPosition == helper.getAdapterPosition());

        helper.setText(R.id.child_name,String.format("%s(%s)",item.getName(), UserSession.isTeacher() ? item.getClassroomName():item.getCourseName()));

    }

    /**
     * convert compares this value with each row's adapter position, so rows must be rebound after
     * it changes.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
