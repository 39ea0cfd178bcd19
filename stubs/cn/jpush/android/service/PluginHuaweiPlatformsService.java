// Stand-in for the JPush SDK's Huawei channel plug-in: hands an HMS message on to JPush.
package cn.jpush.android.service;

import com.huawei.hms.push.RemoteMessage;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/**
 * This is a plain class here. In the JPush SDK this service extends the HMS HmsMessageService, so
 * HMS calls these methods itself.
 */
public class PluginHuaweiPlatformsService {
    public void onMessageReceived(RemoteMessage message) {
        if (message.getNotification() == null) {
            return;
        }
        NotificationMessage arrived = new NotificationMessage();
        arrived.notificationTitle = message.getNotification().getTitle();
        arrived.notificationContent = message.getNotification().getBody();
        arrived.notificationExtras = message.getData();
        JPushInterface.deliver(application(), arrived);
    }

    private static android.content.Context application() {
        try {
            return (android.content.Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void onDeletedMessages() {
    }

    public void onMessageSent(String msgId) {
    }

    public void onNewToken(String token) {
    }

    public void onSendError(String msgId, Exception exception) {
    }
}
