/*
 * Shows a prompt screen for binding a device. The go button opens /main/device_binding with
 * canBack false and then closes this screen. The top-bar back button closes only when the stored
 * user already has students, and otherwise opens /main/login. canBack comes from route injection
 * in handleIntent. It decides whether a RESULT_OK for request 1002 also opens /main/main.
 */
package com.jaldezo.model_main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.widget.TopBarView;
import com.jaldezo.model_main.R;

import app.util.UserSession;
import app.api2.ApiService;
import app.presenter2.StudentBindPresenter;
import app.ui.callback.ProfileView;

@Route(path = "/main/binding")
public class BindingActivity extends BaseActivity<StudentBindPresenter> implements ProfileView {

    public TextView goView;
    public TopBarView topBarView;


    @Autowired(name = "canBack")
    public boolean canBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding;
    }

    @Override
    public void handleIntent(Intent intent) {
        presenter = new StudentBindPresenter(this, this, ApiService.class);
        // Fills canBack, which onActivityResult reads later.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();

        goView = findViewById(R.id.tv_go);
        goView.setOnClickListener(this::onGoClick);
        topBarView = findViewById(R.id.top_bar);
        topBarView.setLeftIvClick(this::onTopBarLeftClick);
    }

    private void onGoClick(View view) {
        ARouter.getInstance().build("/main/device_binding")
                .withBoolean("canBack", false)
                .navigation(BindingActivity.this, 1002);
        finish();
    }

    private void onTopBarLeftClick(View view) {
        // With an empty student list, this opens login instead of closing and leaves this screen
        // in place beneath it.
        if (UserSession.getUser().getStuBeans().size() != 0) {
            finish();
        } else {
            ARouter.getInstance().build("/main/login")
                    .withBoolean("canBack", false)
                    .navigation(BindingActivity.this, 1002);
        }
    }


    @Override
    public void dismissDialog() {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void showProfileLoading() {

    }

    @Override
    public void showProfile() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a 1002 RESULT_OK this screen always closes. It also starts /main/main only when
        // canBack is false.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            finish();
            if (!canBack) {
                ARouter.getInstance().build("/main/main")
                        .navigation();
            }
        }
    }
}
