/*
 * Dialog that shows one time text and one address text from the dialog_label_footprint layout.
 */
package com.jaldezo.model_home.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jaldezo.model_home.R;

public class FootprintLabelDialog extends Dialog {

    /**
     * time and address are read only once, in initViews during onCreate, so set them before the
     * dialog is first shown; later changes do not reach the TextViews.
     */
    public String time;
    public String address;

    public TextView addressView;
    public TextView timeView;

    public FootprintLabelDialog(@NonNull Context context) {
        super(context);

    }

    public final void initViews() {
        addressView = findViewById(R.id.tv_address);
        timeView = findViewById(R.id.tv_time);
        timeView.setText(time);
        addressView.setText(address);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_label_footprint);
        initViews();
    }
}
