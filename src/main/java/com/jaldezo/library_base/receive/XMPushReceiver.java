package com.jaldezo.library_base.receive;

import android.content.Context;

import cn.jpush.android.service.PluginXiaomiPlatformsReceiver;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

/**
 * Receives Xiaomi MiPush callbacks: pass-through messages, notification clicks and arrivals,
 * command results and registration results. It forwards each one, with the same arguments, to a
 * JPush Xiaomi plugin, so JPush handles pushes delivered through that channel. It adds no logic of
 * its own.
 */
public class XMPushReceiver extends com.xiaomi.mipush.sdk.PushMessageReceiver {
    /**
     * Final and created in the constructor, so one plugin instance serves every callback on this
     * receiver object.
     */
    public final PluginXiaomiPlatformsReceiver xiaomiPlugin;

    public XMPushReceiver() {
        xiaomiPlugin = new PluginXiaomiPlatformsReceiver();
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        xiaomiPlugin.onReceivePassThroughMessage(context, miPushMessage);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        xiaomiPlugin.onNotificationMessageClicked(context, miPushMessage);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        xiaomiPlugin.onNotificationMessageArrived(context, miPushMessage);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        xiaomiPlugin.onCommandResult(context, miPushCommandMessage);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        xiaomiPlugin.onReceiveRegisterResult(context, miPushCommandMessage);
    }
}
