/*
 * JPush common service subclass. Both overrides pass their arguments straight to the base class,
 * so it behaves just like JCommonService.
 */
package com.jaldezo.library_base.receive;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        return super.bindService(service, conn, flags);
    }

    @Override
    public ComponentName startService(Intent service) {
        return super.startService(service);
    }
}
