package com.jaldezo.school;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.PictureSelector;
import com.shouzhong.scanner.ScannerView;
import com.yzq.zxinglibrary.android.CaptureActivity;

import com.jaldezo.model_main.ui.DragImageCodeActivity;
import com.jaldezo.model_main.ui.SplashActivity;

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

    public static void main(String[] args) {
        System.exit(new JUnitCore().run(StartRun.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Host host = new Host();
        System.out.println("server replacement at " + host.server.url());
        host.systemScreen = intent -> System.out.println("-- app starts a system screen: " + intent.getAction() + " " + intent.getData() + " " + intent.getType());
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
