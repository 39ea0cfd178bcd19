/*
 * Lists safety-area fences by their region text inside a swipeable row whose left swipe reveals
 * menu actions. Clicks on the modify, delete, address and whole-row views are all registered as
 * child clicks, so the hosting screen tells them apart by view id in its child-click listener.
 * When highlightSelected is true, the row at selectedPosition gets main-color text and the rest
 * get black.
 */
package com.jaldezo.model_home.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.base.BaseAdapter;
import com.jaldezo.library_base.widget.EasySwipeMenuLayout;
import com.jaldezo.model_home.R;
import com.jaldezo.model_home.bean.SafetyAreaBean;

import java.util.List;

public class SafetyAreaChildAdapter extends BaseAdapter<SafetyAreaBean.Data.FamilyFenceList> {

    public int selectedPosition;

    public boolean highlightSelected = false;

    public SafetyAreaChildAdapter(@Nullable List<SafetyAreaBean.Data.FamilyFenceList> data, boolean highlightSelected) {
        super(R.layout.item_safety_child, data);
        this.highlightSelected = highlightSelected;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SafetyAreaBean.Data.FamilyFenceList item) {
        EasySwipeMenuLayout easySwipeMenuLayout = helper.getView(R.id.easy);
        easySwipeMenuLayout.setCanLeftSwipe(true);// 安全范围是可以左滑动的

        TextView text = helper.getView(R.id.tv_address);
        text.setText(item.getRegion());

        // When highlighting is off the text color is not set at all, so it keeps whatever the
        // layout or a recycled row left.
        if (highlightSelected) {
            if (helper.getAdapterPosition() == selectedPosition) {
                text.setTextColor(mContext.getResources().getColor(R.color.main_color));
            } else {
                text.setTextColor(mContext.getResources().getColor(R.color.black));
            }
        }

        helper.addOnClickListener(R.id.tv_modify);
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.tv_address);
        helper.addOnClickListener(R.id.easy);
    }

    /**
     * Neither setter refreshes rows; call notifyDataSetChanged afterwards for the change to show.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public void setHighlightSelected(boolean highlightSelected) {
        this.highlightSelected = highlightSelected;
    }
}
