/*
 * Shows StuBean items as names with circular avatars. The row whose adapter position equals
 * selectedPosition gets main_color for both its name and its border; every other row gets a
 * color_97 name and a white border.
 */
package com.jaldezo.model_home.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldezo.library_base.base.BaseAdapter;
import com.jaldezo.library_base.bean.StuBean;
import com.jaldezo.model_home.R;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChildStudentAdapter extends BaseAdapter<StuBean> {

    /**
     * Holds an adapter position that convert compares on each bind, so rows must be rebound after
     * it changes; it starts at 0, so the first row is highlighted first.
     */
    public int selectedPosition;

    @Override
    public void convert(@NonNull BaseViewHolder helper, StuBean item) {
        helper.setText(R.id.name,item.getName());
        CircleImageView view=helper.getView(R.id.head_iv);
        view.setBorderWidth(4);
        if(selectedPosition == helper.getAdapterPosition()){
            helper.setTextColor(R.id.name,mContext.getResources().getColor(R.color.main_color));
            view.setBorderColor(mContext.getResources().getColor(R.color.main_color));
        } else {
            helper.setTextColor(R.id.name,mContext.getResources().getColor(R.color.color_97));
            view.setBorderColor(mContext.getResources().getColor(R.color.white));
        }
        Glide.with(mContext).load(item.getAvatarBase64()).into(view);
    }

    /**
     * Passes layout id 0 to the base adapter; being protected, it can only be called from
     * subclasses or from this package.
     */
    protected ChildStudentAdapter() {
        super(0);
    }
}
