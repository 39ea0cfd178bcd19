package com.jaldezo.school;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.service.notification.StatusBarNotification;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.Marker;
import com.luck.picture.lib.PictureSelector;
import com.shouzhong.scanner.ScannerView;
import com.yzq.zxinglibrary.android.CaptureActivity;

import com.jaldezo.model_main.MainTestAccess;
import com.jaldezo.model_main.ui.DragImageCodeActivity;
import com.jaldezo.model_main.ui.SplashActivity;

import app.util.AppUpdater;
import app.util.PrefStore;
import app.util.UserSession;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs the app in its host from SplashActivity against the server replacement,
 * printing each screen that opens and saving a PNG of it. The host taps nothing by itself; the
 * user's taps and input, if any, are given in start.actions (tap:ID type:ID=TEXT swipe:ID (a pager, or a row's swipe menu)
 * seek:ID=PROGRESS row:TEXT slide back); the SMS codes the server sends are printed as the user's phone
 * shows them, and type:ID=$sms types the last one.
 * What the user shows the devices' stand-ins is given the same way: scan:CODE (the QR code the camera
 * sees; the camera is allowed), idcard:TEXT (the ID card it reads), pick:FILE,FILE (what the gallery
 * or camera returns); badge:SN=LAT,LNG is what a badge publishes to the message broker (its position).
 * Outside the app's views: marker:TEXT taps the shown map's marker whose icon, title or snippet shows TEXT
 * (marker:N the N-th), notification:TEXT opens the shown notification with that title or text, relaunch
 * closes the app and starts it again (stored data and server kept); apps:PKG,PKG are the apps the device
 * has, push:TAG=TYPE,TITLE,CONTENT[,ID] the server's push to a tag, version:NAME the version it offers.
 * Shown notifications and what the app opens outside itself are printed too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {
    private final File dir = new File(System.getProperty("start.dir", "target/start"));
    private int shot;
    private String lastSms;
    private int routesSeen;
    private final Map<Activity, ShadowActivity.IntentForResult> callers = new HashMap<>();
    private final Map<Activity, Activity> opener = new HashMap<>();
    private Host host;
    private int outsideSeen;
    private final java.util.Set<Notification> notified = new java.util.HashSet<>();

    public static void main(String[] args) {
        System.exit(new JUnitCore().run(StartRun.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Host host = new Host();
        this.host = host;
        System.out.println("server replacement at " + host.server.url());
        if (Broker.installed()) {
            System.out.println(Broker.ensure() ? "message broker at 127.0.0.1:5672" : "message broker did not start");
        }
        Activity top = host.launch(SplashActivity.class);
        top = settle(host, top);
        for (String action : System.getProperty("start.actions", "").trim().split("\\s+")) {
            if (action.isEmpty()) {
                continue;
            }
            System.out.println("-- user: " + action);
            act(top, action);
            top = settle(host, top);
        }
        host.stop();
    }

    private Activity settle(Host host, Activity top) throws Exception {
        pass();
        top = handBack(host, top);
        ShadowActivity.IntentForResult forResult = null;
        for (ShadowActivity.IntentForResult started; (started = shadowOf(top).getNextStartedActivityForResult()) != null; ) {
            if (fileChooser(top, started)) {
                continue;
            }
            if (started.requestCode >= 0) {
                forResult = started;
            }
        }
        Activity next = host.follow();
        if (next != null) {
            if (forResult != null && forResult.intent.getComponent().getClassName().equals(next.getClass().getName())) {
                callers.put(next, forResult);
                opener.put(next, top);
            }
            top = next;
            pass();
            top = handBack(host, top);
        }
        // a route whose screen is not in this build
        java.util.List<ShadowLog.LogItem> routes = ShadowLog.getLogsForTag("ARouter");
        for (ShadowLog.LogItem item : routes.subList(routesSeen, routes.size())) {
            System.out.println("-- app: " + item.msg);
        }
        routesSeen = routes.size();
        for (Intent intent : host.outside.subList(outsideSeen, host.outside.size())) {
            System.out.println("-- app opens outside: " + (intent.getData() != null ? intent.getData() + (intent.getType() != null ? " " + intent.getType() : "") : intent.getAction()));
        }
        outsideSeen = host.outside.size();
        for (Notification n : shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications()) {
            if (notified.add(n)) {
                System.out.println("-- notification: " + n.extras.getString(Notification.EXTRA_TITLE) + ": " + n.extras.getString(Notification.EXTRA_TEXT));
            }
        }
        JsonObject sms = host.server.lastRequest("api/member/sendSmsCode");
        if (sms != null && sms.has("mobile")) {
            String phone = sms.get("mobile").getAsString();
            String code = host.server.lastSmsCode(phone);
            if (code != null && !code.equals(lastSms)) {
                lastSms = code;
                System.out.println("-- SMS to " + phone + ": " + code);
            }
        }
        String name = top.getClass().getSimpleName();
        System.out.println("== screen " + name + (top.isFinishing() ? " (finished)" : "") + ": " + Host.texts(top));
        Host.screenshot(top, new File(dir, String.format("%02d-%s.png", ++shot, name)));
        return top;
    }

    /** 1.5 s pass: the server answers and the app's delayed work (popups closing, timers) runs. */
    private static void pass() {
        Host.idle(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    /** A screen opened for a result hands it back to its caller when it closes (and so on down); a
     * closed screen shows the one below it. */
    private Activity handBack(Host host, Activity top) {
        while (top.isFinishing() && callers.containsKey(top)) {
            ShadowActivity.IntentForResult call = callers.remove(top);
            Activity caller = opener.remove(top);
            if (!caller.isFinishing()) { // a caller that has closed gets no result
                shadowOf(caller).receiveResult(call.intent, shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
            }
            top = caller;
            pass();
        }
        for (int i = host.opened.size() - 1; top.isFinishing() && i >= 0; i--) {
            if (!host.opened.get(i).isFinishing()) {
                top = host.opened.get(i);
            }
        }
        return top;
    }

    private void act(Activity top, String action) {
        String[] parts = action.split(":", 2);
        if (outside(top, parts[0], parts.length > 1 ? parts[1] : "")) {
            return;
        }
        if (parts.length > 1 && device(parts[0], parts[1])) {
            return;
        }
        if (parts[0].equals("slide")) { // the user slides the piece onto the gap they see
            DragImageCodeActivity drag = (DragImageCodeActivity) top;
            Host.waitFor(() -> drag.captchaView.created, 5000);
            Host.slide(drag, drag.captchaView.puzzleX);
            return;
        }
        if (parts[0].equals("row")) {
            row(top, parts[1]);
            return;
        }
        String target = parts.length > 1 ? parts[1] : "";
        String text = null;
        if (target.contains("=")) {
            text = target.substring(target.indexOf('=') + 1);
            target = target.substring(0, target.indexOf('='));
        }
        View view = target.isEmpty() ? null : find(top, target);
        switch (parts[0]) {
            case "tap":
                view.performClick();
                break;
            case "type":
                // $sms: the code the user's phone showed
                ((EditText) view).setText("$sms".equals(text) ? lastSms : text);
                break;
            case "seek":
                SeekBar bar = (SeekBar) view;
                SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
                listener.onStartTrackingTouch(bar);
                bar.setProgress(Integer.parseInt(text));
                listener.onStopTrackingTouch(bar);
                break;
            case "swipe":
                if (!(view instanceof ViewPager)) { // a list row: its swipe menu opens
                    Host.swipeLeft(view);
                    break;
                }
                ViewPager pager = (ViewPager) view;
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                break;
            case "back":
                top.onBackPressed();
                break;
            default:
                throw new IllegalArgumentException(action);
        }
    }

    /** What the user shows the camera or picks in the gallery: the devices' stand-ins answer with it. */
    private static boolean device(String kind, String value) {
        switch (kind) {
            case "scan":
                CaptureActivity.scannedCode = value;
                break;
            case "idcard":
                ScannerView.idCardText = value;
                break;
            case "badge": // the badge SN=LAT,LNG publishes its position to the message broker
                try {
                    Broker.publish(value.substring(0, value.indexOf('=')), value.substring(value.indexOf('=') + 1));
                } catch (Exception e) {
                    System.out.println("-- the badge could not publish: " + e);
                }
                return true;
            case "pick":
                PictureSelector.pickedPaths = new ArrayList<>(Arrays.asList(value.split(",")));
                return true;
            default:
                return false;
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return true;
    }

    /** The system file chooser (ACTION_GET_CONTENT) hands back the first file of pick: as the user picks it there. */
    private static boolean fileChooser(Activity top, ShadowActivity.IntentForResult started) {
        if (started.intent.getComponent() != null || !Intent.ACTION_GET_CONTENT.equals(started.intent.getAction())) {
            return false;
        }
        if (PictureSelector.pickedPaths.isEmpty()) { // nothing to pick: the user backs out
            shadowOf(top).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
            return true;
        }
        File file = new File(PictureSelector.pickedPaths.get(0)).getAbsoluteFile();
        System.out.println("-- file chooser: " + file.getName());
        shadowOf(top).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return true;
    }

    /** What the user does outside the app's views (the map, the notification shade, closing the app) and
     * what the device and the school's server have meanwhile. */
    private boolean outside(Activity top, String kind, String value) {
        Application app = RuntimeEnvironment.getApplication();
        switch (kind) {
            case "marker":
                if (!tapMarker(top.getWindow().getDecorView(), value)) {
                    throw new IllegalArgumentException("no marker " + value + " on " + top.getClass().getSimpleName());
                }
                return true;
            case "apps": // installed apps; a map app opens its own links
                for (String pkg : value.split(",")) {
                    MainTestAccess.install(pkg, Map.of("com.baidu.BaiduMap", "baidumap", "com.autonavi.minimap", "androidamap", "com.tencent.map", "qqmap").getOrDefault(pkg, pkg));
                }
                return true;
            case "notification": // the user opens the shown notification with this title or text
                NotificationManager manager = app.getSystemService(NotificationManager.class);
                for (StatusBarNotification shown : manager.getActiveNotifications()) {
                    Notification n = shown.getNotification();
                    if (value.equals(n.extras.getString(Notification.EXTRA_TITLE)) || value.equals(n.extras.getString(Notification.EXTRA_TEXT))) {
                        try {
                            n.contentIntent.send();
                        } catch (PendingIntent.CanceledException e) {
                            throw new IllegalStateException(e);
                        }
                        if ((n.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                            manager.cancel(shown.getTag(), shown.getId());
                        }
                        return true;
                    }
                }
                throw new IllegalArgumentException("no notification " + value);
            case "push": // the school's server pushes TAG=TYPE,TITLE,CONTENT[,ID] to the devices with that tag
                String[] push = value.substring(value.indexOf('=') + 1).split(",");
                JsonObject data = new JsonObject();
                if (push.length > 3) {
                    data.addProperty("id", Integer.parseInt(push[3]));
                }
                host.server.push(value.substring(0, value.indexOf('=')), Integer.parseInt(push[0]), push[1], push[2], data);
                return true;
            case "version": // the server offers this app version
                host.server.offerVersion(value);
                return true;
            case "relaunch": // the app is closed (its stored data kept) and started again from its icon
                host.opened.forEach(Activity::finish);
                host.destroyAll();
                while (host.nextStarted() != null) {
                    // what the closed screens still asked for goes with them
                }
                host.opened.clear();
                callers.clear();
                opener.clear();
                PrefStore.instance = null;
                UserSession.currentUser = null;
                AppUpdater.versionInfo = null;
                host.launch(SplashActivity.class);
                return true;
            default:
                return false;
        }
    }

    /** Taps the marker of the shown map whose icon, title or snippet shows text, else the text-th marker (1 the first). */
    private static boolean tapMarker(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof MapView && view.isShown() && view.getWidth() > 0) {
            AMap map = ((MapView) view).getMap();
            for (Marker marker : map.getMapScreenMarkers()) {
                BitmapDescriptor icon = marker.getOptions().getIcon();
                if (text.equals(marker.getTitle()) || text.equals(marker.getSnippet()) || icon != null && text.equals(icon.text)) {
                    return map.click(marker);
                }
            }
            if (text.matches("\\d+") && Integer.parseInt(text) <= map.markers.size()) {
                return map.click(map.markers.get(Integer.parseInt(text) - 1));
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tapMarker(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Taps the list row or popup item that shows this text. */
    private static void row(Activity top, String text) {
        View view = findText(top.getWindow().getDecorView(), text);
        if (view == null) {
            throw new IllegalArgumentException("no row " + text + " on " + top.getClass().getSimpleName());
        }
        View shown = view;
        while (view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        if (!(view.getParent() instanceof RecyclerView)) { // not a list row: the nearest tappable view (a tab)
            view = shown;
            while (!view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
        }
        view.performClick();
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view with this id on the page the screen shows (a pager's other pages passed over). */
    private static View onScreen(View view, int id, int width) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        if (view.getId() == id && at[0] >= 0 && at[0] < width) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = onScreen(((ViewGroup) view).getChildAt(i), id, width);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(Activity top, String idName) {
        int id = top.getResources().getIdentifier(idName, "id", top.getPackageName());
        View decor = top.getWindow().getDecorView();
        View view = onScreen(decor, id, decor.getWidth());
        if (view == null) {
            view = Host.view(top, id);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + top.getClass().getSimpleName());
        }
        return view;
    }
}
