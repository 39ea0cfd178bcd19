/*
 * Renders feature tiles with a name, icon and count badge; the badge shows only when the item's
 * isGone() returns true, because setGone treats its flag as visibility. A nonzero background color
 * resource replaces the tile's background with a solid shape of that color and 8dp rounded
 * corners.
 */
package com.jaldezo.model_home.adapter;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.noober.background.drawable.DrawableCreator;
import com.jaldezo.library_base.base.BaseAdapter;
import com.jaldezo.model_home.R;
import com.jaldezo.model_home.bean.FunctionBean;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

/**
 * 功能选择
 */
public class SafetyAdapter extends BaseAdapter<FunctionBean> {

    public SafetyAdapter(@Nullable List<FunctionBean> data) {
        super(R.layout.item_function, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FunctionBean item) {
        helper.setText(R.id.fun_tv, item.getName());
        helper.setImageResource(R.id.fun_iv, item.getPicResult());
        helper.setText(R.id.tv_tab_red, String.valueOf(item.getNum()));
        helper.setGone(R.id.tv_tab_red, item.isGone());

        // With a zero color no new drawable is built, and the root layout's current background is
        // left untouched.
        if (item.getBgColorResult() != 0) {
            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(SizeUtils.dp2px(8.0F))
                    .setSolidColor(ColorUtils.getColor(item.getBgColorResult()))
                    .build();
            helper.getView(R.id.root_layout).setBackground(drawable);
        }
    }
}
