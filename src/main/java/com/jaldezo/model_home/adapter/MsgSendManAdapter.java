/*
 * Binds sender rows in item_msg_send_man. The identity line depends on the session: a teacher sees
 * the guardian's name after a fixed label. Anyone else sees the course name with a suffix, or the
 * position name when the course name is empty. The unread count and the time appear only when the
 * count is non-zero, and the avatar is cropped to a circle.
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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import app.util.UserSession;

import java.util.List;

public class MsgSendManAdapter extends BaseAdapter<LeaveBean.DataDTO.ListDTO> {
    public MsgSendManAdapter(@Nullable List<LeaveBean.DataDTO.ListDTO> data) {
        super(R.layout.item_msg_send_man, data);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, LeaveBean.DataDTO.ListDTO item) {
        if(UserSession.isTeacher()){
            helper.setText(R.id.msg_identity, "家长："+item.getCustodianname());
        } else{
            if(TextUtils.isEmpty(item.getCourseName()))
                helper.setText(R.id.msg_identity,item.getPositionName());
            else
                helper.setText(R.id.msg_identity,item.getCourseName() + "老师");
        }
        helper.setText(R.id.tv_time,item.getCreatedate());
        helper.setText(R.id.msg_name,item.getName());
        // setVisible keeps the space of hidden views, so with a count of 0 the badge and time are
        // laid out but not drawn; with a count of 3 both show and child_read reads 3.
        helper.setVisible(R.id.child_read,item.getNum() != 0);
        helper.setVisible(R.id.tv_time,item.getNum() != 0);
        // String.valueOf keeps the count from being taken as a string resource id.
        helper.setText(R.id.child_read, String.valueOf(item.getNum()));
        // The circle crop also applies to the default head image, since that image is the model
        // whenever the avatar string is empty.
        Glide.with(mContext).load(
                TextUtils.isEmpty(item.getAvatarBase64())?R.mipmap.default_head:item.getAvatarBase64()).
                placeholder(R.mipmap.default_head).
                apply(RequestOptions.bitmapTransform(new CircleCrop())).
                into((ImageView) helper.itemView.findViewById(R.id.head_iv));
    }
}
