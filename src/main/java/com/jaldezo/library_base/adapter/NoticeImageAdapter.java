package com.jaldezo.library_base.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.R;

import java.util.List;

/**
 * 通知里的图片：一行缩略图
 */
public class NoticeImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public NoticeImageAdapter(@Nullable List<String> data) {
        super(R.layout.item_notice_image, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        Glide.with(mContext).load(item).placeholder(R.mipmap.default_pic_icon).into((ImageView) helper.getView(R.id.iv_image));
    }
}
