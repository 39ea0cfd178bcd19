/*
 * Binds nothing: the protected constructor passes layout resource 0 and convert leaves each
 * student row untouched.
 */
package com.jaldezo.model_home.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.base.BaseAdapter;
import com.jaldezo.library_base.bean.StuBean;

public class StuTempAdapter extends BaseAdapter<StuBean> {

    protected StuTempAdapter() {
        super(0);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, StuBean item) {

    }
}
