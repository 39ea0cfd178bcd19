// Stand-in for MMKV (the real one is native code only and can't load on a JVM): the same
// key-value store over the application's SharedPreferences.
package com.tencent.mmkv;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static MMKV defaultInstance;
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Needs no MMKV.initialize call, unlike MMKV, which throws here until it is initialised. The
     * instance is built again whenever the current Application object changes.
     */
    public static synchronized MMKV defaultMMKV() {
        Application app = currentApplication();
        if (defaultInstance == null || defaultInstance.app != app) {
            defaultInstance = new MMKV(app.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
            defaultInstance.app = app;
        }
        return defaultInstance;
    }

    private Application app;

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("MMKV: no application", e);
        }
    }

    public boolean decodeBool(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public int decodeInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public String decodeString(String key, String def) {
        return prefs.getString(key, def);
    }

    public boolean encode(String key, int value) {
        return prefs.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    public void remove(String key) {
        prefs.edit().remove(key).commit();
    }
}
