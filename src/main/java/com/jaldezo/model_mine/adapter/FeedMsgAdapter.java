/*
 * Binds leave-message items to one of three layouts by item type. Types 0 and 2 show text, and
 * type 1 shows a rounded picture that reports taps through the child-click listener.
 */
package com.jaldezo.model_mine.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.model_mine.R;
import com.jaldezo.model_mine.bean.LeaveMsgBean;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class FeedMsgAdapter extends BaseMultiItemQuickAdapter<LeaveMsgBean, BaseViewHolder> {

    public FeedMsgAdapter(@Nullable List<LeaveMsgBean> data) {
        super(data);
        // Item types come from each LeaveMsgBean, so these keys must match the values it returns.
        addItemType(0, R.layout.item_other_msg);
        addItemType(1, R.layout.item_img_msg);
        addItemType(2, R.layout.item_my_msg);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, LeaveMsgBean item) {
        // Name, time and avatar are bound for every type, so all three layouts need user_name,
        // msg_time and head_iv.
        holder.setText(R.id.user_name, item.getUserName());
        holder.setText(R.id.msg_time, item.getMsgDate());
        Glide.with(mContext).load(item.getHeadUrl()).placeholder(R.mipmap.default_head).into((ImageView) holder.getView(R.id.head_iv));
        switch (holder.getItemViewType()) {
            case 0:
            case 2:
                holder.setText(R.id.content_tv, item.getMsgContent());
                break;
            case 1:
                // The 4 dp corner radius is converted to pixels for the screen, e.g. 12 px at a
                // density of 3.
                Glide.with(mContext).load(item.getMsgUrl()).apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new RoundedCorners(SizeUtils.dp2px(4.0F)))))
                        .placeholder(R.mipmap.default_pic_icon).into((ImageView) holder.getView(R.id.pic_msg));
                holder.addOnClickListener(R.id.pic_msg);
                break;
            // Any other type gets only the shared name, time and avatar.
            default:
                break;
        }
    }
}
