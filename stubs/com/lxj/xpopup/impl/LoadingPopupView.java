// Stand-in for XPopup's LoadingPopupView (not served): a spinner and its title in the middle of
// the window.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {
    public String title;
    public TextView titleView;

    public LoadingPopupView(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        // The box is built in code with fixed pixel padding and colours, while XPopup inflates a
        // layout resource for this popup.
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(48, 48, 48, 48);
        box.setBackgroundColor(Color.parseColor("#CC333333"));
        box.addView(new ProgressBar(getContext()));
        titleView = new TextView(getContext());
        titleView.setTextColor(Color.WHITE);
        titleView.setText(title);
        box.addView(titleView);
        container.addView(box);
    }
}
