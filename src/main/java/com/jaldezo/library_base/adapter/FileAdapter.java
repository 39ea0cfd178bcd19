/*
 * BaseQuickAdapter over File items that fills each item_file row with the file's name.
 */
package com.jaldezo.library_base.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.R;

import java.io.File;
import java.util.List;

/**
 * 已选附件：文件名，点删除按钮移除
 */
public class FileAdapter extends BaseQuickAdapter<File, BaseViewHolder> {

    public FileAdapter(@Nullable List<File> data) {
        super(R.layout.item_file, data);
    }

    @Override
    public void convert(BaseViewHolder helper, File item) {
        helper.setText(R.id.file_name, item.getName());
        // The adapter removes nothing itself; taps on delete_iv are reported through the base
        // adapter's item child click listener.
        helper.addOnClickListener(R.id.delete_iv);
    }
}
