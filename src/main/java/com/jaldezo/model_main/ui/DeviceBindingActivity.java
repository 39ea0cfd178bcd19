/*
 * Collects a device's SN, ICCID, holder name and ID card number, then checks them and routes to
 * the right binding screen. onClick reads and validates the four inputs and asks the presenter to
 * check the school binding. The SwitchView callbacks then run the card check, and showSwitchStatus
 * opens either the bind route or the ID verification route, both for result 1002. The values are
 * carried between these calls in the sn, iccid, name and idCar fields. Camera scans and the ID
 * card screen fill the inputs through onActivityResult.
 */
package com.jaldezo.model_main.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.model_main.R;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import com.alibaba.android.arouter.launcher.ARouter;
import app.permission.PermissionRequester;
import app.permission.callback.PermissionCallback;
import app.permission.result.PermissionResult;
import app.util.UserSession;
import app.presenter2.CardCheckPresenter;
import app.ui.callback.SwitchView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备绑定
 */
@Route(path = "/main/device_binding")
public class DeviceBindingActivity extends BaseActivity<CardCheckPresenter> implements SwitchView, View.OnClickListener {

    /**
     * Input fields and scan icons are bound in initView; the icons start the camera flows in
     * onClick.
     */
    public EditText snEdit;
    public EditText iccidEdit;
    public EditText nameEdit;
    public EditText idCarEdit;
    public ImageView idCardIcon;
    public ImageView iccidIcon;
    public ImageView snIcon;
    /**
     * Snapshot of the inputs taken on each go click; later callbacks and routes read these fields,
     * not the EditTexts.
     */
    public String sn;
    public String iccid;
    public String name;
    public String idCar;
    /**
     * Set in updateSwitch and passed on to whichever route showSwitchStatus opens.
     */
    public boolean toBindSchool;
    /**
     * Read from the "canBack" extra and true when the extra is absent; when false, a finished bind
     * also opens the main route.
     */
    public boolean canBack;
    public TextView goButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_binding;
    }

    @Override
    public void handleIntent(Intent intent) {
        // The presenter is created before injection, so it exists before initView wires the click
        // handlers that use it.
        presenter = new CardCheckPresenter(this, this);
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();
        snEdit = findViewById(R.id.et_sn);
        iccidEdit = findViewById(R.id.et_iccid);
        nameEdit = findViewById(R.id.et_name);
        idCarEdit = findViewById(R.id.et_id_car);
        idCardIcon = findViewById(R.id.ic_id);
        iccidIcon = findViewById(R.id.ic_iccid);
        snIcon = findViewById(R.id.iv_sn);
        goButton = findViewById(R.id.tv_go);
        goButton.setOnClickListener(this);
        snIcon.setOnClickListener(this);
        iccidIcon.setOnClickListener(this);
        idCardIcon.setOnClickListener(this);
        canBack = getIntent().getBooleanExtra("canBack", true);
    }

    /**
     * 身份验证
     */
    @Override
    public void updateSwitch(String status, boolean toBindSchool) {
        // Runs the card check with the snapshot from the last go click, and keeps the flag for the
        // route chosen next.
        presenter.checkCardInfo(idCar, name, iccid);
        this.toBindSchool = toBindSchool;
    }

    /**
     * 根据绑定状态跳转
     */
    @Override
    public void showSwitchStatus(String status) {
        // status must not be null. Only the literal "已绑定" takes the bind route; any other value,
        // including an empty string, goes to ID verification.
        if (status.equals("已绑定")) {
            boolean isEmpty = false;
            // snState is "Y" when the logged-in user has no student entries and "N" otherwise; for
            // example, a user with two entries sends "N".
            if (UserSession.getUser().getStuBeans().size() == 0) {
                isEmpty = true;
            }
            ARouter.getInstance().build("/main/bind").withString("snKey", sn).withString("snState", isEmpty ? "Y" : "N")
                    .withBoolean("toBindSchool", toBindSchool).withString("iccid", iccid).navigation(this, 1002);
            // Both branches keep this screen open, so the bind's 1002 result comes back here.
        } else {
            // Same snState rule as above; this route also carries name and idCar so the
            // verification screen receives what the user typed.
            boolean isEmpty = false;
            if (UserSession.getUser().getStuBeans().size() == 0) {
                isEmpty = true;
            }
            ARouter.getInstance().build("/main/id_au").withString("sn", sn).withString("snState", isEmpty ? "Y" : "N")
                    .withBoolean("toBindSchool", toBindSchool).withString("name", name).withString("idCar", idCar)
                    .withString("iccid", iccid)
                    .navigation(this, 1002);
        }
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void dismissDialog() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes are 1000 for the SN scan and 1001 for the ICCID scan, which both return
        // "codedContent". 1002 is shared by the ID card screen (with data) and both routes (without).
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // A cancelled scan or one with no data leaves the field untouched.
            if (data != null) {
                String result = data.getStringExtra("codedContent");
                snEdit.setText(result);
            }
        } else if (requestCode == 1001 && resultCode == RESULT_OK) {
            if (data != null) {
                String result = data.getStringExtra("codedContent");
                iccidEdit.setText(result);
            }
        } else if (requestCode == 1002 && resultCode == RESULT_OK && data != null) {
            if (data != null) {
                // The ID card screen returns a JSON string under "idCar", and only its
                // "cardNumber" goes into the field. A parse error or a missing key is logged and
                // the field keeps its text.
                String idCar = data.getStringExtra("idCar");
                try {
                    JSONObject jsonObject = new JSONObject(idCar);
                    String cardNumber = jsonObject.getString("cardNumber");
                    this.idCarEdit.setText(cardNumber);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            // Reached only when data is null, because any non-null OK result for 1002 is taken by
            // the branch above. Success is passed to the caller and the screen closes.
            setResult(RESULT_OK);
            finish();
            // When this screen was opened with canBack false, the main route opens after
            // finishing, so the user lands there.
            if (!canBack) {
                ARouter.getInstance().build("/main/main").navigation();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Takes a snapshot of all four inputs first, then validates in order: SN, name, ICCID, ID
        // number. The first empty one shows its toast and stops, so an empty SN hides the other
        // messages. The snapshot fields are updated even when validation fails.
        if (view.getId() == R.id.tv_go) {
            sn = snEdit.getText().toString();
            name = nameEdit.getText().toString();
            idCar = this.idCarEdit.getText().toString();
            iccid = iccidEdit.getText().toString();
            if (TextUtils.isEmpty(sn)) {
                ToastUtils.showLong("请输入SN号");
                return;
            }
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showLong("请输入姓名");
                return;
            }
            if (TextUtils.isEmpty(iccid)) {
                ToastUtils.showLong("请输入ICCID");
                return;
            }
            if (TextUtils.isEmpty(idCar)) {
                ToastUtils.showLong("请输入身份证号码");
                return;
            }
            // The check result comes back through the SwitchView callbacks. The ICCID is stored
            // right after the request is sent, without waiting for its outcome.
            presenter.checkSchoolBinding(sn, iccid);
            // 保存记录
            UserSession.saveIccid(iccid);
        } else if (view.getId() == R.id.iv_sn) {
            // The scanner opens only from onGranted, and onDenied is empty, so the other
            // outcome leaves the screen as it is. The album is hidden, so only camera scans come
            // back.
            PermissionRequester.getInstance().requestPermission(Manifest.permission.CAMERA, new PermissionCallback() {
                @Override
                public void onGranted(PermissionResult permissionResult) {
                    Intent intent1 = new Intent(DeviceBindingActivity.this, CaptureActivity.class);
                    ZxingConfig config1 = new ZxingConfig();
                    config1.setShowAlbum(false);//是否显示相册
                    intent1.putExtra("zxingConfig", config1);
                    startActivityForResult(intent1, 1000);
                }

                @Override
                public void onDenied(PermissionResult permissionResult) {

                }
            });
        } else if (view.getId() == R.id.ic_id) {
            // The ID card capture uses request code 1002, so its result shares the 1002 branch
            // with the route results and is told apart by carrying data.
            PermissionRequester.getInstance().requestPermission(Manifest.permission.CAMERA, new PermissionCallback() {
                @Override
                public void onGranted(PermissionResult permissionResult) {
                    Intent intent1 = new Intent(DeviceBindingActivity.this, IdCarActivity.class);
                    startActivityForResult(intent1, 1002);
                }

                @Override
                public void onDenied(PermissionResult permissionResult) {

                }
            });
        } else if (view.getId() == R.id.ic_iccid) {
            // Same scanner setup as the SN icon, but request code 1001 sends the scanned text to
            // the ICCID field.
            PermissionRequester.getInstance().requestPermission(Manifest.permission.CAMERA, new PermissionCallback() {
                @Override
                public void onGranted(PermissionResult permissionResult) {
                    Intent intent1 = new Intent(DeviceBindingActivity.this, CaptureActivity.class);
                    ZxingConfig config1 = new ZxingConfig();
                    config1.setShowAlbum(false);//是否显示相册
                    intent1.putExtra("zxingConfig", config1);
                    startActivityForResult(intent1, 1001);
                }

                @Override
                public void onDenied(PermissionResult permissionResult) {

                }
            });
        }
    }
}
