/*
 * Lists local File objects, one item_my_file row each.
 */
package com.jaldezo.model_mine.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.base.BaseAdapter;
import com.jaldezo.model_mine.R;

import app.util.CommonUtils;

import java.io.File;
import java.util.List;

public class MyFileAdapter extends BaseAdapter<File> {

    public MyFileAdapter(@Nullable List<File> data) {
        super(R.layout.item_my_file, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, File item) {
        // Shows only the part of the file name returned by CommonUtils.afterLastUnderscore, not
        // the path.
        holder.setText(R.id.file_name, CommonUtils.afterLastUnderscore(item.getName()));
        // Both views report through one child-click listener and are told apart by view id.
        holder.addOnClickListener(R.id.delete_layout, R.id.file_name);
    }
}
