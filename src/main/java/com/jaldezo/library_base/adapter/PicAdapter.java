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
 * 已选图片：缩略图，点删除按钮移除
 */
public class PicAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public PicAdapter(@Nullable List<LocalMedia> data) {
        super(R.layout.item_img, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LocalMedia item) {
        helper.addOnClickListener(R.id.delete_iv);
        Glide.with(mContext).load(item.getCompressPath())
                .placeholder(R.mipmap.default_pic_icon).into((ImageView) helper.getView(R.id.iv_image));
    }
}
