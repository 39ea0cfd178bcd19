/*
 * Binds leave-list items to item_address_book rows, showing the guardian's name after a fixed
 * label, the guardian's mobile number, the pupil's name and an avatar.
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

import java.util.List;

public class AddressBookAdapter extends BaseAdapter<LeaveBean.DataDTO.ListDTO> {
    public AddressBookAdapter(@Nullable List<LeaveBean.DataDTO.ListDTO> data) {
        super(R.layout.item_address_book, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LeaveBean.DataDTO.ListDTO item) {
        helper.setText(R.id.ab_name, String.format("%s%s", "家长：", item.getCustodianName()));
        helper.setText(R.id.ab_phone, item.getCustodianMobile());
        helper.setText(R.id.ab_child_name, item.getPupilName());
        // An empty avatar string loads the default head image directly; any other string is handed
        // to Glide as the model, with the same default head shown while it loads.
        Glide.with(mContext).
                load(TextUtils.isEmpty(item.getAvatarBase64())?R.mipmap.default_head:item.getAvatarBase64()).
                placeholder(R.mipmap.default_head).
                into((ImageView)helper.getView(R.id.av_iv));


    }
}
