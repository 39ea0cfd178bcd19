/*
 * Changes the account's phone number in two phases that share one phone field and one code field.
 * In the first phase (isOldPhone true) the user gets a code for the stored number, and confirm
 * calls checkVerifyCode. showResult then switches the screen to the second phase, keeping the old
 * number in oldMobile. The user then gets a code for a new number, and confirm calls changeMobile.
 * Each code send passes through the "/main/drag_image" route; its request code (1001 or 1002)
 * selects the code type sent. showResultEmpty starts the resend countdown, and showResultError
 * clears the session and returns to login.
 */
package com.jaldezo.model_main.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import app.util.CodeCountDownTimer;
import app.util.UserSession;
import com.jaldezo.library_base.base.BaseActivity;
import app.presenter2.AccountPresenter;
import app.ui.callback.ResultView;
import app.network.api.ApiService;
import com.jaldezo.model_main.R;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;

@Route(path = "/main/reset_mobile")
public class ResetPhoneActivity extends BaseActivity<AccountPresenter> implements ResultView, View.OnClickListener {
    public EditText phoneEt;

    public EditText codeEt;
    public TextView sendTv;

    public CodeCountDownTimer countDownTimer;
    /**
     * True while the user proves ownership of the current number; showResult flips it to false for
     * the new-number phase.
     */
    public boolean isOldPhone = true;
    /**
     * Captured from the phone field when the first phase succeeds, and passed with the new number
     * to changeMobile.
     */
    public String oldMobile;
    public TextView confirmBtn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_phone;
    }

    @Override
    public void handleIntent(Intent intent) {
        presenter = new AccountPresenter(this, this, ApiService.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();
        phoneEt = findViewById(R.id.phone_et);
        codeEt = findViewById(R.id.code_et);
        sendTv = findViewById(R.id.send_tv);
        confirmBtn = findViewById(R.id.confirm_btn);
        sendTv.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        // When a user is logged in, the field is fixed to the stored number, so the first phase
        // targets it.
        if (UserSession.isLoggedIn()) {
            phoneEt.setText(UserSession.getUser().getMobile());
            phoneEt.setEnabled(false);
            phoneEt.setTextColor(getResources().getColor(R.color.color_97));
        }
    }

    @Override
    public void showLoading(String txt) {
        showLoading2(txt);
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    @Override
    public void showResultEmpty() {
        // Counts down 60 * 1000 = 60000 ms on sendTv in 1000 ms steps, then confirms the send with
        // a toast.
        countDownTimer = new CodeCountDownTimer(this, sendTv, 60 * 1000L, 1000L, true);
        countDownTimer.start();
        ToastUtils.showShort(getString(R.string.send_success));
    }

    @Override
    public void showResult(Object data) {
        // Resets sendTv before the timer reference is dropped; after that drop, onDestroy releases
        // only a timer started later.
        if (countDownTimer != null) {
            countDownTimer.resetView();
        }
        // Read before the field is cleared below; otherwise the old number would be lost.
        oldMobile = phoneEt.getText().toString();
        countDownTimer = null;
        confirmBtn.setText(getResources().getText(R.string.confirm));
        phoneEt.setHint(getResources().getString(R.string.input_new_phone));
        phoneEt.setText("");
        phoneEt.setEnabled(true);
        phoneEt.setTextColor(getResources().getColor(R.color.main_text_color));
        codeEt.setText("");
        phoneEt.requestFocus();
        // From here confirm calls changeMobile, and send_tv uses request 1002.
        isOldPhone = false;
        ToastUtils.showLong("重置验证通过");
    }

    @Override
    public void showResultError() {
        ToastUtils.showLong("重置成功");
        // Clears the stored user, finishes every activity and opens the login route, so the user
        // must sign in again.
        UserSession.clearUserData();
        ActivityUtils.finishAllActivities(true);
        ARouter.getInstance().build("/main/login").navigation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes separate the phases: 1001 sends a code of type 1 for the old number and
        // 1002 a code of type 2 for the new one, each only on RESULT_OK.
        if (1001 == requestCode && resultCode == Activity.RESULT_OK) {
            presenter.sendAccountCode(phoneEt.getText().toString().trim(),1);
        } else if (1002 == requestCode && resultCode == Activity.RESULT_OK) {
            presenter.sendAccountCode(phoneEt.getText().toString().trim(),2);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm_btn) {
            String phone = phoneEt.getText().toString();
            String code = codeEt.getText().toString();
            // Only emptiness is checked here; the number's format is checked on the send path.
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort(getString(R.string.empty_mobile_error));
                return;
            } else if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort(getString(R.string.empty_verification_error));
                return;
            }

            if (isOldPhone) {
                presenter.checkVerifyCode(phone, code);
            } else {
                presenter.changeMobile(oldMobile, phone, code);
            }
        } else if (v.getId() == R.id.send_tv) {
            String phone = phoneEt.getText().toString().trim();
            // An empty number and one failing RegexUtils.isMobileSimple both show the same
            // mobile_error toast.
            if (TextUtils.isEmpty(phone) || !RegexUtils.isMobileSimple(phone)) {
                ToastUtils.showShort(getString(R.string.mobile_error));
            } else {
                if (isOldPhone) {
                    // In the first phase the typed number must equal the stored one before the
                    // captcha is offered.
                    if (!phone.equals(UserSession.getUser().getMobile())) {
                        ToastUtils.showShort(getString(R.string.old_mobile_error));
                        return;
                    }
                    ARouter.getInstance().build("/main/drag_image").navigation(this, 1001);
                } else {
                    ARouter.getInstance().build("/main/drag_image").navigation(this, 1002);
                }
            }

        }
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null)
            countDownTimer.release();
        super.onDestroy();
    }

}
