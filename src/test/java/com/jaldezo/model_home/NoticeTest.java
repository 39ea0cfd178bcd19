/*
 * Robolectric tests of the notice list and notice details screens, run against the test server
 * held by host. Each test builds a fresh Host in setUp and stops it in tearDown. A test may first
 * edit the server's JSON state, then logs in as a teacher or a parent, drives the screens, and
 * checks both the views and the server's notice records. The helper listed reads a notice's id
 * arrays straight from server state. That is how the tests confirm that opening a notice records a
 * reader and that confirming a delete records a deleter.
 */
package com.jaldezo.model_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaldezo.model_home.ui.NoticeDetailsActivity;
import com.jaldezo.model_home.ui.SchoolNoticeActivity;
import com.jaldezo.school.Host;

import cc.shinichi.library.view.ImagePreviewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Whether this account id is among the notice's readers (or deleters) on the server. */
    private boolean listed(int notice, String key, int account) {
        // Scans every notice, so an unknown id or a notice without the key array yields false. For
        // example, listed(1, "readers", 2) turns true only once 2 appears in notice 1's readers
        // array.
        return host.server.state(db -> {
            for (JsonElement e : db.getAsJsonArray("notices")) {
                JsonObject n = e.getAsJsonObject();
                if (n.get("id").getAsInt() == notice && n.has(key)) {
                    for (JsonElement r : n.getAsJsonArray(key)) if (r.getAsInt() == account) return true;
                }
            }
            return false;
        });
    }

    /**
     * Opens the campus notice list and requires the adapter to reach exactly the two seeded
     * notices; the tests then index rows 0 and 1, so they rely on that count.
     */
    private SchoolNoticeActivity campusNotices() {
        SchoolNoticeActivity list = host.launch(SchoolNoticeActivity.class, HomeUser.intent(SchoolNoticeActivity.class));
        assertTrue(Host.waitFor(() -> list.noticeAdapter.getData().size() == 2, 5000));
        return list;
    }

    @Test
    public void teacherReadsACampusNoticeAndItIsMarkedRead() {
        HomeUser.login(host, HomeUser.TEACHER);
        SchoolNoticeActivity list = campusNotices();
        View first = LeaveTest.row(list.noticeRecyclerView, 0);
        assertEquals("春季运动会通知", ((TextView) first.findViewById(R.id.item_title)).getText().toString());
        assertEquals("未读", ((TextView) first.findViewById(R.id.msg_status)).getText().toString());
        // Precondition: account 2, the teacher here, has not read notice 1 yet, so a later read
        // mark can only come from opening it.
        assertFalse(listed(1, "readers", 2));

        first.performClick();
        Activity opened = host.follow();
        assertTrue(opened instanceof NoticeDetailsActivity);
        NoticeDetailsActivity details = (NoticeDetailsActivity) opened;
        assertEquals(204, details.typeKey);
        assertTrue(Host.shows(details, "春季运动会通知"));
        assertTrue(Host.shows(details, "本周五下午举行春季运动会，请学生穿运动服到校。"));
        assertTrue(Host.shows(details, "校园通告"));
        // The read mark reaches the server after the screen opens, so it is polled rather than
        // checked once.
        assertTrue(Host.waitFor(() -> listed(1, "readers", 2), 5000));
        // Gives the list time to rebind before its first row's status text is read again.
        Host.idle(200);
        assertEquals("已读", ((TextView) LeaveTest.row(list.noticeRecyclerView, 0).findViewById(R.id.msg_status)).getText().toString());
        // The default EventBus is process-wide and the list activity is never finished here, so it
        // is unregistered by hand.
        EventBus.getDefault().unregister(list);
    }

    @Test
    public void teacherDeletesACampusNoticeAfterConfirming() {
        HomeUser.login(host, HomeUser.TEACHER);
        SchoolNoticeActivity list = campusNotices();
        // Row 1 is the second notice, id 2; deleting it should leave only the first notice.
        LeaveTest.row(list.noticeRecyclerView, 1).findViewById(R.id.delete_iv).performClick();
        assertTrue(Host.shows(list, "确定删除这条通知吗？"));
        Host.tap(list, R.id.confirm_tv);
        assertTrue(Host.waitFor(() -> list.noticeAdapter.getData().size() == 1, 5000));
        // The deleted notice stays in the server's notices array with the account added to
        // deletedBy, because listed only searches that array.
        assertTrue(listed(2, "deletedBy", 2));
        assertEquals("春季运动会通知", list.noticeAdapter.getData().get(0).getNoticeTitle());
        EventBus.getDefault().unregister(list);
    }

    @Test
    public void parentOpensANoticeByIdWithItsPicturesAndFiles() {
        // Gives notice 1 one extra image and one file before login, so the details screen has both
        // to show.
        host.server.state(db -> {
            JsonObject n = db.getAsJsonArray("notices").get(0).getAsJsonObject();
            n.getAsJsonArray("imgs").add("files/banner1.png");
            com.google.gson.JsonArray files = new com.google.gson.JsonArray();
            files.add("files/1700000000_作息时间表.pdf");
            n.add("files", files);
            return null;
        });
        HomeUser.login(host, HomeUser.PARENT);
        // Opens the details screen directly by id instead of going through the list.
        NoticeDetailsActivity details = host.launch(NoticeDetailsActivity.class, HomeUser.intent(NoticeDetailsActivity.class)
                .putExtra("id", 1).putExtra("TYPE_KEY", 203).putExtra("Jpush", 3110));
        assertTrue(Host.waitFor(() -> Host.shows(details, "春季运动会通知"), 5000));
        // The details request must carry the id from the intent extra.
        assertEquals(1, host.server.lastRequest("api/message/getNotifyInfo").get("id").getAsInt());
        assertTrue(Host.shows(details, "校园通知"));
        assertTrue(Host.shows(details, "作息时间表.pdf"));
        // The relative image path from the server is turned into a full URL by prefixing the
        // server's base URL.
        assertEquals(List.of(host.server.url() + "files/banner1.png"), details.imageUrls);
        // In this test the reader is account 1, the parent.
        assertTrue(Host.waitFor(() -> listed(1, "readers", 1), 5000));

        // Tapping the first picture must start the image preview screen.
        LeaveTest.row(details.picRecyclerView, 0).performClick();
        Intent preview = host.nextStarted();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
    }
}
