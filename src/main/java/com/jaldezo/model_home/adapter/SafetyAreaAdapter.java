/*
 * Lists students with a circular avatar and name, marking the one at selectedPosition with
 * main-color name text and border and drawing the others with grey text and a white border. Both
 * branches load the same avatar with the default head as placeholder and use a 4px border, so only
 * the colors differ.
 */
package com.jaldezo.model_home.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.base.BaseAdapter;
import com.jaldezo.library_base.bean.StuBean;
import com.jaldezo.model_home.R;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 安全范围
 * 安全范围管理
 */
public class SafetyAreaAdapter extends BaseAdapter<StuBean> {

    /**
     * Starts at 0, so the first student is marked until a caller chooses another.
     */
    public int selectedPosition;

    /**
     * Only stores the index; the caller must refresh the list, for example with
     * notifyDataSetChanged, for the new mark to appear.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public SafetyAreaAdapter(@Nullable List<StuBean> data, boolean isHorizontal) {
        super(R.layout.item_safety, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, StuBean item) {
        helper.setText(R.id.name, item.getName());

        if (helper.getAdapterPosition() == selectedPosition) {
            helper.setTextColor(R.id.name, mContext.getResources().getColor(R.color.main_color));

            CircleImageView headIv = helper.getView(R.id.head_iv);
            headIv.setBorderColor(mContext.getResources().getColor(R.color.main_color));
            headIv.setBorderWidth(4);
            Glide.with(mContext)
                    .load(item.getAvatarBase64())
                    .placeholder(R.mipmap.default_head)
                    .into(headIv);
        } else {
            helper.setTextColor(R.id.name, mContext.getResources().getColor(R.color.color_97));
            CircleImageView headIv = helper.getView(R.id.head_iv);
            headIv.setBorderColor(mContext.getResources().getColor(R.color.white));
            headIv.setBorderWidth(4);
            Glide.with(mContext)
                    .load(item.getAvatarBase64())
                    .placeholder(R.mipmap.default_head)
                    .into(headIv);
        }
    }

    public void setCheckable(boolean checkable) {

    }
}
