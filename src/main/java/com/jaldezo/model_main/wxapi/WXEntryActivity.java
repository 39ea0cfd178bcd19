/*
 * Receives WeChat login and share results. onCreate creates the API object and passes the
 * launching intent to handleIntent with this activity as handler. The SDK then calls onResp, which
 * picks a toast text from the error code and response type and finishes the activity on most
 * branches. finish is also called from onPause, onStop and onDestroy. On Android 8.0, a
 * translucent window first has its orientation unlocked by reflection.
 */
package com.jaldezo.model_main.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.jaldezo.model_main.R;
import com.jaldezo.model_main.ui.LoginActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 微信分享、登录
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * 微信Handler
     **/
    public IWXAPI wxApi;
    public SharedPreferences prefs_user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // API 26 上透明 Activity 先解除方向锁定
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isWindowTranslucent()) {
            unlockOrientation();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        initPreferences();

        try {
            // A false result means the SDK did not take the intent, so the activity closes instead
            // of waiting for onResp.
            if (!wxApi.handleIntent(getIntent(), this)) {
                this.finish();
                System.gc();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Unlike the pay entry, a new intent is neither stored with setIntent nor passed to
     * handleIntent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onReq(BaseReq req) {
        req.getType();
    }

    @Override // 微信处理结果回调
    public void onResp(BaseResp resp) {
        String result = "";
        String code = "";
        if (resp instanceof SendAuth.Resp){
            SendAuth.Resp wxResp = (SendAuth.Resp) resp;
            code = wxResp.code;
        }

        // Type 1 is handled as login. On success any other type counts as share, but on cancel
        // only types 1 and 2 set a message.
        int type = resp.getType();
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (type == 1) {
                    onLoginSuccess();//登录成功回调
                    result = "微信登录成功";

                } else {
                    result = "微信分享成功";
                    finish();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:

                if (type == 1) {
                    // A cancelled login sends the user back to LoginActivity before this screen
                    // closes.
                    startActivity(new Intent(WXEntryActivity.this, LoginActivity.class));
                    finish();
                    result = "取消了微信登录";
                } else if (type == 2) {
                    result = "取消了微信分享";
                    finish();
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED://-4
                result = "用户拒绝授权";
                break;
            default:
                // Any other code lands here with the code appended, e.g. errCode 5 shows "分享失败5",
                // even for a login response.
                result = "分享失败" + resp.errCode;
                finish();
                break;
        }
        // Runs for every branch, and the toast still shows because finish only schedules closing.
        // A cancel whose type is neither 1 nor 2 leaves result empty, giving a blank toast.
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
    }

    public void onLoginSuccess() {
    }


    @Override
    public void onPause() {
        super.onPause();
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        finish();
    }

    /**
     * 允许透明activity旋转
     */
    public final boolean unlockOrientation() {
        boolean result = false;
        try
        {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            // -1 is ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, which drops any fixed
            // orientation.
            o.screenOrientation = -1;
            field.setAccessible(false);
            // Becomes true only if every reflective step succeeded; any exception leaves it false.
            result = true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 判断当前activity背景是否透明
     */
    public final boolean isWindowTranslucent()
    {
        boolean result = false;
        try
        {
            // Loads the framework's internal Window attribute array so the theme's translucency
            // flags can be read.
            Class<?> styleable = Class.forName("com.android.internal.R$styleable");
            Field field = styleable.getField("Window");
            int[] values = (int[]) field.get(null);
            TypedArray styled = obtainStyledAttributes(values);
            try {
                Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating",TypedArray.class);
                method.setAccessible(true);
                result = (Boolean) method.invoke(null, styled);
                method.setAccessible(false);
            } finally {
                // Recycled in finally so the TypedArray is released even when the reflective call
                // throws.
                styled.recycle();
            }
        }
        catch (Exception e)
        {
            // Any failure reports false, so onCreate skips the orientation unlock.
            e.printStackTrace();
        }
        return result;
    }

    // 初始化 SharedPreferences
    public final void initPreferences() {
        // 初始化账户信息存储空间
        getSharedPreferences("User_accounts",
                MODE_PRIVATE);
        // 初始化系统设置存储空间
        prefs_user = this.getSharedPreferences("UserSetting",
                MODE_PRIVATE);
        prefs_user.edit();
    }


}
