// Stand-in for XPopup's PopupInfo (not served): the settings an XPopup.Builder gives a popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupInfo {
    /** a tap on the layer outside the popup closes it */
    public Boolean dismissOnTouchOutside = true;
    /** the back key closes the popup (with false it is swallowed while the popup shows) */
    public Boolean dismissOnBackPressed = true;
    /** dim what is below the popup */
    public Boolean hasShadowBg = true;
    /** drop the popup's views on dismiss; the next show builds them again */
    public Boolean isDestroyOnDismiss = false;
    /** a list popup closes after an item is picked */
    public Boolean autoDismiss = true;
    /** the view an attach/part-shadow popup is placed at */
    public View atView;
    /** the view the popup watches (used as the anchor when atView is not set) */
    public View watchView;
    public int offsetX;
    public int offsetY;
    /** callback told when the popup is dismissed */
    public SimpleCallback xPopupCallback;
}
