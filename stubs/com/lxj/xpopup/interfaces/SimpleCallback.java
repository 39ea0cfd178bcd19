// Stand-in for XPopup's popup callback (not served): onDismiss() is told when the popup has been
// dismissed.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback {
    /** the popup has left the window */
    public void onDismiss(BasePopupView popupView) {
    }
}
