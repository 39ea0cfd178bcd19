/*
 * Binds each StuBean to an item_temp row: the constructor hands that layout and the list to
 * BaseAdapter, and convert, run for each bound row, only writes the bean's name into the name
 * view.
 */
package com.jaldezo.model_home.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.base.BaseAdapter;
import com.jaldezo.library_base.bean.StuBean;
import com.jaldezo.model_home.R;

import java.util.List;

public class TempAdapter extends BaseAdapter<StuBean> {

    public TempAdapter(@Nullable List<StuBean> data) {
        super(R.layout.item_temp, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, StuBean bean) {
        baseViewHolder.setText(R.id.name,bean.getName());
    }
}
