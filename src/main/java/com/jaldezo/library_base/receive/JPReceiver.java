package com.jaldezo.library_base.receive;

import android.app.Notification;
import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.JsonObject;
import com.jaldezo.library_base.bean.EventBean;

import app.util.CommonUtils;
import app.util.JsonUtils;
import app.util.PrefStore;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles JPush callbacks and turns them into EventBus events. Static helpers add or clear tags
 * with fixed sequence numbers. When a tag result arrives, the sequence tells which request it
 * belongs to. A notification arriving posts one fixed event. A notification being opened is read
 * through its msg_type extra. The result is either saved for later, when the app is not on top, or
 * posted to EventBus right away. Callbacks the app does not handle go unchanged to the JPush base
 * class.
 */
public class JPReceiver extends JPushMessageReceiver {
    public static final String logTag = JPReceiver.class.getCanonicalName();

    /**
     * 批量添加用户标签
     */
    public static void addTags(Context context, int sequence, String[] tags) {
        // The tags go into a set, so duplicate tags in the array are sent only once.
        Set<String> stringSet = new HashSet<>(Arrays.asList(tags));
        JPushInterface.addTags(context, sequence, stringSet);
    }

    public static void addDefaultTags(Context context, String[] tags) {
        // Sequence 5 is the number onTagOperatorResult checks, so only tag adds made through this
        // method post the success or failure event.
        addTags(context, 5, tags);
    }

    public static void cleanTags(Context context, int sequence) {
        JPushInterface.cleanTags(context, sequence);
    }

    public static void cleanDefaultTags(Context context) {
        // Sequence 7 is not checked in onTagOperatorResult, so clearing tags posts no event.
        cleanTags(context, 7);
    }

    @Override
    public Notification getNotification(Context context, NotificationMessage message) {
        return super.getNotification(context, message);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage message) {
        super.onAliasOperatorResult(context, message);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
        super.onCheckTagOperatorResult(context, message);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage message) {
        super.onCommandResult(context, message);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        super.onConnected(context, isConnected);
    }

    @Override
    public void onInAppMessageArrived(Context context, NotificationMessage message) {
        super.onInAppMessageArrived(context, message);
    }

    @Override
    public void onInAppMessageClick(Context context, NotificationMessage message) {
        super.onInAppMessageClick(context, message);
    }

    @Override
    public void onMessage(Context context, CustomMessage message) {
        super.onMessage(context, message);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        // Any arriving notification posts event 3007, whatever its content.
        EventBus.getDefault().post(new EventBean(3007));
        Log.e(logTag, "onNotifyMessageArrived: " + message.toString());
        // The parsed extras are not used after this line.
        JsonObject jsonObject = JsonUtils.fromJson(message.notificationExtras, JsonObject.class);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        super.onNotifyMessageDismiss(context, message);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.e(logTag, "onNotifyMessageOpened: " + notificationMessage.toString());
        JsonObject jsonObject = JsonUtils.fromJson(notificationMessage.notificationExtras, JsonObject.class);
        // If the extras don't parse or have no msg_type, the default JPush open handling runs
        // instead.
        if (jsonObject == null || !jsonObject.has("msg_type")) {
            super.onNotifyMessageOpened(context, notificationMessage);
            return;
        }
        EventBean msg = null;
        // Maps msg_type strings to event codes. For example, "2" gives 3102. "9", "10" and "11"
        // all give 3109. Any other value leaves msg null.
        switch (jsonObject.get("msg_type").getAsString()) {
            case "0":
                msg = new EventBean(3100);
                break;
            case "1":
                msg = new EventBean(3101);
                break;
            case "2":
                msg = new EventBean(3102);
                break;
            case "3":
                msg = new EventBean(3103);
                break;
            case "4":
                msg = new EventBean(3104);
                // Types 4 to 7 also copy the "json" extra, as a string, into the event's msg
                // field.
                msg.msg = jsonObject.get("json").getAsString();
                break;
            case "5":
                msg = new EventBean(3105);
                msg.msg = jsonObject.get("json").getAsString();
                break;
            case "6":
                msg = new EventBean(3106);
                msg.msg = jsonObject.get("json").getAsString();
                break;
            case "7":
                msg = new EventBean(3107);
                msg.msg = jsonObject.get("json").getAsString();
                break;
            case "8":
                msg = new EventBean(3108);
                break;
            case "9":
            case "10":
            case "11":
                msg = new EventBean(3109);
                break;
        }
        // An unknown msg_type falls back to the default open handling and posts nothing.
        if (msg == null) {
            super.onNotifyMessageOpened(context, notificationMessage);
            return;
        }

        // When the app is not on top, the event is stored through PrefStore so it can be handled
        // later, and the default open handling runs. No event is posted now.
        if (!CommonUtils.isAppOnTop(context)) {
            PrefStore.getInstance().saveNotice(msg);
            super.onNotifyMessageOpened(context, notificationMessage);
        } else {
            if (AppUtils.isAppForeground()) {
                EventBus.getDefault().post(msg);
            } else {
                // The app is on top but not in the foreground, so the default handling runs first
                // and the event is then posted too.
                super.onNotifyMessageOpened(context, notificationMessage);
                EventBus.getDefault().post(msg);
            }
        }
    }

    @Override
    public void onNotifyMessageUnShow(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageUnShow(context, notificationMessage);
    }

    @Override
    public void onPullInAppResult(Context context, JPushMessage message) {
        super.onPullInAppResult(context, message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // Only results for sequence 5, the addDefaultTags request, post an event: error code 0
        // posts 3116 and any other code posts 3115.
        if (jPushMessage.getSequence() == 5) {
            if (jPushMessage.getErrorCode() == 0) {
                // 成功
                EventBus.getDefault().post(new EventBean(3116));
            } else {
                EventBus.getDefault().post(new EventBean(3115));
            }
        }

        super.onTagOperatorResult(context, jPushMessage);
    }
}
