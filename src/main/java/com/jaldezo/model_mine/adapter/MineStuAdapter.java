/*
 * Binds each StuBean to an item_mine_stu row with its name and round avatar.
 */
package com.jaldezo.model_mine.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.base.BaseAdapter;
import com.jaldezo.library_base.bean.StuBean;
import com.jaldezo.model_mine.R;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 学生列表Adapter
 */
public class MineStuAdapter extends BaseAdapter<StuBean> {

    public MineStuAdapter(@Nullable List<StuBean> data) {
        super(R.layout.item_mine_stu,data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, StuBean item) {
        holder.setText(R.id.name, item.getName());
        // The avatar value is handed to Glide as a string, and the default head image is shown
        // while it loads.
        Glide.with(mContext).load(item.getAvatarBase64()).placeholder(R.mipmap.default_head).into((CircleImageView) holder.getView(R.id.head_iv));
    }
}
