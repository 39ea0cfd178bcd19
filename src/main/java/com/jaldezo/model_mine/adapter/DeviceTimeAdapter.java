/*
 * Row adapter for time entries whose switch image takes its selected state from one shared field.
 */
package com.jaldezo.model_mine.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.base.BaseAdapter;
import com.jaldezo.model_mine.R;

public class DeviceTimeAdapter extends BaseAdapter<String> {
    public int switchState;//为 0 时开关为选中状态

    @Override
    public void convert(@NonNull BaseViewHolder holder, String item) {
        // Switch taps reach the child-click listener; all rows share switchState, so they show one
        // state.
        holder.addOnClickListener(R.id.time_switch);
        ((ImageView) holder.getView(R.id.time_switch)).setSelected(switchState == 0);
    }

    protected DeviceTimeAdapter() {
        super(0);
    }

}
