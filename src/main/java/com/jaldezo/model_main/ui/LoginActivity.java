/*
 * Runs the login screen, which switches between account-and-password and
 * phone-and-verification-code modes, checks the input, and passes it to a LoginPresenter. Results
 * come back through the ScheduleView callbacks, which save or clear the remembered account, open
 * the main or binding screen, start the resend countdown, or show a failure message. loginType is
 * the shared state that decides which fields onClick checks and whether saveLoginInfo may store
 * credentials. Sending a code takes two steps: the send button checks the phone and opens an image
 * check screen, and onActivityResult sends the code only after that screen returns success. An
 * unchecked protocol box stops every login attempt.
 */
package com.jaldezo.model_main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.model_main.R;

import com.blankj.utilcode.util.RegexUtils;
import app.util.CodeCountDownTimer;
import app.util.PrefStore;
import app.presenter2.LoginPresenter;
import app.ui.callback.ScheduleView;
import com.blankj.utilcode.util.BarUtils;

/**
 * Registered under /main/login so ARouter navigation can open this screen by path.
 */
@Route(path = "/main/login")
public class LoginActivity extends BaseActivity<LoginPresenter> implements ScheduleView, View.OnClickListener {

    public TextView changeTypeTv, loginTitleTv, sendTv;
    public ConstraintLayout pwdLoginLayout, codeLoginLayout;
    public EditText phoneEt, codeEt, accountEt, pwdEt;
    public CheckBox protocolCb, rememberCb;
    /**
     * Created in hideSchedule, so it stays null until a code has been sent; onDestroy checks for
     * that before releasing it.
     */
    public CodeCountDownTimer codeTimer;
    /**
     * 登录类型（1帐号登录、2手机号登录）
     */
    public int loginType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void handleIntent(Intent intent) {
        // The activity is passed for both constructor arguments; the ScheduleView methods below
        // are where results arrive.
        presenter = new LoginPresenter(this, this);
        // Clears this device's push tags when the login screen opens; 0 is the sequence number
        // passed with the call.
        JPushInterface.cleanTags(this, 0);
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Starts in account mode; the change_type branch of onClick flips this between 1 and 2.
        loginType = 1;
        immersionBar.transparentStatusBar()
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
        loginTitleTv = findViewById(R.id.login_title);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) loginTitleTv.getLayoutParams();
        // The status bar is made transparent above, so the title is pushed down by its height to
        // keep it below the bar, e.g. a 16px margin with a 24px bar becomes 40px.
        layoutParams.topMargin = layoutParams.topMargin + BarUtils.getStatusBarHeight();
        loginTitleTv.setLayoutParams(layoutParams);

        changeTypeTv = findViewById(R.id.change_type);
        changeTypeTv.setOnClickListener(this);
        sendTv = findViewById(R.id.send_tv);
        sendTv.setOnClickListener(this);

        pwdLoginLayout = findViewById(R.id.pwd_login_layout);
        codeLoginLayout = findViewById(R.id.code_login_layout);
        phoneEt = findViewById(R.id.phone_et);
        codeEt = findViewById(R.id.code_et);
        accountEt = findViewById(R.id.account_et);
        pwdEt = findViewById(R.id.pwd_et);
        findViewById(R.id.create_tv).setOnClickListener(this);
        findViewById(R.id.protocol_tv).setOnClickListener(this);
        findViewById(R.id.forget_pwd).setOnClickListener(this);
        findViewById(R.id.login_btn).setOnClickListener(this);
        protocolCb = findViewById(R.id.protocol_cb);
        rememberCb = findViewById(R.id.remember_cb);
        CheckBox pwdCb = findViewById(R.id.pwd_cb);
        // Checking the box shows the password as plain text; unchecking masks it again.
        pwdCb.setOnCheckedChangeListener((buttonView, isChecked) -> togglePasswordVisible(buttonView, isChecked));

