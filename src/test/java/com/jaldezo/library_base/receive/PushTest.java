package com.jaldezo.library_base.receive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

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

import java.util.List;

import app.util.UserSession;
import cn.jpush.android.api.JPushInterface;

/** A push from the server reaches the device as a notification; opening it leads to the screen its type names. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private Host host;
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

    /** The notification the push stand-in posted, opened: the intent it sends. */
    private static Intent openLatestNotification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        return shadowOf(shown.get(shown.size() - 1).contentIntent).getSavedIntent();
    }

    private void openAndExpectNotice(int noticeId) {
        Intent open = openLatestNotification();
        host.startedNames();
        host.launch(OpenClickActivity.class, open.setClass(RuntimeEnvironment.getApplication(), OpenClickActivity.class));
        Host.waitFor(() -> false, 500);
        // the notification opens the main screen, which opens the notice the push names
        NoticeDetailsActivity details = (NoticeDetailsActivity) host.follow();
        assertTrue(host.opened.stream().anyMatch(a -> a instanceof ModelMainActivity && !a.isFinishing()));
        assertEquals(noticeId, details.getIntent().getIntExtra("id", 0));
        assertEquals(202, details.getIntent().getIntExtra("TYPE_KEY", 0));
    }

    @Test
    public void classNoticePushShowsAndOpensTheNotice() {
        com.jaldezo.model_main.MainTestAccess.login(host, "zhangwei");
        assertTrue(JPushInterface.tags.contains("classroom_1001"));
        EventBus.getDefault().register(this);

        host.server.push("classroom_1001", 7, "班级通知", "明天上午开家长会", id(1));
        assertTrue(Host.waitFor(() -> arrived == 1, 5000));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("明天上午开家长会", shadowOf(manager).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        openAndExpectNotice(1);

        // a push for another class does not reach this device
        host.server.push("classroom_9999", 7, "班级通知", "别的班级", id(2));
        Host.idle(300);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void openingAPushFromAColdStartLeadsToTheNotice() {
        com.jaldezo.model_main.MainTestAccess.login(host, "zhangwei");
        host.server.push("classroom_1001", 7, "班级通知", "明天上午开家长会", id(1));
        Host.idle(300);
        host.destroyAll();
        assertTrue(UserSession.isLoggedIn());
        openAndExpectNotice(1);
    }
}
