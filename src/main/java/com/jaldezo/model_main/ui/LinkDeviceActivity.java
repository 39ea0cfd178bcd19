/*
 * Starts device linking from a serial number that is typed in or scanned with the zxing
 * CaptureActivity under request 1000. The scan returns its text in "codedContent". The next button
 * asks SnBindCheckPresenter to check the SN. Its updateFamilyMember callback opens the bind route
 * for request 1002, and a RESULT_OK from that route closes this screen. The canBack extra (default
 * true) decides whether back simply finishes or calls notifyBindStatus. It also sets snState, and
 * when false it makes a finished bind open the main route. showFamilyMembers clears the session,
 * finishes every activity and opens login.
 */
package com.jaldezo.model_main.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.widget.TopBarView;
import com.jaldezo.model_main.R;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import app.permission.PermissionRequester;
import app.permission.result.PermissionResult;
import app.permission.callback.PermissionCallback;
import com.blankj.utilcode.util.ActivityUtils;
import app.util.UserSession;
import app.api2.ApiService;
import app.presenter2.SnBindCheckPresenter;
import app.ui.callback.FamilyView;

@Route(path = "/main/device")
public class LinkDeviceActivity extends BaseActivity<SnBindCheckPresenter> implements FamilyView, View.OnClickListener {

    /**
     * Read from the "canBack" extra with a default of true. It controls the back behaviour, the
     * snState sent to the bind route ("N" when true, "Y" when false) and whether the main route
     * opens after binding.
     */
    public boolean canBack;

    public EditText snEditText;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Scan result: the decoded text replaces the SN field and the cursor moves to its end. A
        // null data Intent is ignored.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            if (data != null) {
                String text = data.getStringExtra("codedContent");
                snEditText.setText(text);
                snEditText.setSelection(snEditText.length());
            }
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            this.finish();
            if (!canBack)
            ARouter.getInstance().build("/main/main").navigation();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device;
    }

    @Override
    public void handleIntent(Intent intent) {
        presenter = new SnBindCheckPresenter(this, this, ApiService.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();

        TopBarView topBar = findViewById(R.id.top_bar);
        snEditText = findViewById(R.id.sn_et);
        findViewById(R.id.next_btn).setOnClickListener(this);
        findViewById(R.id.scan_iv).setOnClickListener(this);

        canBack = getIntent().getBooleanExtra("canBack", true);

        // The top bar's back icon and the system back button both go through handleBack, so they
        // behave the same way.
        topBar.setLeftIvClick(v -> onLeftIconClick(v));
    }

    private void onLeftIconClick(View v) {
        handleBack();
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * When canBack is false, this screen does not close on back; the presenter's notifyBindStatus
     * is called instead.
     */
    public final void handleBack() {
        if (canBack) {
            this.finish();
        } else {
            presenter.notifyBindStatus();
        }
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
    public void onClick(View v) {
        if (v.getId() == R.id.next_btn) {
            // Surrounding whitespace is trimmed, so input that is only spaces counts as empty and
            // shows the input_sn prompt.
            String sn = snEditText.getText().toString().trim();
            if (!TextUtils.isEmpty(sn)) {
                presenter.checkSnBound(sn);
            } else {
                ToastUtils.showShort(getResources().getString(R.string.input_sn));
            }
        } else if (v.getId() == R.id.scan_iv) {
            // The scanner opens only after the camera permission is granted; a denial does
            // nothing.
            PermissionRequester.getInstance().requestPermission(Manifest.permission.CAMERA, new PermissionCallback() {
                @Override
                public void onGranted(PermissionResult result) {
                    Intent intent = new Intent(LinkDeviceActivity.this, CaptureActivity.class);
                    ZxingConfig config = new ZxingConfig();
                    config.setShowAlbum(false);//是否显示相册
                    intent.putExtra("zxingConfig", config);
                    startActivityForResult(intent, 1000);
                }

                @Override
                public void onDenied(PermissionResult result) {

                }
            });
        }
    }

    @Override
    public void updateFamilyMember(String sn, boolean toBindSchool) {
        String state = canBack ? "N" : "Y";
        // navigation(this, 1002) starts the bind route for a result, so its outcome comes back to
        // onActivityResult as request 1002.
        ARouter.getInstance().build("/main/bind").withString("snKey", sn).withString("snState", state).withBoolean("toBindSchool", toBindSchool).navigation(this, 1002);
    }

    @Override
    public void showFamilyMembers() {
        // The session data is cleared and every open activity is finished before the login route
        // opens, so login starts without earlier screens behind it.
        UserSession.clearUserData();
        ActivityUtils.finishAllActivities(true);
        ARouter.getInstance().build("/main/login").navigation();
    }
}