        // Restores the values saved by saveLoginInfo; if an account was stored, the remember box
        // starts checked so the next login keeps saving.
        String account = PrefStore.getInstance().getString("input_account_key");
        String pwd = PrefStore.getInstance().getString("input_pwd_key");
        accountEt.setText(account);
        pwdEt.setText(pwd);
        if (!TextUtils.isEmpty(account)) {
            rememberCb.setChecked(true);
        }
        // oneLogin defaults to 0 when absent, so unless it is stored as exactly 1 the user must
        // tick the protocol box again before logging in.
        if (PrefStore.getInstance().getInt("oneLogin", 0) != 1) {
            protocolCb.setChecked(false);
        }
    }

    @Override
    public void showLoading(String s) {
        showLoading2(s);
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    @Override
    public void showSchedule() {
        // Saves or clears the remembered credentials before finish closes the screen that holds
        // the input fields.
        saveLoginInfo();
        ARouter.getInstance().build("/main/main").navigation();
        finish();
    }

    @Override
    public void hideSchedule() {
        // Runs a 60-second countdown on the send button, ticking once per second; the field keeps
        // it so onDestroy can release it.
        codeTimer = new CodeCountDownTimer(this, sendTv, 60 * 1000, 1000, true);
        codeTimer.start();
        ToastUtils.showShort(getString(R.string.send_success));
    }

    @Override
    public void refreshSchedule() {
        saveLoginInfo();
        // canBack is passed as false and this screen finishes, so no login screen is left behind
        // the binding screen.
        ARouter.getInstance().build("/main/binding").withBoolean("canBack", false).navigation();
        finish();
    }

    @Override
    public void showScheduleLoading() {
        ToastUtils.showShort(getString(R.string.login_fail));
    }

    public final void saveLoginInfo() {
        // Three cases: remember checked in account mode stores the trimmed account and password;
        // remember unchecked clears both keys; remember checked in phone mode changes nothing, so
        // earlier stored values stay.
        if (rememberCb.isChecked() && 1 == loginType) {
            PrefStore.getInstance().putString("input_pwd_key", pwdEt.getText().toString().trim());
            PrefStore.getInstance().putString("input_account_key", accountEt.getText().toString().trim());
        } else if(!rememberCb.isChecked()){
            PrefStore.getInstance().remove("input_pwd_key");
            PrefStore.getInstance().remove("input_account_key");
        }
    }

    private void togglePasswordVisible(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            pwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            pwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor back at the end of the text after the transformation changes, e.g. at
        // index 8 for an eight-character password.
        pwdEt.setSelection(pwdEt.getText().length());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the image check opened by the send button; the code goes out only if that check
        // returned RESULT_OK, using the phone field as it is at that moment.
        if (1001 == requestCode && resultCode == RESULT_OK) {
            presenter.sendLoginCode(phoneEt.getText().toString().trim());
        } else if (1003 == requestCode) {
            protocolCb.setChecked(resultCode == RESULT_OK);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.change_type) {
            // INVISIBLE keeps each form's space in the layout while swapping which one shows; the
            // toggle text always names the other mode.
            if (loginType == 1) {
                loginType = 2;
                pwdLoginLayout.setVisibility(View.INVISIBLE);
                codeLoginLayout.setVisibility(View.VISIBLE);
                loginTitleTv.setText(getString(R.string.login_by_phone));
                changeTypeTv.setText(getString(R.string.password_login));
            } else {
                loginType = 1;
                pwdLoginLayout.setVisibility(View.VISIBLE);
                codeLoginLayout.setVisibility(View.INVISIBLE);
                changeTypeTv.setText(getString(R.string.login_by_phone));
                loginTitleTv.setText(getString(R.string.password_login));
            }
        } else if (view.getId() == R.id.create_tv) {
            ARouter.getInstance().build("/main/register").navigation();
        } else if (view.getId() == R.id.protocol_tv) {
            // Passes the current checkbox state in and waits on request 1003, whose result
            // onActivityResult writes back to the box.
            ARouter.getInstance().build("/main/protocol")
                    .withBoolean("protocol_cb", protocolCb.isChecked())
                    .navigation(LoginActivity.this, 1003);
        } else if (view.getId() == R.id.login_btn) {
            if (!protocolCb.isChecked()) {
                ToastUtils.showShort(getString(R.string.protocol_error));
                return;
            }
            // 帐号
            String accountStr = accountEt.getText().toString();
            // 手机号
            String phoneStr = phoneEt.getText().toString();
            // 验证码
            String codeStr = codeEt.getText().toString();
            // 密码
            String pwdStr = pwdEt.getText().toString();
            switch (loginType) {
                case 1:
                    if (TextUtils.isEmpty(accountStr)) {
                        ToastUtils.showShort(getString(R.string.empty_account_error));
                        return;
                    }
                    // The password must be 6 to 12 letters or digits and not all one kind:
                    // "abc123" passes, while "123456", "abcdef" and "ab12" are rejected.
                    if (!RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$", pwdStr)) {
                        ToastUtils.showShort(getString(R.string.pwd_error));
                        return;
                    }
                    // Account mode sends an empty code, and phone mode below sends an empty
                    // password.
                    presenter.loginWithCredentials(accountStr, pwdStr, "");
                    break;
                case 2:
                    if (TextUtils.isEmpty(phoneStr)) {
                        ToastUtils.showShort(getString(R.string.empty_mobile_error));
                        return;
                    }
                    // A number that fails the exact mobile pattern stops here, before the code
                    // field is checked.
                    if (!RegexUtils.isMobileExact(phoneStr)) {
                        ToastUtils.showShort(getString(R.string.mobile_error));
                        return;
                    }
                    if (TextUtils.isEmpty(codeStr)) {
                        ToastUtils.showShort(getString(R.string.empty_verification_error));
                        return;
                    }
                    presenter.loginWithCredentials(phoneStr, "", codeStr);
                    break;
                default:
                    break;
            }
        } else if (view.getId() == R.id.send_tv) {
            String phoneStr = phoneEt.getText().toString().trim();
            if (TextUtils.isEmpty(phoneStr)) {
                ToastUtils.showShort(getString(R.string.empty_mobile_error));
                return;
            }
            if (!RegexUtils.isMobileExact(phoneStr)) {
                ToastUtils.showShort(getString(R.string.mobile_error));
                return;
            }
            // Only the phone is checked here; the code request itself is made in onActivityResult
            // after the image check returns, and it reads the field again.
            ARouter.getInstance().build("/main/drag_image").navigation(LoginActivity.this, 1001);
        } else if (view.getId() == R.id.forget_pwd) {
            ARouter.getInstance().build("/main/forget_pwd").withBoolean("logFlag", false).navigation();
        }
    }

    @Override
    public void onDestroy() {
        // codeTimer is null if no code was ever sent, so release is skipped then; it runs before
        // super.onDestroy.
        if (codeTimer != null) {
            codeTimer.release();
        }
        super.onDestroy();
    }
}
