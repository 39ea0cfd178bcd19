/*
 * Centered confirm/cancel popup on XPopup's CenterPopupView, inflating pop_confirm. The title and
 * button texts come through the five-argument constructor or the chained setters and are copied
 * into the views in onCreate. Each click on the cancel, confirm or close view goes through
 * onClick, which reports cancel or confirm to the ConfirmCallback when one is set and then
 * dismisses the popup.
 */
package com.jaldezo.library_base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.jaldezo.library_base.R;

import com.lxj.xpopup.util.XPopupUtils;

/**
 * 描述 : 确认取消弹窗，居中
 */
public class ConfirmPopupView extends CenterPopupView implements View.OnClickListener {

    public ConfirmCallback callback;
    public String title, negativeText, confirmText;
    public TextView titleView, negativeView, confirmView;
    public ImageView closeView;

    /**
     * Leaves all three texts null, so the layout's own texts stay in place.
     */
    public ConfirmPopupView(@NonNull Context context, ConfirmCallback callback) {
        super(context);
        this.callback = callback;
    }

    public ConfirmPopupView(@NonNull Context context, ConfirmCallback callback, String title,
                            String negativeText, String confirmText) {
        super(context);
        this.callback = callback;
        this.title = title;
        this.negativeText = negativeText;
        this.confirmText = confirmText;
    }

    @Override
    public void onCreate() {
        // The setters only store values; they reach the views only when onCreate() runs, so later calls
        // change nothing on screen.
        super.onCreate();
        titleView = (TextView) findViewById(R.id.title);
        negativeView = (TextView) findViewById(R.id.negative_tv);
        confirmView = (TextView) findViewById(R.id.confirm_tv);
        closeView = (ImageView) findViewById(R.id.close);

        negativeView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        // The close view shares this listener: it gets no callback but still reaches dismiss().
        closeView.setOnClickListener(this);

        // A null or empty string leaves the layout text unchanged rather than blanking it.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        if (!TextUtils.isEmpty(negativeText)) {
            negativeView.setText(negativeText);
        }

        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
    }

    public ConfirmPopupView setTitle(String title) {
        this.title = title;
        return this;
    }

    public ConfirmPopupView setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public ConfirmPopupView setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_confirm;
    }

    @Override
    public int getMaxHeight() {
        // Defers to CenterPopupView unchanged.
        return super.getMaxHeight();
    }

    @Override
    public int getMaxWidth() {
        // The width is capped at 76 percent of the screen; a 1080 px wide screen gives (int) 820.8
        // = 820 px.
        return (int) (XPopupUtils.getScreenWidth(getContext()) * 0.76f);
    }

    @Override
    public void onClick(View view) {

        // dismiss() below runs on every click, whatever the button and even with no callback.
        if (callback != null) {
            if (view.getId() == R.id.negative_tv) {
                callback.onCancel();
            } else if (view.getId() == R.id.confirm_tv) {
                callback.onConfirm();
            }
        }
        dismiss();
    }


    /**
     * Implemented by the caller; a click calls at most one of these methods, before the popup is
     * dismissed.
     */
    public interface ConfirmCallback {
        void onCancel();
        void onConfirm();
    }
}
