// Stand-in for XPopup's CenterPopupView (not served): the layout in the middle of the window,
// getMaxWidth() wide when that is set.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placePopup(ViewGroup decor, LayoutParams layer, LayoutParams content) {
        content.gravity = Gravity.CENTER;
        if (getMaxWidth() > 0) {
            content.width = getMaxWidth();
        }
    }
}
