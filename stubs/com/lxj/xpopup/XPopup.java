// Stand-in for XPopup (not served): popups are views laid over the activity's window; the builder
// collects the settings (members as the callers write them) and hands them to the popup.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import d.p.b.c.h_2;

public class XPopup {

    public static class Builder {
        public final Context context;
        public final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        /** atView: attach/part-shadow popups are placed at this view */
        public Builder g(View view) {
            popupInfo.atView = view;
            return this;
        }

        /** watchView: the view the popup belongs to (the anchor when no atView is given) */
        public Builder p(View view) {
            popupInfo.watchView = view;
            return this;
        }

        /** dismissOnTouchOutside */
        public Builder i(Boolean value) {
            popupInfo.dismissOnTouchOutside = value;
            return this;
        }

        /** dismissOnBackPressed */
        public Builder h(Boolean value) {
            popupInfo.dismissOnBackPressed = value;
            return this;
        }

        /** hasShadowBg: dim what is below the popup */
        public Builder j(Boolean value) {
            popupInfo.hasShadowBg = value;
            return this;
        }

        /** isDestroyOnDismiss: drop the popup's views when it is dismissed */
        public Builder k(Boolean value) {
            popupInfo.isDestroyOnDismiss = value;
            return this;
        }

        /** offsetX (px) */
        public Builder l(int offset) {
            popupInfo.offsetX = offset;
            return this;
        }

        /** offsetY (px) */
        public Builder m(int offset) {
            popupInfo.offsetY = offset;
            return this;
        }

        public Builder setPopupCallback(h_2 callback) {
            popupInfo.xPopupCallback = callback;
            return this;
        }

        /** asCustom: the popup takes this builder's settings */
        public BasePopupView d(BasePopupView popup) {
            popup.a = popupInfo;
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

        /** asAttachList: the strings (with optional icons) as a list at the atView */
        public AttachListPopupView b(String[] data, int[] iconIds, OnSelectListener listener) {
            AttachListPopupView popup = new AttachListPopupView(context);
            popup.data = data;
            popup.iconIds = iconIds;
            popup.selectListener = listener;
            d(popup);
            return popup;
        }
    }
}
