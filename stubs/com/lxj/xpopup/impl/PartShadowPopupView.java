// Stand-in for XPopup's PartShadowPopupView (not served): the layout full-width right under the
// builder's atView, with the dimmed layer covering only the part of the window below that view
// (above it when the view sits in the lower half of the window).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.ViewGroup;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placePopup(ViewGroup decor, LayoutParams layer, LayoutParams content) {
        content.width = ViewGroup.LayoutParams.MATCH_PARENT;
        content.gravity = Gravity.TOP;
        Rect anchor = anchorRect(decor);
        if (anchor == null) {
            return;
        }
        if (anchor.centerY() <= decor.getHeight() / 2) {
            layer.topMargin = Math.max(0, anchor.bottom + popupInfo.offsetY);
        } else {
            layer.bottomMargin = Math.max(0, decor.getHeight() - anchor.top - popupInfo.offsetY);
            content.gravity = Gravity.BOTTOM;
        }
    }
}
