/*
 * Broadcast receiver whose onReceive ignores every intent it gets.
 */
package com.jaldezo.library_base.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
