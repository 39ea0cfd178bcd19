package com.jaldezo.model_main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.model_main.R;

import app.presenter2.SimBindPresenter;
import app.ui.callback.MarkerView;

@Route(path = "/main/device_sn_phone")
public class BindingSuccessActivity extends BaseActivity<SimBindPresenter> implements MarkerView, View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_success;
    }

    @Override
    public void handleIntent(Intent intent) {
        presenter = new SimBindPresenter(this,this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();
        TextView phoneView = findViewById(R.id.tv_phone);
        TextView goView = findViewById(R.id.tv_go);
        goView.setOnClickListener(this);

        // Called from initView, so the request is sent each time the view is built.
        presenter.bindSimCard("","");
    }

    @Override
    public void onClick(View v) {
        // This screen is not finished, so it stays on the back stack under /main/binding.
        if (v.getId() == R.id.tv_go) {
            ARouter.getInstance().build("/main/binding")
                    .navigation();
        }
    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showLoading(String message) {

    }
}
