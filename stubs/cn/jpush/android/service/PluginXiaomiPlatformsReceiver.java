// Stand-in for the JPush SDK's Xiaomi channel plug-in: hands a MiPush message on to JPush (the
// app's receivers hear it; a clicked one opens the NOTIFICATION_OPENED activity).
package cn.jpush.android.service;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/**
 * This is a plain class here. In the JPush SDK this receiver extends MiPush's PushMessageReceiver
 * and is declared in the manifest, so MiPush broadcasts reach it directly.
 */
public class PluginXiaomiPlatformsReceiver {
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        CustomMessage custom = new CustomMessage();
        custom.message = message.getContent();
        for (JPushMessageReceiver receiver : JPushInterface.receivers(context)) {
            receiver.onMessage(context, custom);
        }
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        context.startActivity(JPushInterface.openIntent(context, message.getMessageId(), message.getTitle(),
                message.getDescription(), message.getContent()));
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        NotificationMessage arrived = new NotificationMessage();
        arrived.msgId = message.getMessageId();
        arrived.notificationTitle = message.getTitle();
        arrived.notificationContent = message.getDescription();
        arrived.notificationExtras = message.getContent();
        for (JPushMessageReceiver receiver : JPushInterface.receivers(context)) {
            receiver.onNotifyMessageArrived(context, arrived);
        }
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
