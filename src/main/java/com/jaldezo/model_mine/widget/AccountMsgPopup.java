/*
 * Centered popup that shows the account's name, mobile number and password, and can save a
 * screenshot of them. The constructor copies the values out of a UserBean, and onCreate writes
 * them into the text views after their labels. The save button asks for storage permission before
 * capturing the hosting Activity's screen and writing it through ImageSaver.
 */
package com.jaldezo.model_mine.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.jraska.falcon.Falcon;
import com.lxj.xpopup.core.CenterPopupView;
import com.jaldezo.library_base.bean.UserBean;
import com.jaldezo.model_mine.R;

import app.permission.PermissionRequester;
import app.permission.callback.PermissionCallback;
import app.permission.result.PermissionResult;
import app.util.ImageSaver;

public class AccountMsgPopup extends CenterPopupView implements View.OnClickListener {

    public TextView tvMobile, tvPassword, tvUserName;

    /**
     * mobile and password default to empty so a popup built without a UserBean shows only the
     * labels; userName stays null in that case.
     */
    public String mobile = "", password = "", userName;

    public AccountMsgPopup(@NonNull Context context) {
        super(context);
    }

    public AccountMsgPopup(@NonNull Context context, UserBean userBean) {
        super(context);
        if (userBean != null) {
            mobile = userBean.getMobile();
            password = userBean.getPassword();
            String str = userBean.getAvatarBase64();
            userName = userBean.getName();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.save_tv).setOnClickListener(this);
        findViewById(R.id.close_iv).setOnClickListener(this);
        ConstraintLayout rootLayout = findViewById(R.id.root_layout);

        tvUserName = findViewById(R.id.user_name);
        tvMobile = findViewById(R.id.mobile_tv);
        tvPassword = findViewById(R.id.pwd_tv);
        // String.format with %s prints a null value as the text "null", so a bean with no mobile
        // shows the label followed by "null".
        tvMobile.setText(String.format("%s%s", getResources().getString(R.string.save_account), mobile));
        tvPassword.setText(String.format("%s%s", getResources().getString(R.string.save_pwd), password));
        tvUserName.setText(userName);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_account;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.save_tv) {
            // The capture happens only in onGranted. onDenied only shows the allow_permissions
            // toast.
            PermissionRequester.getInstance().requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionCallback() {
                @Override
                public void onDenied(PermissionResult result) {
                    ToastUtils.showShort(getResources().getString(R.string.allow_permissions));
                }

                @Override
                public void onGranted(PermissionResult result) {
                    // The context is cast to Activity, so the popup must be created with an
                    // Activity context. The file name carries the mobile value, so mobile "123"
                    // gives "mobile_123.jpg".
                    saveImage(getContext(), Falcon.takeScreenshotBitmap((Activity) getContext()), String.format("mobile_%s.jpg", mobile));
                }
            });
        } else if (view.getId() == R.id.close_iv) {
            dismiss();
        }
    }

    /**
     * Returns the path from ImageSaver. An empty or null path counts as failure and shows the
     * save_pic_fail toast; any other path shows save_pic.
     */
    public final String saveImage(Context context, Bitmap bitmap, String name) {
        String path = ImageSaver.saveImage(context, bitmap, name);
        if (!TextUtils.isEmpty(path)) {
            ToastUtils.showShort(getResources().getString(R.string.save_pic));
        } else {
            ToastUtils.showShort(getResources().getString(R.string.save_pic_fail));
        }
        return path;
    }

}
