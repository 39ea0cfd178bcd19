/*
 * A centered popup that shows agreement text containing two HTML links, plus confirm and cancel
 * buttons. onCreate renders protocolText as HTML in the title view and makes its links tappable.
 * Both buttons share onClick, which dismisses the popup and then forwards to the ConfirmCallback's
 * onConfirm or onCancel.
 */
package com.jaldezo.library_base.widget;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.jaldezo.library_base.R;

/**
 * 用户协议弹窗
 */
public class ProtocolPopupView extends CenterPopupView implements View.OnClickListener {

    /**
     * Read only once, in onCreate. A value assigned before the popup is created is what gets
     * shown, and later changes do not alter the displayed text.
     */
    public String protocolText = "使用该软件，即表示您同意该软件的<a href=\"https://download.example/file/用户协议.html\">使用条款</a>和<a href=\"https://download.example/file/隐私协议.txt\">隐私政策</a>";
    public TextView titleView;
    /**
     * This may be null; onClick checks it before each call.
     */
    public ConfirmPopupView.ConfirmCallback confirmListener;

    @Override
    public int getImplLayoutId() {
        return R.layout.protocol_dialog_layout;
    }

    public ProtocolPopupView(@NonNull Context context, ConfirmPopupView.ConfirmCallback listener) {
        super(context);
        confirmListener = listener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        titleView = findViewById(R.id.title);
        // 将文字变为自定义的HTML格式
        titleView.setText(Html.fromHtml(protocolText));
        // 链接可点击需要设置MovementMethod
        titleView.setMovementMethod(LinkMovementMethod.getInstance());
        // Both buttons use the same onClick, which tells them apart by id.
        findViewById(R.id.negative_tv).setOnClickListener(this);
        findViewById(R.id.confirm_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // dismiss() runs before the callback for either button, and also for any other view that uses
        // this listener.
        this.dismiss();
        if (v.getId() == R.id.negative_tv) {
            // The callback is optional; with none set, a tap only calls dismiss().
            if (confirmListener != null) {
                confirmListener.onCancel();
            }
        } else if (v.getId() == R.id.confirm_tv) {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        }
    }
}
