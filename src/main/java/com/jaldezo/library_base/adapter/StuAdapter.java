/*
 * Student picker list that stores the selected row as a plain position index. convert colors each
 * name by comparing the holder's adapter position with that index.
 */
package com.jaldezo.library_base.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.R;
import com.jaldezo.library_base.bean.StuBean;

import java.util.List;

/**
 * 学生切换列表：头像和姓名，选中的学生姓名高亮
 */
public class StuAdapter extends BaseQuickAdapter<StuBean, BaseViewHolder> {
    /**
     * Starts at 0 as an int default, so the first student is highlighted until a selection is
     * made.
     */
    public int selectedPosition;

    public StuAdapter(@Nullable List<StuBean> data) {
        super(R.layout.item_stu, data);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index, so rows keep their old colors until they are rebound;
     * setSelectPosition also refreshes the list.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public void setSelectPosition(int position) {
        setSelectedPosition(position);
        // A full refresh is needed because both the previously highlighted row and the newly
        // highlighted row must be rebound.
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, StuBean item) {
        helper.setText(R.id.name, item.getName());
        ((TextView) helper.getView(R.id.name)).setTextColor(mContext.getResources().getColor(
                helper.getAdapterPosition() == selectedPosition ? R.color.main_color : R.color.gray));
        Glide.with(mContext).load(item.getHead()).placeholder(R.mipmap.default_head).into((ImageView) helper.getView(R.id.head_iv));
    }
}
