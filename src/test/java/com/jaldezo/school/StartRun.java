package com.jaldezo.school;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.viewpager.widget.ViewPager;

import com.jaldezo.model_main.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: runs the app in its host from SplashActivity against the server replacement,
 * printing each screen that opens and saving a PNG of it. The host taps nothing by itself; the
 * user's taps and input, if any, are given in start.actions (tap:ID type:ID=TEXT swipe:ID
 * seek:ID=PROGRESS back); the SMS codes the server sends are printed as the user's phone shows them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {
    private final File dir = new File(System.getProperty("start.dir", "target/start"));
    private int shot;
    private String lastSms;
    private final Map<Activity, ShadowActivity.IntentForResult> callers = new HashMap<>();
    private final Map<Activity, Activity> opener = new HashMap<>();

    public static void main(String[] args) {
        System.exit(new JUnitCore().run(StartRun.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Host host = new Host();
        System.out.println("server replacement at " + host.server.url());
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
        Host.idle(1500);
        // a screen opened for a result hands it back to its caller when it closes
        if (top.isFinishing() && callers.containsKey(top)) {
            ShadowActivity.IntentForResult call = callers.get(top);
            Activity caller = opener.remove(top);
            callers.remove(top);
            shadowOf(caller).receiveResult(call.intent, shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
            top = caller;
            Host.idle(1500);
        }
        ShadowActivity.IntentForResult forResult = shadowOf(top).getNextStartedActivityForResult();
        Activity next = host.follow();
        if (next != null) {
            if (forResult != null && forResult.intent.getComponent().getClassName().equals(next.getClass().getName())) {
                callers.put(next, forResult);
                opener.put(next, top);
            }
            top = next;
            Host.idle(1500);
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

    private static void act(Activity top, String action) {
        String[] parts = action.split(":", 2);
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
                ((EditText) view).setText(text);
                break;
            case "seek":
                SeekBar bar = (SeekBar) view;
                SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
                listener.onStartTrackingTouch(bar);
                bar.setProgress(Integer.parseInt(text));
                listener.onStopTrackingTouch(bar);
                break;
            case "swipe":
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

    private static View find(Activity top, String idName) {
        int id = top.getResources().getIdentifier(idName, "id", top.getPackageName());
        View view = Host.view(top, id);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + top.getClass().getSimpleName());
        }
        return view;
    }
}
