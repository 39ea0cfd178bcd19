/*
 * Horizontal list of image addresses. Each string goes straight to Glide and is shown in pic_iv,
 * with default_head as the placeholder while it loads.
 */
package com.jaldezo.library_base.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.R;

import java.util.List;

/**
 * 通知/作业/请假里的图片（横向列表）：按地址加载缩略图，点击由调用者预览
 */
public class NoticeImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public NoticeImageAdapter(@Nullable List<String> data) {
        super(R.layout.item_notice_image, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // No child click views are registered, so taps arrive as ordinary item clicks for the
        // caller to handle.
        Glide.with(mContext).load(item).placeholder(R.mipmap.default_head).into((ImageView) helper.getView(R.id.pic_iv));
    }
}
