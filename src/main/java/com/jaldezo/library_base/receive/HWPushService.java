/*
 * Receives Huawei HMS push callbacks and hands each one to a JPush Huawei plugin so JPush can
 * process messages from that channel. For messages that carry a notification part, it also posts
 * its own high-importance local notification with a custom sound. Data-only messages only go to
 * the plugin.
 */
package com.jaldezo.library_base.receive;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.service.PluginHuaweiPlatformsService;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.jaldezo.library_base.R;

import java.util.Objects;

public class HWPushService extends HmsMessageService {
    /**
     * Created once in the constructor, so every callback on this service instance goes to the same
     * plugin object.
     */
    public PluginHuaweiPlatformsService huaweiPlugin;
    public HWPushService() {
        huaweiPlugin = new PluginHuaweiPlatformsService();
    }


    @Override
    public void onDeletedMessages() {
        huaweiPlugin.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // The plugin gets every message first, whether or not a local notification follows.
        huaweiPlugin.onMessageReceived(message);
        // 纯数据消息不带通知
        RemoteMessage.Notification remoteNotification = message.getNotification();
        // Data-only messages have a null notification part, so no local notification is posted for
        // them.
        if (remoteNotification != null) {
            showChannelNotification(getApplicationContext(), remoteNotification.getChannelId());
        }
    }

    @Override
    public void onMessageSent(String msgId) {
        huaweiPlugin.onMessageSent(msgId);
    }

    @Override
    public void onNewToken(String token) {
        huaweiPlugin.onNewToken(token);
    }

    @Override
    public void onSendError(String msgId, Exception exception) {
        huaweiPlugin.onSendError(msgId, exception);
    }

    /**
     * Builds the notification, then on API 26 and above creates its channel group and channel and
     * posts it. The channelId argument is not read; the channel is always "high_custom_7".
     */
    public final void showChannelNotification(Context context, String channelId) {
        Objects.requireNonNull(context);
        // The builder's channel id must match the channel created below, or the system will not
        // show the notification on API 26+. setOngoing(true) stops the user from swiping it away.
        Notification notification = new NotificationCompat.Builder(context, "high_custom_7")
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle("你有一条新的消息")
                .setContentText("this is normal notification style")
                .setTicker("notification ticker")
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setOngoing(true)
                .build();

        // Notification channels exist only from API 26, and the notify call also sits inside this
        // branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                NotificationChannelGroup group = new NotificationChannelGroup("high_custom_7", "自定义通知组");
                manager.createNotificationChannelGroup(group);

                NotificationChannel channel = new NotificationChannel("high_custom_7",
                        "SOS求救消息", NotificationManager.IMPORTANCE_HIGH);
                channel.enableLights(true);//显示灯
                channel.enableVibration(true);//开启震动
                // Loads a raw resource by package name and resource id. Android ignores sound and
                // importance changes to a channel that already exists, so this only takes effect
                // the first time the channel is created.
                channel.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.sos_ls), Notification.AUDIO_ATTRIBUTES_DEFAULT);
                manager.createNotificationChannel(channel);
                // A fixed id of 1 means each new notification replaces the one already shown.
                manager.notify(1, notification);
            }
        }
    }
}
