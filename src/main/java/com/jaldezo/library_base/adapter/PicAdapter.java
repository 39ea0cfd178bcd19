/*
 * Adapter for picked LocalMedia items that draws each one as a thumbnail in pic_iv.
 */
package com.jaldezo.library_base.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 选中的本地图片（横向列表）：缩略图和删除按钮（delete_iv 的点击交给 item child 监听）
 */
public class PicAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public PicAdapter(@Nullable List<LocalMedia> data) {
        super(R.layout.item_pic, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LocalMedia item) {
        // The compressed file is used when it exists; for example, an item with a null
        // compressPath falls back to its real path.
        String path = item.getCompressPath() != null ? item.getCompressPath() : item.getRealPath();
        Glide.with(mContext).load(path).into((ImageView) helper.getView(R.id.pic_iv));
        helper.addOnClickListener(R.id.delete_iv);
    }
}
