/*
 * Bottom sheet that shows one phone number with a cancel row. Tapping cancel just closes the
 * sheet. Tapping the number closes the sheet and opens the dialer with that number filled in.
 */
package com.jaldezo.model_home.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.jaldezo.model_home.R;

public class PhonePopup extends BottomPopupView {

    public Context context;
    public String phone;
    public TextView tvPhone;
    public TextView tvCancel;

    public PhonePopup(@NonNull Context context, String phone) {
        super(context);
        this.context = context;
        this.phone = phone;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_pop_phone;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    public final void initView() {
        tvPhone = findViewById(R.id.tv_phone);
        tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The number shown is the same string later used to build the tel: URI.
        tvPhone.setText(phone);
        tvPhone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                //用intent启动拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                // The activity is started from the context passed to the constructor, not from the
                // popup's own view context.
                context.startActivity(intent);
            }
        });
    }
}
