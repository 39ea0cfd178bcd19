/*
 * Shows a draggable list of SOS contacts with a 1-based order number, name, phone number and
 * avatar. An item with no custodian renders as an empty slot that keeps only its order number and
 * the default head. The status mark appears only on the first five positions.
 */
package com.jaldezo.model_home.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.bean.FamilyNumBean;
import com.jaldezo.model_home.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

/**
 * SOS号码列表
 */
public class SOSNumAdapter extends BaseItemDraggableAdapter<FamilyNumBean, BaseViewHolder> {

    public SOSNumAdapter(@Nullable List<FamilyNumBean> data) {
        super(R.layout.item_sos_num, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FamilyNumBean item) {
        // Items without a custodian show a cleared row.
        if (item.getAccountCustodian() == null) {
            helper.setText(R.id.sos_name, "");
            helper.setText(R.id.sos_num, "");
            helper.setVisible(R.id.sos_status, false);
            helper.setText(R.id.sort_tv, String.valueOf(helper.getLayoutPosition() + 1));
            // Clearing Glide's request first stops an earlier load on this recycled ImageView from
            // replacing the default head afterwards.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.head));
            ((ImageView) helper.getView(R.id.head)).setImageResource(R.mipmap.default_head);
            return;
        }

        helper.setText(R.id.sos_name, item.getAccountCustodian().getName());
        helper.setText(R.id.sos_num, item.getCustodianMobile());
        // Positions 0 to 4 show the status mark; position 5, the sixth row, and every later one
        // hide it.
        helper.setVisible(R.id.sos_status, helper.getLayoutPosition() < 5);
        helper.setText(R.id.sort_tv, String.valueOf(helper.getLayoutPosition() + 1));
        ((RequestBuilder) Glide.with(mContext)
                .load(item.getAccountCustodian().getAvatarBase64())
                .placeholder(R.mipmap.default_head))
                .into((ImageView) helper.getView(R.id.head));
    }
}
