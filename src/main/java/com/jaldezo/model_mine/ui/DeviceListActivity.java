/*
 * Entry screen for a child's school-badge device settings. With exactly one child on the account,
 * it shows that child's card number and badge SN, and tapping the school row goes straight to the
 * time settings. With any other number of children the two labels stay as the layout defines them,
 * and the tap opens the child list first.
 */
package com.jaldezo.model_mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.model_mine.R;

import app.util.UserSession;
import app.classroom.presenter.UnbindPresenter;
import app.view.EmptyView;

@Route(path = "/mine/device_list")
public class DeviceListActivity extends BaseActivity<UnbindPresenter> implements EmptyView, View.OnClickListener {

    public LinearLayout schoolLayout;
    /**
     * Card-number and badge-SN labels; they are filled only in the single-child case.
     */
    public TextView snView, phoneView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_list;
    }

    @Override
    public void handleIntent(Intent intent) {
        presenter = new UnbindPresenter(this, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();
        schoolLayout = findViewById(R.id.lin_school);
        schoolLayout.setOnClickListener(this);
        snView = findViewById(R.id.tv_sn);
        phoneView = findViewById(R.id.tv_phone);
        // Exactly one child is needed to know which badge to show. With none or with two or more,
        // the labels are left untouched.
        if (UserSession.getUser().getStuBeans().size() == 1) {
            snView.setVisibility(View.VISIBLE);
            phoneView.setVisibility(View.VISIBLE);
            // The text prefixes label the values as card number and school-badge SN.
            phoneView.setText("卡号：" + UserSession.getUser().getStuBeans().get(0).getPhonenumber());
            snView.setText("校徽SN：" + UserSession.getUser().getStuBeans().get(0).getBadgesn());
        }
    }

    @Override
    public void showLoading(String message_request) {
        showLoading2(message_request);
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lin_school) {
            // A single child goes straight to its device times, otherwise the child has to be picked first
            if (UserSession.getUser().getStuBeans().size() == 1) {
                // The "sn" extra is the key DeviceTimeActivity loads its times with.
                ARouter.getInstance().build("/mine/device_time").withString("sn", UserSession.getUser().getStuBeans().get(0).getBadgesn()).navigation();
            } else {
                ARouter.getInstance().build("/mine/child_list").navigation();
            }
        }


    }


}
