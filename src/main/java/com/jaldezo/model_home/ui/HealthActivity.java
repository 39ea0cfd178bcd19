/*
 * A health screen that wires click listeners to two "more" buttons and shows fixed empty-state
 * text. It then runs a loading popup and, once that is dismissed, shows a toast saying there is no
 * hardware device. ApiPresenter is built with SchoolApi in handleIntent, and the loading callbacks
 * go to the base activity's helpers.
 */
package com.jaldezo.model_home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.model_home.R;

import app.api.SchoolApi;
import app.base.ApiPresenter;
import app.base.LoadingView;

@Route(path = "/home/health")
public class HealthActivity extends BaseActivity<ApiPresenter> implements LoadingView, View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_health;
    }

    @Override
    public void handleIntent(Intent intent) {
        presenter = new ApiPresenter<>(this, this, SchoolApi.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();
        findViewById(R.id.temp_more).setOnClickListener(this);
        findViewById(R.id.heart_rate_more).setOnClickListener(this);

        TextView emptyTv = (TextView) findViewById(R.id.empty_tv);
        emptyTv.setText("暂无硬件信息");

        // The popup is shown at once and dismissed 2000 ms later by a callback posted on the popup
        // view itself.
        BasePopupView popuLoadingView = new XPopup.Builder(this).asLoading("正在加载中");
        popuLoadingView.show();
        popuLoadingView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The toast runs as the dismissal callback, so it appears only after the popup has
                // closed.
                popuLoadingView.dismissWith(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showLong("暂无硬件设备");
                    }
                });
            }
        }, 2000L);
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.temp_more) {

        } else if (id == R.id.heart_rate_more) {

        }
    }

    @Override
    public void showLoading(String message) {
        showLoading2(message);
    }
}
