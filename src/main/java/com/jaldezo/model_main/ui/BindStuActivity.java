/*
 * Collects student name, parent name and parent phone for the device in snKey, validates them,
 * then either binds directly through StudentBindPresenter or, when toBindSchool is set, forwards
 * the details to /main/search_school. Route extras are injected in handleIntent, and initView
 * reads snState from them. Parent fields are prefilled from UserSession and locked according to
 * snState and the stored user. A successful bind, or a RESULT_OK for request 1002 from the school
 * search, returns RESULT_OK and closes.
 */
package com.jaldezo.model_main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.bean.EventBean;
import com.jaldezo.model_main.R;

import app.util.CommonUtils;
import app.util.UserSession;
import app.api2.ApiService;
import app.presenter2.StudentBindPresenter;
import app.ui.callback.ProfileView;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/main/bind")
public class BindStuActivity extends BaseActivity<StudentBindPresenter> implements ProfileView, View.OnClickListener {
    public EditText stuNameInput, parNameInput, parPhoneInput;

    /**
     * Filled by ARouter injection in handleIntent. Until then all three keep their defaults: null
     * and false.
     */
    @Autowired(name = "snKey")
    public String snKey;
    @Autowired(name = "toBindSchool")
    public boolean toBindSchool;

    @Autowired(name = "snState")
    public String snState;

    @Override
    public void showProfileLoading() {
        // On a successful bind, posts EventBean 3005 on the default EventBus, shows a toast,
        // returns RESULT_OK to the caller and closes.
        EventBean MsgEvent = new EventBean(3005);
        EventBus.getDefault().post(MsgEvent);

        ToastUtils.showShort(getString(R.string.bind_success));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_stu;
    }

    @Override
    public void handleIntent(Intent intent) {
        // Injection fills snKey, snState and toBindSchool. initView and onClick read them, so they
        // depend on this having run first.
        ARouter.getInstance().inject(this);
        presenter = new StudentBindPresenter(this, this, ApiService.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();
        findViewById(R.id.next_btn).setOnClickListener(this);
        stuNameInput = findViewById(R.id.stu_name);
        parNameInput = findViewById(R.id.par_name);
        parPhoneInput = findViewById(R.id.par_phone);

        // For state "N", both parent fields come from the stored user object and are locked and
        // greyed.
        if ("N".equals(snState)) {
            parNameInput.setText(UserSession.getUser().getName());
            parNameInput.setEnabled(false);
            parNameInput.setTextColor(ColorUtils.getColor(R.color.color_97));
            parPhoneInput.setText(UserSession.getUser().getMobile());
            parPhoneInput.setEnabled(false);
            parPhoneInput.setTextColor(ColorUtils.getColor(R.color.color_97));
        } else {
            // With no stored user name, only the phone is prefilled (the one saved at login, as an
            // account without a student has no stored user) and locked; the parent name stays
            // editable.
            if (UserSession.getUserName().length() == 0) {
                parPhoneInput.setText(UserSession.getUserPhone());
                parPhoneInput.setEnabled(false);
                parPhoneInput.setTextColor(ColorUtils.getColor(R.color.color_97));
            } else {
                // A stored user name means both name and phone come from the session and are
                // locked, so only the student name stays editable.
                parNameInput.setText(UserSession.getUserName());
                parNameInput.setEnabled(false);
                parNameInput.setTextColor(ColorUtils.getColor(R.color.color_97));
                parPhoneInput.setText(UserSession.getUserPhone());
                Log.e("TAG", "initView: " + UserSession.getUser().getMobile());
                parPhoneInput.setEnabled(false);
                parPhoneInput.setTextColor(ColorUtils.getColor(R.color.color_97));
            }
        }
        Log.e("TAG", "initView: " + UserSession.getUserPhone());
        // Both name inputs get CommonUtils.setInputFilter with 10. The phone input gets no filter
        // here.
        CommonUtils.setInputFilter(stuNameInput, 10);
        CommonUtils.setInputFilter(parNameInput, 10);
    }


    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.next_btn) {

            String stuName = stuNameInput.getText().toString();
            String parName = parNameInput.getText().toString();
            String parPhone = parPhoneInput.getText().toString();

            // Fields are checked in order, and the first empty one shows its toast and stops. The
            // phone must then also pass RegexUtils.isMobileExact.
            if (TextUtils.isEmpty(stuName)) {
                ToastUtils.showShort(getResources().getString(R.string.input_stu_name));
                return;
            } else if (TextUtils.isEmpty(parName)) {
                ToastUtils.showShort(getResources().getString(R.string.input_par_name));
                return;
            } else if (TextUtils.isEmpty(parPhone)) {
                ToastUtils.showShort(getResources().getString(R.string.input_parent_phone));
                return;
            }
            if (!RegexUtils.isMobileExact(parPhone)) {
                ToastUtils.showShort(getString(R.string.mobile_error));
                return;
            }
            // With toBindSchool set, no bind happens here. The details go to the school search,
            // and its 1002 result is handled in onActivityResult.
            if (toBindSchool) {
                ARouter.getInstance().build("/main/search_school")
                        .withString("snState", snState)
                        .withString("stuName", stuName)
                        .withString("custodianName", parName)
                        .withString("mobile", parPhone)
                        .withString("snKey", snKey)
                        .navigation(this, 1002);
            } else {
                // The iccid comes from UserSession, not from the route extras.
                presenter.bindStudent(snKey, stuName, parName, parPhone, snState, UserSession.getIccid());
            }
        }
    }

    @Override
    public void showLoading(String message) {
        showLoading2(message);
    }

    @Override
    public void showProfile() {
        // Failure callback: it only shows a toast and leaves the form filled so the user can
        // retry.
        ToastUtils.showShort(getString(R.string.bind_fail));
    }
}
