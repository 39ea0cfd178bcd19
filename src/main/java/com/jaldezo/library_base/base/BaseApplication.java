/*
 * Keeps a static handle to the application and sets up shared libraries when the process starts.
 * onCreate stores itself and calls initialize, which sets the same static field, initializes
 * ARouter and the utility libraries, sets the log configuration, and registers lifecycle
 * callbacks. These callbacks push each created activity onto ActivityStack and remove it when it
 * is destroyed, so the stack tracks the activities currently alive. getApplication fails fast when
 * neither path has run.
 */
package com.jaldezo.library_base.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.haibin.calendarview.Calendar;

import app.util.ActivityStack;
import app.util.CommonUtils;
import app.util.LogUtil;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;

import java.util.Objects;

public class BaseApplication extends Application {
    public static Application application;

    /**
     * requireNonNull throws a NullPointerException with this message when neither onCreate nor
     * initialize has stored an application yet.
     */
    public static Application getApplication() {
        Objects.requireNonNull(BaseApplication.application,
            "please inherit BaseApplication or call setApplication.");
        return BaseApplication.application;

    }

    public static Calendar calendar;
    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        initialize(this);
    }

    /**
     * 初始化
     * @param app 拿到的全局application
     */

    public static synchronized void initialize(@NonNull Application app) {
        // initialize can also be called from an Application that does not extend this class;
        // setting the field here makes getApplication work in that case too.
        BaseApplication.application = app;
        ARouter.init(app);
        CommonUtils.init(app);
        Utils.init(app);
        LogUtil.setConfig(6, "SCHOOL");
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Only the created and destroyed callbacks act, so an activity stays on the stack
                // from creation to destruction whatever its visibility.
                ActivityStack.getInstance().push(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }


            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                ActivityStack.getInstance().remove(activity);
            }
        });
    }
}
