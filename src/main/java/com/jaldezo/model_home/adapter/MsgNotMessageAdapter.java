/*
 * Binds message summary rows in item_not_message, showing the created date, a count in child_read,
 * the name, and an avatar, with the default head image when no avatar string is given.
 */
package com.jaldezo.model_home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.base.BaseAdapter;
import com.jaldezo.model_home.R;
import com.jaldezo.model_home.bean.LeaveBean;

import com.bumptech.glide.Glide;
import app.util.UserSession;

import java.util.List;

public class MsgNotMessageAdapter extends BaseAdapter<LeaveBean.DataDTO.ListDTO> {
    public MsgNotMessageAdapter(@Nullable List<LeaveBean.DataDTO.ListDTO> data) {
        super(R.layout.item_not_message, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LeaveBean.DataDTO.ListDTO item) {
        // An empty date clears tv_time.
        if(!TextUtils.isEmpty(item.getCreatedate()))
            helper.setText(R.id.tv_time,""+item.getCreatedate());
        else
            helper.setText(R.id.tv_time,"");
        // Concatenating with an empty string makes the count a CharSequence, so setText does not
        // take the bare int as a string resource id.
        helper.setText(R.id.child_read, ""+item.getNum());
        if(UserSession.isTeacher())
            helper.setText(R.id.child_name,item.getName());
        else
            helper.setText(R.id.child_name,item.getName());
        // Both branches load into head_iv, so a recycled row never keeps the avatar of the item it
        // showed before.
        if(!TextUtils.isEmpty(item.getAvatarBase64()))
            Glide.with(mContext).load(item.getAvatarBase64()).into((ImageView) helper.itemView.findViewById(R.id.head_iv));
        else
            Glide.with(mContext).load(R.mipmap.default_head).into((ImageView) helper.itemView.findViewById(R.id.head_iv));

    }
}
