/*
 * Routed activity, reached at "/main/open", that handles a tapped push notification. It reads a
 * JSON payload from the intent data URI, or else from the "JMessageExtra" extra. It opens the main
 * route with the notification's n_extras, then clears the badge and reports the open to JPush with
 * the message id and rom type. An empty payload returns without doing anything.
 */
package com.jaldezo.library_base.receive;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import app.common.AccountManager;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;

@Route(path = "/main/open")
public class OpenClickActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleOpenClick();
    }

    public final void handleOpenClick() {
        String data = null;
        if (getIntent().getData() != null) {
            data = getIntent().getData().toString();
        }
        // The extra is read only when the data URI is missing or empty.
        if (TextUtils.isEmpty(data) && getIntent().getExtras() != null) {
            data = getIntent().getExtras().getString("JMessageExtra");   //通知附加消息
        }

        Log.e("OpenClickActivity", "handleOpenClick: " + data);

        if (TextUtils.isEmpty(data)) {
            return;
        }

        try {
            JSONObject jsonData = new JSONObject(data);
            String msgId = jsonData.optString("msg_id");
            // optInt returns 0 when "rom_type" is missing. The value is cast to byte because
            // reportNotificationOpened takes a byte.
            byte type = (byte) jsonData.optInt("rom_type");
            String title = jsonData.optString("n_title");
            String content = jsonData.optString("n_content");
            String json = jsonData.optString("n_extras");

            // Navigation happens before the badge reset and report. Because openMainPage calls
            // finish, those later calls run on an activity that is already finishing.
            openMainPage(json);

            JPushInterface.setBadgeNumber(this, 0);
            JPushInterface.reportNotificationOpened(this, msgId, type);
        } catch (Exception e) {
        }
    }

    public final void openMainPage(String json) {
        // Marks the launch as coming from a notification before navigating, so the main page can
        // read the flag when it opens.
        AccountManager.setNotificationLaunch(true);

        ARouter.getInstance()
                .build("/main/main")
                .withString("msg", json)
                .navigation();

        this.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if this instance is registered, since unregistering something that is
        // not registered is avoided.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
