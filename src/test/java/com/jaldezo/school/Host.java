package com.jaldezo.school;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.jaldezo.model_main.ui.DragImageCodeActivity;

import app.http.ApiClient;
import app.util.OssUploader;
import app.util.PrefStore;
import app.util.UserSession;
import server.SchoolServer;

/**
 * The host's part under Robolectric: points the app at the server replacement, launches the
 * activities the app starts, lets the main looper and the server answer, and reads the screen.
 */
public class Host {
    public final SchoolServer server;
    public final List<Activity> opened = new ArrayList<>();

    public Host() {
        server = new SchoolServer().start();
        ApiClient.baseUrl = server.url();
        ApiClient.ClientHolder.instance = new ApiClient();
        OssUploader.ossEndPoint = "http://127.0.0.1:" + server.port();
        OssUploader.fileHost = server.url();
        OssUploader.ossClient = null;
        PrefStore.instance = null;
        UserSession.currentUser = null;
    }

    public void stop() {
        server.stop();
    }

    public <T extends Activity> T launch(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        opened.add(activity);
        idle(200);
        return activity;
    }

    public <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Launches what the app asked to start since the last call (from any activity or the application); returns the newest, or null. */
    @SuppressWarnings("unchecked")
    public Activity follow() {
        Activity last = null;
        while (true) {
            Intent intent = nextStarted();
            if (intent == null) {
                return last;
            }
            try {
                last = launch((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public Intent nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        for (int i = opened.size() - 1; intent == null && i >= 0; i--) {
            intent = shadowOf(opened.get(i)).getNextStartedActivity();
        }
        return intent;
    }

    /** Class names of all activities started since the last look. */
    public List<String> startedNames() {
        List<String> names = new ArrayList<>();
        for (Intent intent; (intent = nextStarted()) != null; ) {
            names.add(intent.getComponent().getClassName());
        }
        return names;
    }

    public static void idle(long ms) {
        waitFor(() -> false, ms);
    }

    /** Idles the main looper until the condition holds or the time is up. */
    public static boolean waitFor(BooleanSupplier done, long timeoutMs) {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** The texts the user sees: shown TextViews of the window, popups included. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The shown view with this id, popups included (a hidden one of the same id is passed over). */
    public static View view(Activity activity, int id) {
        return find(activity.getWindow().getDecorView(), id);
    }

    private static View find(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void tap(Activity activity, int id) {
        view(activity, id).performClick();
        idle(100);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) view(activity, id)).setText(text);
    }

    /** The user slides the captcha's piece to x (the seek bar is offset by 20, as the screen sets it). */
    public static void slide(DragImageCodeActivity drag, int x) {
        SeekBar.OnSeekBarChangeListener listener = shadowOf(drag.seekBar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(drag.seekBar);
        drag.seekBar.setProgress(x - 20);
        listener.onStopTrackingTouch(drag.seekBar);
        idle(100);
    }

    /** The slide check the caller opened for a result: solved on the real screen, its result handed back. */
    public void passSlideCheck(Activity caller) {
        ShadowActivity.IntentForResult sent = shadowOf(caller).getNextStartedActivityForResult();
        DragImageCodeActivity drag = launch(DragImageCodeActivity.class, sent.intent);
        waitFor(() -> drag.captchaView.created, 5000);
        slide(drag, drag.captchaView.puzzleX);
        shadowOf(caller).receiveResult(sent.intent, shadowOf(drag).getResultCode(), shadowOf(drag).getResultIntent());
        idle(200);
    }

    public static boolean shows(Activity activity, String text) {
        return texts(activity).stream().anyMatch(t -> t.contains(text));
    }

    public static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            TextView message = toast.getView().findViewById(android.R.id.message);
            if (message != null) {
                return message.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    public static void screenshot(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
