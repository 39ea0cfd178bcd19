// Stand-in for ARouter (the real one finds its routes by scanning dex files, which finds nothing
// here): the routes are the @Route paths of the activities the manifest declares, and inject runs
// the committed $$ARouter$$Autowired classes.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    private static final ARouter instance = new ARouter();
    private static Application application;
    private Map<String, Class<?>> routes;

    public static void init(Application app) {
        application = app;
        instance.routes = null;
    }

    public static ARouter getInstance() {
        return instance;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    public void inject(Object target) {
        try {
            Class<?> syringe = Class.forName(target.getClass().getName() + "$$ARouter$$Autowired");
            ((ISyringe) syringe.getDeclaredConstructor().newInstance()).inject(target);
        } catch (ClassNotFoundException e) {
            // no @Autowired fields
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * This is always null here; ARouter returns the provider whose route implements the given
     * class.
     */
    public <T> T navigation(Class<? extends T> service) {
        return null;
    }

    /** The activity class that a path opens, or null. */
    public synchronized Class<?> routeOf(String path) {
        if (routes == null) {
            routes = new HashMap<>();
            try {
                ActivityInfo[] activities = application.getPackageManager()
                        .getPackageInfo(application.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
                for (ActivityInfo info : activities) {
                    // an activity-alias names its target
                    Class<?> cls = Class.forName(info.targetActivity != null ? info.targetActivity : info.name);
                    Route route = cls.getAnnotation(Route.class);
                    if (route != null) {
                        routes.put(route.path(), cls);
                    }
                }
            } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return routes.get(path);
    }

    /**
     * No interceptors run here; ARouter passes a postcard that is not on the green channel through
     * its interceptors before it starts anything.
     */
    public Object navigation(Context context, Postcard postcard, int requestCode) {
        Class<?> target = routeOf(postcard.getPath());
        if (target == null) {
            android.util.Log.w("ARouter", "no route for " + postcard.getPath());
            return null;
        }
        Context from = context == null ? application : context;
        Intent intent = new Intent(from, target).putExtras(postcard.getExtras());
        if (postcard.getFlags() != 0) {
            intent.setFlags(postcard.getFlags());
        }
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (requestCode >= 0 && from instanceof Activity) {
            ((Activity) from).startActivityForResult(intent, requestCode);
        } else {
            // The activity starts on the calling thread here, whereas ARouter posts the start to
            // the main thread when it is called from another thread.
            from.startActivity(intent);
        }
        return null;
    }
}
