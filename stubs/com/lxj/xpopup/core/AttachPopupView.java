// Stand-in for XPopup's AttachPopupView (not served): the layout next to the builder's atView, below
// it (above it when the view sits in the lower half of the window), shifted by the offsets.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.ViewGroup;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placePopup(ViewGroup decor, LayoutParams layer, LayoutParams content) {
        Rect anchor = anchorRect(decor);
        if (anchor == null) {
            content.gravity = Gravity.CENTER;
            return;
        }
        int horizontal;
        // Left-aligned with the view on the left half, right-aligned on the right half.
        if (anchor.centerX() <= decor.getWidth() / 2) {
            horizontal = Gravity.START;
            content.leftMargin = Math.max(0, anchor.left + popupInfo.offsetX);
        } else {
            horizontal = Gravity.END;
            content.rightMargin = Math.max(0, decor.getWidth() - anchor.right - popupInfo.offsetX);
        }
        if (anchor.centerY() <= decor.getHeight() / 2) {
            content.gravity = Gravity.TOP | horizontal;
            content.topMargin = Math.max(0, anchor.bottom + popupInfo.offsetY);
        } else {
            content.gravity = Gravity.BOTTOM | horizontal;
            content.bottomMargin = Math.max(0, decor.getHeight() - anchor.top - popupInfo.offsetY);
        }
    }
}
