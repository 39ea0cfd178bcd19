package com.jaldezo.school;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.jaldezo.model_main.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command: runs the app in its host from SplashActivity against the server replacement,
 * printing each screen that opens and saving a PNG of it. The host taps nothing by itself; the
 * user's taps and input, if any, are given in start.actions (tap:ID type:ID=TEXT swipe:ID back).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {
    private final File dir = new File(System.getProperty("start.dir", "target/start"));
    private int shot;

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
        Activity next = host.follow();
        if (next != null) {
            top = next;
            Host.idle(1500);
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
