/*
 * Tab item view that inflates view_tab_item into itself and keeps references to the icon and text
 * views for setTabContent.
 */
package com.jaldezo.model_main.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldezo.model_main.R;

/**
 * 底部导航的一项：图标（选择器，随选中状态变化）、文字和未读角标 iv_tab_red（布局 view_tab_item）
 */
public class HomeTabItemView extends LinearLayout {
    public ImageView tabImg;
    public TextView tabText;

    public HomeTabItemView(Context context) {
        super(context);
        // attachToRoot true makes the inflated views children of this LinearLayout, which is why
        // findViewById works right after inflating.
        LayoutInflater.from(context).inflate(R.layout.view_tab_item, this, true);
        tabImg = findViewById(R.id.tab_img);
        tabText = findViewById(R.id.tab_text);
    }

    /**
     * 设置文字和图标
     */
    public void setTabContent(int textRes, int drawableRes) {
        tabText.setText(textRes);
        tabImg.setImageResource(drawableRes);
    }
}
