// Stand-in for MiPush's PushMessageReceiver (not served; outside service): deliver() hands a message to the app's receiver.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.Serializable;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    /** deliver 的 type：透传消息、通知到达、通知点击（MiPushMessage），命令结果、注册结果（MiPushCommandMessage） */
    public static final String PASS_THROUGH = "pass_through";
    public static final String ARRIVED = "arrived";
    public static final String CLICKED = "clicked";
    public static final String COMMAND = "command";
    public static final String REGISTER = "register";

    private static final String EXTRA_TYPE = "mipush_type";
    private static final String EXTRA_MESSAGE = "mipush_message";

    @Override
    public void onReceive(Context context, Intent intent) {
        // An unknown type is ignored, and a message of the wrong class fails the cast.
        String type = intent.getStringExtra(EXTRA_TYPE);
        Serializable message = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (PASS_THROUGH.equals(type)) {
            onReceivePassThroughMessage(context, (MiPushMessage) message);
        } else if (ARRIVED.equals(type)) {
            onNotificationMessageArrived(context, (MiPushMessage) message);
        } else if (CLICKED.equals(type)) {
            onNotificationMessageClicked(context, (MiPushMessage) message);
        } else if (COMMAND.equals(type)) {
            onCommandResult(context, (MiPushCommandMessage) message);
        } else if (REGISTER.equals(type)) {
            onReceiveRegisterResult(context, (MiPushCommandMessage) message);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    /** 推送给 App 在清单里声明的接收器 */
    public static void deliver(Context context, String type, Serializable message) {
        Intent intent = new Intent().putExtra(EXTRA_TYPE, type).putExtra(EXTRA_MESSAGE, message);
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
            if (info.receivers == null) {
                return;
            }
            // No broadcast is sent: each manifest receiver extending this class is built with its
            // no-argument constructor and run at once on the caller's thread. A receiver class
            // that cannot be loaded or built becomes an IllegalStateException.
            for (ActivityInfo receiverInfo : info.receivers) {
                Class<?> receiverType = Class.forName(receiverInfo.name);
                if (PushMessageReceiver.class.isAssignableFrom(receiverType)) {
                    ((PushMessageReceiver) receiverType.getDeclaredConstructor().newInstance()).onReceive(context, intent);
                }
            }
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
