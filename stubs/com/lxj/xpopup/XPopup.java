// Stand-in for XPopup (not served): popups are views laid over the activity's window, with the
// builder members as the callers write them.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;

public class XPopup {

    public static class Builder {
        public final Context context;
        public Boolean dismissOnTouchOutside = true;
        public Boolean dismissOnBackPressed = true;

        public Builder(Context context) {
            this.context = context;
        }

        /** dismissOnTouchOutside */
        public Builder i(Boolean value) {
            dismissOnTouchOutside = value;
            return this;
        }

        /** dismissOnBackPressed */
        public Builder h(Boolean value) {
            dismissOnBackPressed = value;
            return this;
        }

        /** asCustom */
        public BasePopupView d(BasePopupView popup) {
            popup.dismissOnTouchOutside = dismissOnTouchOutside;
            popup.dismissOnBackPressed = dismissOnBackPressed;
            return popup;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            return d(popup);
        }

        /** asLoading */
        public LoadingPopupView e(String title) {
            LoadingPopupView popup = new LoadingPopupView(context);
            popup.title = title;
            d(popup);
            return popup;
        }
    }
}
