/*
 * Builds the account-security menu. Four entries route through ARouter to reset password, reset
 * phone, edit profile and unbind child. The unbind entry is hidden for teachers and for users
 * whose isAddStu is false. The edit entry goes to a different screen for teachers and for other
 * roles.
 */
package com.jaldezo.model_mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.model_mine.R;

import app.util.UserSession;
import app.network.api.ApiService;
import app.classroom.presenter.NotificationPresenter;
import app.view.PlainView;

@Route(path = "/mine/account_security")
public class AccountSecurityActivity extends BaseActivity<NotificationPresenter> implements PlainView, View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    public void showLoading(String msg) {
        showLoading2(msg);
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    @Override
    public void handleIntent(Intent intent) {
        presenter = new NotificationPresenter(this, this, ApiService.class);

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();
        // Every entry shares one onClick, which dispatches on the view id.
        findViewById(R.id.reset_pwd).setOnClickListener(this);
        findViewById(R.id.reset_phone).setOnClickListener(this);
        findViewById(R.id.edit).setOnClickListener(this);
        TextView unbind = findViewById(R.id.unbind);
        unbind.setOnClickListener(this);
        if (UserSession.isTeacher()) {
            //老师隐藏解绑孩子
            unbind.setVisibility(View.GONE);
        }
        // This check stands apart from the teacher check, so unbind stays visible only for a
        // non-teacher whose isAddStu is true.
        if (!UserSession.getUser().isAddStu()) {
            unbind.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.reset_pwd) {
            // logFlag true is passed to the forget_pwd route as a boolean extra.
            ARouter.getInstance().build("/main/forget_pwd").withBoolean("logFlag", true).navigation();
        } else if (v.getId() == R.id.reset_phone) {
            ARouter.getInstance().build("/main/reset_mobile").navigation();
        } else if (v.getId() == R.id.edit) {
            // Teachers open /mine/add_name in edit mode (isAdd false) with the edit title and the
            // current user as UserData; all other users open /mine/my_child_in.
            if (UserSession.isTeacher()) {
                ARouter.getInstance().build("/mine/add_name")
                        .withString("title", getString(R.string.edit))
                        .withBoolean("isAdd", false)
                        .withSerializable("UserData", UserSession.getUser())
                        .navigation();
            } else {
                ARouter.getInstance().build("/mine/my_child_in").navigation();
            }
        } else if (v.getId() == R.id.unbind) {
            ARouter.getInstance().build("/mine/unbind").navigation();
        }
    }
}
