/*
 * Lists StuBean entries, each with its name and an unbind button. Clicks on unbind_btn go to the
 * adapter's child-click listener, so the host screen decides what unbinding does.
 */
package com.jaldezo.model_mine.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.base.BaseAdapter;
import com.jaldezo.library_base.bean.StuBean;
import com.jaldezo.model_mine.R;

import java.util.List;

public class UnbindAdapter extends BaseAdapter<StuBean> {
    public UnbindAdapter(@Nullable List<StuBean> data) {
        super(R.layout.item_unbind, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, StuBean item) {
        helper.setText(R.id.stu_name,item.getName());
        helper.addOnClickListener(R.id.unbind_btn);
    }
}
