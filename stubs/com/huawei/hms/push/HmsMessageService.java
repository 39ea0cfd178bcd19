// Stand-in for HMS push's HmsMessageService (not served; outside service): deliver() hands a message to the app's service.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

public class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onDeletedMessages() {
    }

    public void onMessageSent(String msgId) {
    }

    public void onNewToken(String token) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    /** 推送一条消息给 App 在清单里声明的推送服务 */
    public static void deliver(Context context, RemoteMessage message) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services == null) {
                return;
            }
            for (ServiceInfo serviceInfo : info.services) {
                Class<?> type = Class.forName(serviceInfo.name);
                if (HmsMessageService.class.isAssignableFrom(type)) {
                    // Each matching manifest service is built by reflection and run on the
                    // caller's thread through onCreate, onMessageReceived and onDestroy, whereas
                    // the real service is started by the system.
                    HmsMessageService service = (HmsMessageService) type.getDeclaredConstructor().newInstance();
                    service.attachBaseContext(context.getApplicationContext());
                    service.onCreate();
                    service.onMessageReceived(message);
                    service.onDestroy();
                }
            }
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
