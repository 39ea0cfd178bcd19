// Stand-in for the JPush SDK (a push service, not rebuilt): it keeps the tags the app sets, and
// deliver() does the SDK's part when a push arrives: the app's JPushMessageReceiver hears it and a
// notification shows whose tap goes to that receiver's onNotifyMessageOpened. The activity declared
// for NOTIFICATION_OPENED (openIntent, the message as "JMessageExtra") is the vendor channels' tap.
package cn.jpush.android.api;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationCompat;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final Set<String> tags = Collections.synchronizedSet(new LinkedHashSet<>());
    public static int badgeNumber;
    public static String lastOpenedMsgId;
    private static int nextId = 1;

    public static void addTags(Context context, int sequence, Set<String> newTags) {
        tags.addAll(newTags);
    }

    public static void cleanTags(Context context, int sequence) {
        tags.clear();
    }

    public static void setBadgeNumber(Context context, int number) {
        badgeNumber = number;
    }

    public static void reportNotificationOpened(Context context, String msgId, byte romType) {
        lastOpenedMsgId = msgId;
    }

    /** A push arrives for this device: the app's receivers hear it and its notification shows. */
    public static synchronized void deliver(Context context, NotificationMessage message) {
        Context app = context.getApplicationContext();
        for (JPushMessageReceiver receiver : receivers(app)) {
            receiver.onNotifyMessageArrived(app, message);
        }
        int id = nextId++;
        if (message.msgId == null) {
            message.msgId = String.valueOf(id);
        }
        // the tap: a broadcast to the app's receiver, which JPushMessageReceiver.onReceive turns into onNotifyMessageOpened
        Intent open = new Intent(ACTION_NOTIFICATION_OPENED).setClass(app, receivers(app).get(0).getClass())
                .putExtras(openIntent(app, message.msgId, message.notificationTitle, message.notificationContent,
                        message.notificationExtras));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("jpush", "推送消息", NotificationManager.IMPORTANCE_HIGH));
        manager.notify(id, new NotificationCompat.Builder(app, "jpush")
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(message.notificationTitle)
                .setContentText(message.notificationContent)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(app, id, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build());
    }

    /** The intent a tapped notification sends: the app's NOTIFICATION_OPENED activity with the message. */
    public static Intent openIntent(Context context, String msgId, String title, String content, String extras) {
        JSONObject data = new JSONObject();
        try {
            data.put("msg_id", msgId).put("rom_type", 0).put("n_title", title).put("n_content", content)
                    .put("n_extras", extras);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return new Intent(ACTION_NOTIFICATION_OPENED).setPackage(context.getPackageName())
                .putExtra("JMessageExtra", data.toString()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** The app's JPushMessageReceiver subclasses, as its manifest declares them. */
    public static java.util.List<JPushMessageReceiver> receivers(Context context) {
        java.util.List<JPushMessageReceiver> out = new java.util.ArrayList<>();
        try {
            ActivityInfo[] declared = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS).receivers;
            for (ActivityInfo info : declared == null ? new ActivityInfo[0] : declared) {
                Class<?> type = Class.forName(info.name);
                if (JPushMessageReceiver.class.isAssignableFrom(type)) {
                    out.add((JPushMessageReceiver) type.getDeclaredConstructor().newInstance());
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }
}
