package com.jaldezo.school;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.jaldezo.model_main.ui.DragImageCodeActivity;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.services.FileDownloadService;

import app.config2.AppConfig;
import app.http.ApiClient;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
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
    /** What the app started outside itself (other apps, system screens), newest last. */
    public final List<Intent> outside = new ArrayList<>();
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private final List<ServiceController<?>> services = new ArrayList<>();

    public Host() {
        server = new SchoolServer().start();
        ApiClient.baseUrl = server.url();
        ApiClient.ClientHolder.instance = new ApiClient();
        // the object store (OSS) is the same server: PUT /<bucket>/<key>, served back at the same path
        OssUploader.ossEndPoint = "http://127.0.0.1:" + server.port();
        OssUploader.publicBase = server.url() + "example-pic/";
        OssUploader.ossClient = null;
        PrefStore.instance = null;
        UserSession.currentUser = null;
        // the message broker is looked for on this machine; the device has allowed location
        AppConfig.serverIp = "127.0.0.1";
        // the device's player plays the sound files the server serves (their length from the WAV header)
        List<String> sounds = new ArrayList<>();
        server.state(db -> {
            if (db.has("sounds")) {
                db.getAsJsonArray("sounds").forEach(f -> sounds.add(server.url() + "files/" + f.getAsJsonObject().get("name").getAsString()));
            }
            return null;
        });
        sounds.forEach(Host::playable);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // the device's package installer takes the apk files apps hand it
        android.content.IntentFilter apk = new android.content.IntentFilter(Intent.ACTION_VIEW);
        apk.addCategory(Intent.CATEGORY_DEFAULT);
        apk.addDataScheme("content");
        try {
            apk.addDataType("application/vnd.android.package-archive");
            android.content.ComponentName installer = new android.content.ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(installer);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(installer, apk);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        JPushInterface.tags.clear();
        server.pushListener = this::toDevice;
        // the device's HttpURLConnection sends a URL's other characters percent-encoded (UTF-8); the JVM's does not
        FileDownloader.setupOnApplicationOnCreate(RuntimeEnvironment.getApplication())
                .connectionCreator(url -> new FileDownloadUrlConnection(java.net.URI.create(url).toASCIIString()));
        // the service runs in its own process (:filedownloader) on a device, which its onCreate checks for
        org.robolectric.util.ReflectionHelpers.setStaticField(com.liulishuo.filedownloader.util.FileDownloadUtils.class, "isDownloaderProcess", true);
        bindable(FileDownloadService.SeparateProcessService.class);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.liulishuo.filedownloader.util.FileDownloadUtils.class, "isDownloaderProcess", null);
    }

    /** A service the manifest declares, created as the device creates it; a bindService for it gets its binder. */
    private void bindable(Class<? extends Service> cls) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        ServiceController<? extends Service> service = Robolectric.buildService(cls, intent).create();
        services.add(service);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
                intent.getComponent(), service.get().onBind(intent));
    }

    /** Lets the shadow MediaPlayer play this WAV URL for as long as the file lasts. */
    private static void playable(String url) {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            java.nio.ByteBuffer h = java.nio.ByteBuffer.wrap(in.readNBytes(44)).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            int ms = (int) (h.getInt(40) * 1000L / h.getInt(28));
            org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(url),
                    new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(ms, 100));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The push service's last hop: a push for a tag this device carries arrives on it. */
    private void toDevice(JsonObject push) {
        if (!JPushInterface.tags.contains(push.get("tag").getAsString())) {
            return;
        }
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = push.get("title").getAsString();
        message.notificationContent = push.get("content").getAsString();
        message.notificationExtras = push.get("extras").getAsString();
        new Handler(Looper.getMainLooper()).post(() -> JPushInterface.deliver(RuntimeEnvironment.getApplication(), message));
    }

    public void stop() {
        destroyAll();
        services.forEach(ServiceController::destroy);
        server.stop();
    }

    /** Destroys the activities launched so far, newest first (their fragments leave the EventBus). */
    public void destroyAll() {
        idle(300);
        task(null);
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<?> c = controllers.get(i);
            for (Runnable step : new Runnable[]{c::pause, c::stop, c::destroy}) {
                try {
                    step.run();
                } catch (RuntimeException ignored) {
                    // already past this step
                }
            }
        }
        controllers.clear();
    }

    /** The screens the app has finished go through pause, stop and destroy, as on a device (their fragments leave the EventBus). */
    public void closeFinished() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            if (controllers.get(i).get().isFinishing()) {
                controllers.remove(i).close();
            }
        }
    }

    public <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        T activity = controller.get();
        opened.add(activity);
        task(activity);
        idle(200);
        return activity;
    }

    /** The device's task list: the app's task with this screen on top, or none. */
    private static void task(Activity top) {
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.topActivity = top == null ? null : top.getComponentName();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.ActivityManager.class))
                .setTasks(top == null ? List.of() : List.of(task));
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
            android.content.ComponentName target = intent.getComponent() != null ? intent.getComponent()
                    : intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
            if (target == null || !target.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                outside.add(intent); // a system screen or another app (browser, dialer, a map app): not part of the app
                continue;
            }
            try {
                last = launch((Class<Activity>) Class.forName(target.getClassName()), intent);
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

    /** Idles the main looper, its clock keeping pace with real time, until the condition holds or the time is up. */
    public static boolean waitFor(BooleanSupplier done, long timeoutMs) {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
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
        return texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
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

    /** The user taps the notification the push stand-in posted last (JPush's own channel). */
    public static void tapLatestNotification() throws Exception {
        android.app.NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class);
        List<android.app.Notification> shown = shadowOf(manager).getAllNotifications();
        shown.get(shown.size() - 1).contentIntent.send();
        idle(300);
    }

    /** The dialog and popup windows shown over the activity's window, newest first. */
    public static List<View> dialogs(Activity activity) {
        List<View> windows = android.view.WindowManagerGlobal.getInstance().getWindowViews();
        List<View> over = new ArrayList<>();
        int own = windows.indexOf(activity.getWindow().getDecorView());
        for (int i = windows.size() - 1; own >= 0 && i > own; i--) {
            // other screens' windows passed over (a closed screen's window stays in the host)
            if (windows.get(i).isShown() && ((android.view.WindowManager.LayoutParams) windows.get(i).getLayoutParams()).type
                    != android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                over.add(windows.get(i));
            }
        }
        return over;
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

    /** The user taps row position of a list. */
    public static void tapRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        idle(50);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(100);
    }

    /** The user drags a finger leftwards across the view (a swipe menu opens). */
    public static void swipeLeft(View view) {
        drag(view, view.getWidth() * 0.9f, view.getHeight() / 2f, -view.getWidth() * 0.8f, 0, null);
    }

    /** The user puts a finger on the view at (x, y) (holding it there while held runs, if given) and drags it by (dx, dy). */
    public static void drag(View view, float x, float y, float dx, float dy, Runnable held) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        if (held != null) {
            held.run();
        }
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
            if (view.isLayoutRequested()) { // a frame between two moves lays it out again (a dragged list row passes one row a layout)
                view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
                view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            }
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle(100);
    }

    /** The user taps the shown view whose text is text (or its nearest clickable parent). */
    public static void tapText(View root, String text) {
        View v = findText(root, text);
        if (v == null) {
            throw new AssertionError("no text " + text);
        }
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle(300);
    }

    /** The shown TextView under root whose text is text, or null. */
    public static View findText(View view, String text) {
        List<View> found = new ArrayList<>();
        findTexts(view, text, found);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds the shown TextViews under view whose text is text, in reading order. */
    public static void findTexts(View view, String text, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            findTexts(((ViewGroup) view).getChildAt(i), text, found);
        }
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
        return toast == null ? null : toastText(toast);
    }

    /** The toast's text (utilcode's toasts are custom views holding a message TextView). */
    public static String toastText(android.widget.Toast toast) {
        if (toast.getView() != null) {
            TextView message = toast.getView().findViewById(android.R.id.message);
            if (message != null) {
                return message.getText().toString();
            }
        }
        return org.robolectric.util.ReflectionHelpers.getField(shadowOf(toast), "text");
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
