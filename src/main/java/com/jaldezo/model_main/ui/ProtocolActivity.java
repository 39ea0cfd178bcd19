/*
 * Shows the protocol text from a bundled HTML page and lets the user tick or untick a checkbox.
 * The checkbox state goes back to the caller as the activity result. The initial tick comes from
 * the "protocol_cb" intent extra. Leaving through the top bar's left icon reports RESULT_OK when
 * the box is ticked and RESULT_CANCELED when it is not.
 */
package com.jaldezo.model_main.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.widget.TopBarView;
import app.presenter2.LoginPresenter;
import app.ui.callback.ScheduleView;
import com.jaldezo.model_main.R;

/**
 * description: 协议
 */
@Route(path = "/main/protocol")
public class ProtocolActivity extends BaseActivity<LoginPresenter> implements ScheduleView, View.OnClickListener {

    public CheckBox protocolCb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    public void handleIntent(Intent intent) {
        presenter = new LoginPresenter(ProtocolActivity.this, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();
        TopBarView topView = findViewById(R.id.top_bar);
        protocolCb = findViewById(R.id.protocol_cb);

        // Defaults to true when the caller passes no extra, so a plain launch shows the box
        // ticked.
        boolean cb = getIntent().getBooleanExtra("protocol_cb", true);
        protocolCb.setChecked(cb);
        topView.setLeftIvClick(new TopBarView.LeftIconClickListener() {
            @Override
            public void onLeftIconClick(View v) {
                // Only this path sets a result; leaving by the system back key keeps Android's
                // default RESULT_CANCELED, which a caller reading the result sees as unticked.
                setResult(protocolCb.isChecked() ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
                finish();
            }
        });

        WebView webView = findViewById(R.id.webView);
        // Loads from the app's assets folder, so the page needs no network access.
        String fileUrl = "file:android_asset/protocol_zh.html";
        webView.loadUrl(fileUrl);
    }

    /**
     * The ScheduleView callbacks left empty here do nothing on this screen.
     */
    @Override
    public void showSchedule() {

    }

    @Override
    public void refreshSchedule() {

    }

    @Override
    public void hideSchedule() {

    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showLoading(String txt) {
        showLoading2(txt);
    }

    @Override
    public void showScheduleLoading() {

    }
}
