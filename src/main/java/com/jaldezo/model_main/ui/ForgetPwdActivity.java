/*
 * Resets a password with an SMS code, either for a logged-in user or from the login flow. Sending
 * a code first goes through the drag captcha screen. Its OK result triggers the presenter's SMS
 * request, and the code-sent callback starts a 60-second resend countdown. Confirming validates
 * the phone, code and password, then calls one of two presenter reset methods chosen by logFlag.
 * logFlag also decides the SMS scene and what happens after success.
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

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.widget.TopBarView;
import com.jaldezo.model_main.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.RegexUtils;
import app.util.CodeCountDownTimer;
import app.util.UserSession;
import app.api2.ApiService;
import app.presenter2.PasswordPresenter;
import app.ui.callback.HomeworkView;
import com.blankj.utilcode.util.ActivityUtils;

/**
 * 忘记密码，重置密码
 */
@Route(path = "/main/forget_pwd")
public class ForgetPwdActivity extends BaseActivity<PasswordPresenter> implements HomeworkView, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Filled by the injector in handleIntent and false when the extra is absent. True selects the
     * role-based reset, the "changemobile" SMS scene and a full logout after success.
     */
    @Autowired(name = "logFlag")
    public boolean logFlag;

    public EditText phoneEdit;
    public EditText codeEdit;
    public EditText newPwdEdit;
    public EditText confirmPwdEdit;
    public TextView sendCodeButton;

    /**
     * Created on each code-sent callback and released in onDestroy.
     */
    public CodeCountDownTimer countDownTimer;


    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void handleIntent(Intent intent) {
        // The presenter is created first and injection follows, so logFlag is set before initView
        // and before any click reads it.
        presenter = new PasswordPresenter(this, this, ApiService.class);
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();
        TopBarView topBarView = findViewById(R.id.top_bar);
        phoneEdit = findViewById(R.id.phone_et);
        codeEdit = findViewById(R.id.code_et);
        newPwdEdit = findViewById(R.id.new_pwd_et);
        confirmPwdEdit = findViewById(R.id.confirm_pwd_et);
        sendCodeButton = findViewById(R.id.send_tv);
        ((CheckBox) findViewById(R.id.new_pwd_cb)).setOnCheckedChangeListener(this);
        ((CheckBox) findViewById(R.id.confirm_pwd_cb)).setOnCheckedChangeListener(this);
        sendCodeButton.setOnClickListener(this);
        findViewById(R.id.confirm_btn).setOnClickListener(this);
        // When logged in, the title changes and a known mobile is filled in and locked, so the
        // code goes to that number. When logged out, any stored user data is cleared.
        if (UserSession.isLoggedIn()) {
            topBarView.setTitle("重置密码");
            if (!TextUtils.isEmpty(UserSession.getUser().getMobile())) {
                phoneEdit.setText(UserSession.getUser().getMobile());
                phoneEdit.setEnabled(false);
                phoneEdit.setTextColor(getResources().getColor(R.color.color_97));
            }
        } else {
            UserSession.clearUserData();
        }
    }

    @Override
    public void showLoading(String msg) {
        showLoading2(msg);
    }

    @Override
    public void showHomeworkList() {
        // Used as the reset-success callback. With logFlag set, the push tags and session are
        // cleared and every activity is closed before the login route opens, so the user must sign
        // in again; otherwise only this screen closes.
        ToastUtils.showShort(getString(R.string.reset_pwd_success));
        if (logFlag) {
            JPushInterface.cleanTags(this, 0);
            UserSession.clearUserData();
            ActivityUtils.finishAllActivities(true);
            ARouter.getInstance().build("/main/login").navigation();
        } else {
            finish();
        }
    }

    @Override
    public void showHomeworkLoading() {
        // 60s倒计时
        countDownTimer = new CodeCountDownTimer(this, sendCodeButton, 60000, 1000, true);
        countDownTimer.start();
        ToastUtils.showShort(getString(R.string.send_success));
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The code is sent only after a passed captcha (RESULT_OK); backing out of the captcha
        // sends nothing.
        if (1001 == requestCode && resultCode == RESULT_OK) {
            if (logFlag) {
                presenter.sendResetSmsCode(phoneEdit.getText().toString().trim(), "changemobile");
            } else {
                presenter.sendResetSmsCode(phoneEdit.getText().toString().trim(), "retrieve");
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (compoundButton.getId() == R.id.new_pwd_cb) {
            if (b) {
                // Changing the transformation moves the cursor, so it is put back at the end of
                // the text.
                newPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                newPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            newPwdEdit.setSelection(newPwdEdit.getText().length());
        } else if (compoundButton.getId() == R.id.confirm_pwd_cb) {
            if (b) {
                confirmPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                confirmPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            confirmPwdEdit.setSelection(confirmPwdEdit.getText().length());
        }
    }

    @Override
    public void onClick(View view) {
        // Checks run in order: mobile, code, password pattern, match. The first failure shows its
        // toast and stops.
        if (view.getId() == R.id.confirm_btn) {
            String mobile = phoneEdit.getText().toString();
            String vCode = codeEdit.getText().toString();
            String pwd = newPwdEdit.getText().toString();
            String confirmPwd = confirmPwdEdit.getText().toString();
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.showShort(getString(R.string.empty_mobile_error));
                return;
            }
            if (TextUtils.isEmpty(vCode)) {
                ToastUtils.showShort(getString(R.string.empty_verification_error));
                return;
            }
            // The password must be 6 to 12 letters or digits, and neither all digits nor all
            // letters. "abc123" passes; "123456" and "abcdef" fail, and "abc_12" fails on the
            // underscore.
            if (!RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$", pwd)) {
                ToastUtils.showShort(getString(R.string.pwd_error));
                return;
            }
            if (!pwd.equals(confirmPwd)) {
                ToastUtils.showShort(getString(R.string.pwd_match_error));
                return;
            }
            if (logFlag) {
                presenter.resetPasswordByRole(mobile, pwd, vCode);
            } else {
               presenter.resetPassword(mobile, pwd, vCode);
            }
        } else if (view.getId() == R.id.send_tv) {
            // The number must be non-empty and a valid mobile before the captcha opens with
            // request code 1001.
            String phoneNum = phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phoneNum)) {
                ToastUtils.showShort(getString(R.string.empty_mobile_error));
                return;
            }
            if (!RegexUtils.isMobileExact(phoneNum)) {
                ToastUtils.showShort(getString(R.string.mobile_error));
                return;
            }
            ARouter.getInstance().build("/main/drag_image").navigation(this, 1001);
        }
    }

    @Override
    public void onDestroy() {
        // The timer exists only after a code was sent, so it may still be null here.
        if (countDownTimer != null) {
            countDownTimer.release();
        }
        super.onDestroy();
    }
}
