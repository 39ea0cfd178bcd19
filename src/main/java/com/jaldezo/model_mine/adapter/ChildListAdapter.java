/*
 * Binds each StuBean to an item_child row with the name, badge SN and card number.
 */
package com.jaldezo.model_mine.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.base.BaseAdapter;
import com.jaldezo.library_base.bean.StuBean;
import com.jaldezo.model_mine.R;

import java.util.List;

/**
 * 孩子列表Adapter
 */
public class ChildListAdapter extends BaseAdapter<StuBean> {

    public ChildListAdapter(@Nullable List<StuBean> data) {
        super(R.layout.item_child, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, StuBean item) {
        holder.setText(R.id.tv_child, item.getName());
        // String concatenation turns a null badge SN into the text "校徽SN：null"; the same holds for
        // the card number.
        holder.setText(R.id.tv_sn, "校徽SN：" + item.getBadgesn());
        holder.setText(R.id.tv_phone, "卡号：" + item.getPhonenumber());

    }

}
