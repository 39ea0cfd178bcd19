/*
 * Shows each AddressBean in one item_address row, with its name in address_name and its content in
 * address_content; no other view on the row is touched on rebind.
 */
package com.jaldezo.model_home.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.base.BaseAdapter;
import com.jaldezo.model_home.R;
import com.jaldezo.model_home.bean.AddressBean;

import java.util.List;

public class AreaAddressAdapter extends BaseAdapter<AddressBean> {
    public AreaAddressAdapter(@Nullable List<AddressBean> data) {
        super(R.layout.item_address, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AddressBean item) {
        helper.setText(R.id.address_name, item.getName());
        helper.setText(R.id.address_content, item.getContent());

    }
}
