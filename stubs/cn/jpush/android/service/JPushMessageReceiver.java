// Stand-in for the JPush SDK's receiver base: the app's receiver overrides the callbacks it needs;
// a tapped JPush notification arrives here as NOTIFICATION_OPENED and becomes onNotifyMessageOpened.
package cn.jpush.android.service;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only a notification-opened broadcast is handled here; the JPush SDK's receiver also
        // turns registration, custom-message and notification-arrival broadcasts into the matching
        // callbacks, which this onReceive never calls.
        if (!JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            return;
        }
        NotificationMessage message = new NotificationMessage();
        try {
            JSONObject data = new JSONObject(intent.getStringExtra("JMessageExtra"));
            message.msgId = data.optString("msg_id");
            message.notificationTitle = data.optString("n_title");
            message.notificationContent = data.optString("n_content");
            message.notificationExtras = data.optString("n_extras");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        onNotifyMessageOpened(context, message);
    }

    public Notification getNotification(Context context, NotificationMessage message) {
        return null;
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onCommandResult(Context context, CmdMessage message) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onInAppMessageArrived(Context context, NotificationMessage message) {
    }

    public void onInAppMessageClick(Context context, NotificationMessage message) {
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    /** The SDK's default: the app's launch screen opens. */
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void onNotifyMessageUnShow(Context context, NotificationMessage message) {
    }

    public void onPullInAppResult(Context context, JPushMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
    }
}
