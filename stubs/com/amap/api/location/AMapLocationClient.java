// Stand-in for the AMap location SDK's AMapLocationClient (location is a device, not rebuilt): on start it reports the location set in fakeLocation to its listeners, once, on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's location is the setting {@link #fakeLocation}; a test or the start command sets it
 * (null: no fix ever arrives).
 */
public class AMapLocationClient {

    /** The location every client reports; defaults to a made-up point in the made-up city 示例市. */
    public static AMapLocation fakeLocation = defaultLocation();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private final Runnable report = this::report;
    private AMapLocationClientOption option;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    private static AMapLocation defaultLocation() {
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(30.27410);
        location.setLongitude(120.15510);
        location.setAccuracy(30f);
        location.setCity("示例市");
        return location;
    }

    /** Adds a listener (a client can have several). */
    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Same as setLocationListener: adds a listener. */
    public void setOnLocationListener(AMapLocationListener listener) {
        setLocationListener(listener);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** The fix is posted to the main thread and reaches every listener then. */
    public void startLocation() {
        started = true;
        mainHandler.removeCallbacks(report);
        mainHandler.post(report);
    }

    /** A fix not yet delivered is dropped. */
    public void stopLocation() {
        started = false;
        mainHandler.removeCallbacks(report);
    }

    /** Stops and forgets the listeners. */
    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private void report() {
        AMapLocation setting = fakeLocation;
        if (!started || setting == null) {
            return;
        }
        for (AMapLocationListener listener : new ArrayList<>(listeners)) {
            AMapLocation fix = new AMapLocation(setting);
            fix.setTime(System.currentTimeMillis());
            listener.onLocationChanged(fix);
        }
    }
}
