/*
 * Registers an account from a phone number, an SMS code and a password typed twice. Tapping
 * send_tv validates the phone and opens the "/main/drag_image" route with request 1001; an OK
 * result there asks the presenter for a code, and hideLoading then starts the resend countdown.
 * The protocol checkbox gates confirmBtn and can also be set by the "/main/protocol" screen
 * through request 1003. Confirm runs a fixed chain of checks before calling presenter.register,
 * and showLoading closes the screen.
 */
package com.jaldezo.model_main.ui;

import android.app.Activity;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import app.util.CodeCountDownTimer;
import com.jaldezo.library_base.base.BaseActivity;
import app.api2.ApiService;
import app.presenter2.RegisterPresenter;
import app.ui.callback.LoadingView;
import com.jaldezo.model_main.R;

import com.blankj.utilcode.util.RegexUtils;

/**
 * description: 注册
 */
@Route(path = "/main/register")
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements LoadingView, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public EditText phoneEt;
    public EditText codeEt;
    public EditText newPwdEt;
    public EditText confirmPwdEt;
    public TextView confirmBtn;

    public TextView sendTv;
    public CheckBox protocolCb;

    /**
     * Replaced on each code send; onDestroy releases only the most recent instance.
     */
    public CodeCountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void handleIntent(Intent intent) {
        presenter = new RegisterPresenter(RegisterActivity.this, this, ApiService.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();

        // 关键布局组件
        sendTv = findViewById(R.id.send_tv);
        sendTv.setOnClickListener(this);
        findViewById(R.id.protocol_tv).setOnClickListener(this);
        findViewById(R.id.confirm_btn).setOnClickListener(this);
        confirmBtn = findViewById(R.id.confirm_btn);

        // 输入
        phoneEt = findViewById(R.id.phone_et);
        codeEt = findViewById(R.id.code_et);
        newPwdEt = findViewById(R.id.new_pwd_et);
        confirmPwdEt = findViewById(R.id.confirm_pwd_et);

        // 协议
        protocolCb = findViewById(R.id.protocol_cb);
        // Ticking or unticking enables or disables confirmBtn through onCheckedChanged.
        protocolCb.setOnCheckedChangeListener(this);

        // 密码
        CheckBox newPwdCb = findViewById(R.id.new_pwd_cb);
        newPwdCb.setOnCheckedChangeListener(this);
        CheckBox confirmPwdCb = findViewById(R.id.confirm_pwd_cb);
        confirmPwdCb.setOnCheckedChangeListener(this);
    }

    @Override
    public void showLoading(String txt) {
        showLoading2(txt);
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    /**
     * Shows the registration-success toast and closes the screen rather than showing any loading
     * indicator.
     */
    @Override
    public void showLoading() {
        ToastUtils.showShort(getString(R.string.register_success));
        finish();
    }

    @Override
    public void hideLoading() {
        // Starts a countdown on sendTv of 60 * 1000 = 60000 ms with a 1000 ms interval, then
        // confirms the send with a toast.
        countDownTimer = new CodeCountDownTimer(this, sendTv, 60 * 1000L, 1000L, true);
        countDownTimer.start();
        ToastUtils.showShort(getString(R.string.send_success));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 returns from the captcha route opened by send_tv; only RESULT_OK triggers
        // the code request, using the phone as trimmed at that moment.
        if (1001 == requestCode && resultCode == Activity.RESULT_OK) {
            presenter.sendRegisterCode(phoneEt.getText().toString().trim());
        } else if (1003 == requestCode){
            // Request 1003 returns from the protocol screen and sets the tick whatever the result
            // code, so any non-OK result unticks the box, which also disables confirmBtn.
            protocolCb.setChecked(resultCode == Activity.RESULT_OK ? true : false);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // One listener serves three checkboxes, told apart by view id: the two password toggles
        // switch between visible and masked text, and the protocol box enables the confirm button.
        if (buttonView.getId() == R.id.new_pwd_cb) {
            if (isChecked)
                newPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            else
                newPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // Changing the transformation method can move the cursor, so it is put back at the end
            // of the text.
            newPwdEt.setSelection(newPwdEt.getText().length());
        } else if (buttonView.getId() == R.id.confirm_pwd_cb) {
            if (isChecked)
                confirmPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            else
                confirmPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            confirmPwdEt.setSelection(confirmPwdEt.getText().length());
        } else if (buttonView.getId() == R.id.protocol_cb) {
            confirmBtn.setEnabled(isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        // The phone is checked before the captcha route opens, so an empty or malformed number
        // never reaches the code request.
        if (v.getId() == R.id.send_tv) {
            String phone = phoneEt.getText().toString().trim();
            if (TextUtils.isEmpty(phone))
                ToastUtils.showShort(getString(R.string.empty_mobile_error));
            else if (!RegexUtils.isMobileExact(phone))
                ToastUtils.showShort(getString(R.string.mobile_error));
            else
                ARouter.getInstance().build("/main/drag_image").navigation(this, 1001);
        } else if (v.getId() == R.id.protocol_tv) {
            ARouter.getInstance().build("/main/protocol").withBoolean("protocol_cb", protocolCb.isChecked()).navigation(this, 1003);
        } else if (v.getId() == R.id.confirm_btn) {
            // Checks run in a fixed order and stop at the first failure, so each tap shows at most
            // one toast.
            if (!protocolCb.isChecked()) {
                ToastUtils.showShort(getString(R.string.protocol_error));
                return;
            }
            // Unlike the send path, these values are not trimmed before checking.
            String phone = phoneEt.getText().toString();
            String newPwd = newPwdEt.getText().toString();
            String confirmPwd = confirmPwdEt.getText().toString();
            String code = codeEt.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort(getString(R.string.empty_mobile_error));
                return;
            } else if (!RegexUtils.isMobileExact(phone)) {
                ToastUtils.showShort(getString(R.string.mobile_error));
                return;
            }
            if (TextUtils.isEmpty(newPwd)) {
                ToastUtils.showShort(getString(R.string.empty_pwd_error));
                return;
            } if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort(getString(R.string.empty_verification_error));
                return;
            }
            // Rejects any password containing one of the listed ASCII or full-width punctuation
            // characters.
            if (RegexUtils.isMatch(".*[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！《》@#￥%……&*（）——+|{}【】‘；：”“’。，、？-].*",
                    newPwd)) {
                ToastUtils.showShort(getString(R.string.pwd_input_error));
                return;
            }

            if (newPwd.contains(" ")) {
                ToastUtils.showShort(getString(R.string.pwd_space_error));
                return;
            }

            // Accepts 6 to 12 ASCII letters and digits that are neither all digits nor all
            // letters: "abc123" passes, "123456" and "abcdef" fail, and "ab1" fails on length.
            if (!RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$",
                    newPwd)) {
                ToastUtils.showShort(getString(R.string.pwd_error));
                return;
            }

            // Compared last, so a mismatch is reported only once the new password itself is valid.
            if (!newPwd.equals(confirmPwd)) {
                ToastUtils.showShort(getString(R.string.pwd_match_error));
                return;
            }
            presenter.register(phone, newPwd, code);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the last timer started, if any, before the base class tears the activity down.
        if (countDownTimer != null)
            countDownTimer.release();
        super.onDestroy();
    }
}
