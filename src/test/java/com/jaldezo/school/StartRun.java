package com.jaldezo.school;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.service.notification.StatusBarNotification;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.Marker;
import com.contrarywind.view.WheelView;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.MonthView;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs the app in its host from SplashActivity against the server replacement,
 * printing each screen that opens (and the dialogs over it) and saving a PNG of it, each new toast and the
 * system screens the app asks for. The host taps nothing by itself; the
 * user's taps and input, if any, are given in start.actions (tap:ID type:ID=TEXT (ID#N the N-th shown, list rows from the top)
 * swipe:ID (a pager, or a row's swipe menu)
 * seek:ID=PROGRESS row:TEXT slide back day:YYYY-MM-DD wheel:ID=VALUE,VALUE.. allow deny refresh:ID end:ID
 * drag:TEXT=TEXT); a view or row not there yet is waited for a few seconds, then the run ends with why
 * and a non-zero exit. The SMS codes the server sends are printed as the user's phone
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
@Config(qualifiers = "w360dp-h780dp") // a common phone's screen
public class StartRun {
    private final File dir = new File(System.getProperty("start.dir", "target/start"));
    private int shot;
    private String lastSms;
    private int routesSeen;
    private int toastsSeen;
    private ShadowActivity.PermissionsRequest answered;
    private final Map<Activity, ShadowActivity.IntentForResult> callers = new HashMap<>();
    private final Map<Activity, Activity> opener = new HashMap<>();
    private Host host;
    private int outsideSeen;
    private final java.util.Set<Notification> notified = new java.util.HashSet<>();

