/*
 * Exercises push delivery end to end against the Host's fake server. After login, a push sent to
 * the class tag must post an EventBus event and raise a system notification. Tapping that
 * notification must lead through the app's screens to NoticeDetailsActivity, with a live main
 * screen beneath it. The tests cover a running app, a push of another type, a cold start after
 * every activity is destroyed, and a tap relayed through XMPushReceiver.
 */
package com.jaldezo.library_base.receive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.gson.JsonObject;
import com.jaldezo.library_base.bean.EventBean;
import com.jaldezo.model_home.ui.NoticeDetailsActivity;
import com.jaldezo.model_main.ui.ModelMainActivity;
import com.jaldezo.school.Host;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.PrefStore;
import app.util.UserSession;
import cn.jpush.android.api.JPushInterface;

/** A push from the server reaches the device as a notification; opening it leads to the screen its type names. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private Host host;
    /**
     * Number of EventBean posts with what equal to 3007 seen by onEvent; after pushing, tests wait
     * for it to reach 1.
     */
    private int arrived;

    @Before
    public void setUp() {
        host = new Host();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        host.stop();
    }

    @Subscribe
    public void onEvent(EventBean event) {
        if (event.what == 3007) {
            arrived++;
        }
    }

    private static JsonObject id(int id) {
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        return data;
    }

    /** The screens the app opens next, followed until the notice shows: the main screen stays below it. */
    private void expectNotice(int noticeId) {
        // A one-element array lets the polling lambda keep the activity it found; follow() is
        // called on each poll until it returns a NoticeDetailsActivity, for up to 8000 ms.
        NoticeDetailsActivity[] details = new NoticeDetailsActivity[1];
        assertTrue(Host.waitFor(() -> (details[0] = lastNotice(host.follow())) != null, 8000));
        assertTrue(host.opened.stream().anyMatch(a -> a instanceof ModelMainActivity && !a.isFinishing()));
        assertEquals(noticeId, details[0].getIntent().getIntExtra("id", 0));
        // The notice screen must receive the pushed id under "id" and 202 under "TYPE_KEY".
        assertEquals(202, details[0].getIntent().getIntExtra("TYPE_KEY", 0));
    }

    private static NoticeDetailsActivity lastNotice(android.app.Activity opened) {
        return opened instanceof NoticeDetailsActivity ? (NoticeDetailsActivity) opened : null;
    }

    @Test
    public void classNoticePushShowsAndOpensTheNotice() throws Exception {
        com.jaldezo.model_main.MainTestAccess.login(host, "zhangwei");
        // Logging in has put the class tag into JPushInterface.tags, and the push below is sent to
        // that tag.
        assertTrue(JPushInterface.tags.contains("classroom_1001"));
        // Registration comes after login, so events posted during login are not counted in
        // arrived.
        EventBus.getDefault().register(this);

        // A push of type 7 with a title, a text and an extras object holding id 1, addressed to
        // this device's class tag.
        host.server.push("classroom_1001", 7, "班级通知", "明天上午开家长会", id(1));
        assertTrue(Host.waitFor(() -> arrived == 1, 5000));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification posted carries the push's text as EXTRA_TEXT.
        assertEquals("明天上午开家长会", shadowOf(manager).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        host.startedNames();
        Host.tapLatestNotification();
        expectNotice(1);

        // a push for another class does not reach this device
        host.server.push("classroom_9999", 7, "班级通知", "别的班级", id(2));
        Host.idle(300);
        // There is still only one notification, because the push to a tag the device did not join
        // raised none.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void tappingAPushOfAnUnknownTypeKeepsTheMainScreen() throws Exception {
        com.jaldezo.model_main.MainTestAccess.login(host, "zhangwei");
        EventBus.getDefault().register(this);
        // With type 12 instead of 7, the tap only has to leave a main screen open that is not
        // finishing.
        host.server.push("classroom_1001", 12, "通知", "内容", id(1));
        assertTrue(Host.waitFor(() -> arrived == 1, 5000));
        Host.tapLatestNotification();
        assertTrue(host.opened.stream().anyMatch(a -> a instanceof ModelMainActivity && !a.isFinishing()));
    }

    @Test
    public void openingAPushFromAColdStartLeadsToTheNotice() throws Exception {
        com.jaldezo.model_main.MainTestAccess.login(host, "zhangwei");
        host.server.push("classroom_1001", 7, "班级通知", "明天上午开家长会", id(1));
        Host.idle(300);
        // Destroys every activity but keeps the stored session, which the next line confirms.
        host.destroyAll();
        assertTrue(UserSession.isLoggedIn());
        host.startedNames();
        // the agreement was accepted and the guide seen on an earlier start
        PrefStore.getInstance().putBoolean("protocol", false);
        PrefStore.getInstance().putBoolean("guide", false);
        // the app is closed: the receiver keeps the notice and JPush opens the app, which shows it
        Host.tapLatestNotification();
        expectNotice(1);
    }

    @Test
    public void aVendorChannelTapOpensTheNoticeThroughOpenClickActivity() {
        com.jaldezo.model_main.MainTestAccess.login(host, "zhangwei");
        host.server.push("classroom_1001", 7, "班级通知", "明天上午开家长会", id(1));
        // Reads the extras string the fake server recorded for the first push and passes it
        // unchanged to the MiPushMessage below.
        String extras = host.server.pushes.get(0).get("extras").getAsString();
        host.destroyAll();
        host.startedNames();
        // the Xiaomi channel showed it; its tap goes through JPush's plugin to the NOTIFICATION_OPENED activity
        new XMPushReceiver().onNotificationMessageClicked(RuntimeEnvironment.getApplication(),
                new com.xiaomi.mipush.sdk.MiPushMessage("1", "班级通知", "明天上午开家长会", extras));
        expectNotice(1);
        // OpenClickActivity must appear among the opened activities, which shows the tap passed
        // through it.
        assertTrue(host.opened.stream().anyMatch(a -> a instanceof OpenClickActivity));
    }
}
