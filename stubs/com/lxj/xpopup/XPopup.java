// Stand-in for XPopup (not served): popups are views laid over the activity's window; the builder
// collects the settings and hands them to the popup.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import com.lxj.xpopup.interfaces.SimpleCallback;

public class XPopup {

    public static class Builder {
        public final Context context;
        public final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        /** attach/part-shadow popups are placed at this view */
        public Builder atView(View view) {
            popupInfo.atView = view;
            return this;
        }

        /** the view the popup belongs to (the anchor when no atView is given) */
        public Builder watchView(View view) {
            popupInfo.watchView = view;
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean value) {
            popupInfo.dismissOnTouchOutside = value;
            return this;
        }

        public Builder dismissOnBackPressed(Boolean value) {
            popupInfo.dismissOnBackPressed = value;
            return this;
        }

        /** dim what is below the popup */
        public Builder hasShadowBg(Boolean value) {
            popupInfo.hasShadowBg = value;
            return this;
        }

        /** drop the popup's views when it is dismissed */
        public Builder isDestroyOnDismiss(Boolean value) {
            popupInfo.isDestroyOnDismiss = value;
            return this;
        }

        /** px */
        public Builder offsetX(int offset) {
            popupInfo.offsetX = offset;
            return this;
        }

        /** px */
        public Builder offsetY(int offset) {
            popupInfo.offsetY = offset;
            return this;
        }

        public Builder setPopupCallback(SimpleCallback callback) {
            popupInfo.xPopupCallback = callback;
            return this;
        }

        /** the popup takes this builder's settings */
        public BasePopupView asCustom(BasePopupView popup) {
            popup.popupInfo = popupInfo;
            return popup;
        }

        public LoadingPopupView asLoading(String title) {
            LoadingPopupView popup = new LoadingPopupView(context);
            popup.title = title;
            asCustom(popup);
            return popup;
        }

        /** the strings (with optional icons) as a list at the atView */
        public AttachListPopupView asAttachList(String[] data, int[] iconIds, OnSelectListener listener) {
            AttachListPopupView popup = new AttachListPopupView(context);
            popup.data = data;
            popup.iconIds = iconIds;
            popup.selectListener = listener;
            asCustom(popup);
            return popup;
        }
    }
}
