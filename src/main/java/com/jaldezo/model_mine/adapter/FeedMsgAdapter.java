package com.jaldezo.model_mine.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.model_mine.R;
import com.jaldezo.model_mine.bean.LeaveMsgBean;

import d.f.a.a.g_2;
import d.g.a.b_2;
import d.g.a.k.d_2;
import d.g.a.k.m.d.w;

import java.util.List;

public class FeedMsgAdapter extends BaseMultiItemQuickAdapter<LeaveMsgBean, BaseViewHolder> {

    /**
     * The item type selects the layout. 0 is another user's message, 1 an image message and 2 the
     * user's own message, as the layout names show.
     */
    public FeedMsgAdapter(@Nullable List<LeaveMsgBean> data) {
        super(data);
        addItemType(0, R.layout.item_other_msg);
        addItemType(1, R.layout.item_img_msg);
        addItemType(2, R.layout.item_my_msg);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, LeaveMsgBean item) {
        holder.setText(R.id.user_name, item.getUserName());
        holder.setText(R.id.msg_time, item.getMsgDate());
        b_2.u(mContext).u(item.getHeadUrl()).U(R.mipmap.default_head).u0((ImageView) holder.getView(R.id.head_iv));
        // Types 0 and 2 bind text content and only type 1 loads a picture. Any other type shows
        // just name, time and avatar.
        switch (holder.getItemViewType()) {
            case 0:
            case 2:
                holder.setText(R.id.content_tv, item.getMsgContent());
                break;
            case 1:
                b_2.u(mContext).u(item.getMsgUrl()).a(d.g.a.o.e_2.j0(new d_2<>(new w(g_2.a(4.0F)))))
                        .U(R.mipmap.default_pic_icon).u0((ImageView) holder.getView(R.id.pic_msg));
                holder.b(R.id.pic_msg);
                break;
            default:
                break;
        }
    }
}