    public static void main(String[] args) {
        org.junit.runner.Result result = new JUnitCore().run(StartRun.class);
        // what stopped the run: an action that found nothing to act on, or a fault
        for (org.junit.runner.notification.Failure failure : result.getFailures()) {
            System.out.println("-- failed: " + (failure.getException() instanceof IllegalArgumentException
                    ? failure.getMessage() : failure.getTrace()));
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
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
        host.closeFinished();
        // a route whose screen is not in this build
        java.util.List<ShadowLog.LogItem> routes = ShadowLog.getLogsForTag("ARouter");
        for (ShadowLog.LogItem item : routes.subList(routesSeen, routes.size())) {
            System.out.println("-- app: " + item.msg);
        }
        routesSeen = routes.size();
        for (Intent intent : host.outside.subList(outsideSeen, host.outside.size())) {
            ShadowActivity.PermissionsRequest asked = shadowOf(top).getLastRequestedPermission();
            System.out.println("-- app opens outside: " + intent.getAction() + " " + (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())
                    && asked != null ? String.join(",", asked.requestedPermissions) : intent.getDataString() + (intent.getType() != null ? " " + intent.getType() : "")));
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
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (Toast toast : toasts.subList(toastsSeen, toasts.size())) {
            System.out.println("-- toast: " + Host.toastText(toast));
        }
        toastsSeen = toasts.size();
        String name = top.getClass().getSimpleName();
        System.out.println("== screen " + name + (top.isFinishing() ? " (finished)" : "") + ": " + Host.texts(top));
        for (View dialog : Host.dialogs(top)) {
            System.out.println("== dialog over it: " + Host.texts(dialog));
        }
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
        if (parts[0].equals("day")) {
            day(top, parts[1]);
            return;
        }
        if (parts[0].equals("drag")) {
            drag(top, parts[1].substring(0, parts[1].indexOf('=')), parts[1].substring(parts[1].indexOf('=') + 1));
            return;
        }
        if (parts[0].equals("allow") || parts[0].equals("deny")) {
            answer(top, parts[0].equals("allow"));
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
            case "wheel": // the wheel with this id, or the wheels in it left to right, turned to these values
                List<WheelView> wheels = new ArrayList<>();
                wheels(view, wheels);
                String[] values = text.split(",");
                for (int k = 0; k < values.length; k++) {
                    turn(wheels.get(k), values[k]);
                }
                break;
            case "refresh": // pulled down from its top; the spinner's animation ends (the host runs no frames of it) and it tells the screen
                Host.drag(view, view.getWidth() / 2f, 10, 0, view.getHeight() * 0.8f, null);
                if (((SwipeRefreshLayout) view).isRefreshing()) {
                    ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(view, "mListener")).onRefresh();
                }
                break;
            case "end": // the list scrolled to its last row
                RecyclerView list = (RecyclerView) view;
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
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

    /** Taps the list row or popup item that shows this text: from the text upwards, the first view that listens. */
    private static void row(Activity top, String text) {
        View view = shownText(top, text);
        boolean inList = false;
        for (View up = view; up.getParent() instanceof View; up = (View) up.getParent()) {
            inList |= up.getParent() instanceof RecyclerView;
        }
        // in a list the row itself at the latest; elsewhere also a view that handles its own taps (a tab)
        while (!view.hasOnClickListeners() && !(inList ? view.getParent() instanceof RecyclerView : view.isClickable())
                && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The shown view with this text, TEXT#N the N-th of them (the user waits a few seconds for it). */
    private static View shownText(Activity top, String text) {
        int n = text.matches(".+#\\d+") ? Integer.parseInt(text.substring(text.lastIndexOf('#') + 1)) : 1;
        String shown = n > 1 || text.endsWith("#1") ? text.substring(0, text.lastIndexOf('#')) : text;
        List<View> found = new ArrayList<>();
        Host.waitFor(() -> {
            found.clear();
            for (View root : roots(top)) {
                Host.findTexts(root, shown, found);
            }
            return found.size() >= n;
        }, 5000);
        if (found.size() < n) {
            throw new IllegalArgumentException("no row " + text + " on " + top.getClass().getSimpleName());
        }
        return found.get(n - 1);
    }

    /** Where the user looks: the dialogs and popup windows over the screen, newest first, then the
     * screen's own layers (a popup over the page first). */
    private static List<View> roots(Activity top) {
        List<View> roots = Host.dialogs(top);
        ViewGroup decor = (ViewGroup) top.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            roots.add(decor.getChildAt(i));
        }
        return roots;
    }

    /** The view that matches on the page the screen shows (a pager's other pages passed over; any place with width -1;
     * list rows only with rows), after skip[0] others that match. */
    private static View onScreen(View view, Predicate<View> match, int width, boolean rows, int[] skip) {
        if (view.getVisibility() != View.VISIBLE || (!rows && view instanceof RecyclerView)) {
            return null;
        }
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        if (match.test(view) && (width < 0 || at[0] >= 0 && at[0] < width) && skip[0]-- == 0) {
            return view;
        }
        if (view instanceof ViewGroup) {
            int count = ((ViewGroup) view).getChildCount();
            for (int k = 0; k < count; k++) {
                // a list's rows from the top; elsewhere the view drawn last (over the others) first
                View found = onScreen(((ViewGroup) view).getChildAt(view instanceof RecyclerView ? k : count - 1 - k), match, width, rows, skip);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The n-th shown view that matches, one outside the lists first (the user waits a few seconds for it). */
    private static View find(Activity top, Predicate<View> match, int n, String what) {
        int width = top.getWindow().getDecorView().getWidth();
        View[] found = new View[1];
        Host.waitFor(() -> {
            for (int pass = 0; pass < 3; pass++) {
                int[] skip = {n - 1};
                for (View root : roots(top)) {
                    if ((found[0] = onScreen(root, match, pass < 2 ? width : -1, pass > 0, skip)) != null) {
                        return true;
                    }
                }
            }
            return false;
        }, 5000);
        if (found[0] == null) {
            throw new IllegalArgumentException("no " + what + " on " + top.getClass().getSimpleName());
        }
        return found[0];
    }

    /** The shown view with this id, ID#N the N-th of them (list rows from the top). */
    private static View find(Activity top, String idName) {
        int n = idName.matches(".+#\\d+") ? Integer.parseInt(idName.substring(idName.lastIndexOf('#') + 1)) : 1;
        int id = top.getResources().getIdentifier(idName.replaceAll("#\\d+$", ""), "id", top.getPackageName());
        return find(top, v -> v.getId() == id, n, "view " + idName);
    }

    /** day:YYYY-MM-DD: the user swipes the shown calendar to that month and taps the day. */
    private static void day(Activity top, String date) {
        CalendarView calendar = (CalendarView) find(top, v -> v instanceof CalendarView, 1, "calendar");
        String[] ymd = date.split("-");
        int year = Integer.parseInt(ymd[0]), month = Integer.parseInt(ymd[1]), day = Integer.parseInt(ymd[2]);
        for (int n = 0; n < 1200 && shownMonth(calendar) != year * 12 + month - 1; n++) {
            if (shownMonth(calendar) < year * 12 + month - 1) {
                calendar.scrollToNext();
            } else {
                calendar.scrollToPre();
            }
        }
        if (shownMonth(calendar) != year * 12 + month - 1) {
            throw new IllegalArgumentException("no month " + year + "-" + month + " on the calendar");
        }
        Host.idle(100);
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1; // the week starts on Sunday
        int rows = (offset + first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH) + 6) / 7;
        View days = find(top, v -> v instanceof MonthView && v.getParent() == calendar, 1, "days");
        int cell = offset + day - 1, width = days.getWidth() / 7, height = days.getHeight() / rows;
        Host.drag(days, cell % 7 * width + width / 2f, cell / 7 * height + height / 2f, 0, 0, null);
    }

    /** The month the calendar shows (year * 12 + month - 1), as its title tells the user. */
    private static int shownMonth(CalendarView calendar) {
        return (int) ReflectionHelpers.getField(calendar, "shownYear") * 12 + (int) ReflectionHelpers.getField(calendar, "shownMonth") - 1;
    }

    private static void wheels(View view, List<WheelView> out) {
        if (view instanceof WheelView && view.getVisibility() == View.VISIBLE) {
            out.add((WheelView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            wheels(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The user taps the wheel's rows above or below its middle until it shows the value there. */
    private static void turn(WheelView wheel, String value) {
        int target = -1;
        for (int i = 0; i < wheel.getAdapter().getItemsCount(); i++) {
            if (value.equals(String.valueOf(wheel.getAdapter().getItem(i)))) {
                target = i;
            }
        }
        if (target < 0) {
            throw new IllegalArgumentException("no " + value + " on the wheel");
        }
        float row = wheel.getHeight() / 5f;
        for (int n = 0; n < 30 && wheel.getCurrentItem() != target; n++) {
            int was = wheel.getCurrentItem();
            Host.drag(wheel, wheel.getWidth() / 2f, wheel.getHeight() / 2f + (target - was) * row, 0, 0, null);
            if (wheel.getCurrentItem() == was) {
                row *= 1.5f;
            } else if (Integer.signum(target - wheel.getCurrentItem()) == -Integer.signum(target - was)) {
                row *= 0.6f; // past it
            }
        }
    }

    /** drag:FROM=TO: the user holds the list row showing FROM and drags it onto the place of the row showing TO. */
    private static void drag(Activity top, String from, String to) {
        View text = shownText(top, from);
        View row = text, target = shownText(top, to);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        while (!(target.getParent() instanceof RecyclerView)) {
            target = (View) target.getParent();
        }
        View held = text;
        while (!held.isLongClickable() && held != row) {
            held = (View) held.getParent();
        }
        float dy = target.getTop() - row.getTop();
        View hold = held;
        Host.drag((View) row.getParent(), row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f, 0,
                dy + Math.signum(dy) * row.getHeight() / 2f, hold::performLongClick);
    }

    /** The permissions the app's manifest declares. */
    private static List<String> declared() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            String[] names = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            return names == null ? List.of() : Arrays.asList(names);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** allow / deny: the user answers the permission request the screen made. */
    private void answer(Activity top, boolean allow) {
        Host.waitFor(() -> shadowOf(top).getLastRequestedPermission() != answered, 5000);
        ShadowActivity.PermissionsRequest asked = shadowOf(top).getLastRequestedPermission();
        if (asked == answered) {
            throw new IllegalArgumentException("no permission request on " + top.getClass().getSimpleName());
        }
        answered = asked;
        int[] results = new int[asked.requestedPermissions.length];
        List<String> declared = declared();
        for (int i = 0; i < results.length; i++) {
            String permission = asked.requestedPermissions[i];
            // the device refuses one the manifest doesn't declare, without asking
            boolean granted = allow && declared.contains(permission);
            if (allow && !granted) {
                System.out.println("-- refused, not in the manifest: " + permission);
            }
            results[i] = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            if (granted) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
            } else {
                shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(permission);
            }
        }
        // the system's answer, as the permission screen returns it
        Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        ReflectionHelpers.callInstanceMethod(Activity.class, top, "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, asked.requestCode), ReflectionHelpers.ClassParameter.from(Intent.class, data));
    }
}
