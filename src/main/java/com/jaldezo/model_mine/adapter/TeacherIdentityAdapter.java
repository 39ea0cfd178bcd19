/*
 * Binds each ClassBean to an item_identity row that shows only its showposition name, with no
 * click handling of its own.
 */
package com.jaldezo.model_mine.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.base.BaseAdapter;
import com.jaldezo.library_base.bean.ClassBean;
import com.jaldezo.model_mine.R;

import java.util.List;

public class TeacherIdentityAdapter extends BaseAdapter<ClassBean> {
    public TeacherIdentityAdapter(@Nullable List<ClassBean> data) {
        super(R.layout.item_identity, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ClassBean item) {
        helper.setText(R.id.identity_tv,item.getShowpositionName());
    }
}
