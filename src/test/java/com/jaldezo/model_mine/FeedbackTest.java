/*
 * Tests the feedback screen against the in-process server. The first test loads a seeded question
 * with its reply, sends a text and then a picture, and checks both the stored feedback row and the
 * message list. The second needs the main screen running, because that screen asks for replies 30
 * seconds after each send. It advances the main looper past that delay and checks that only a
 * reply not yet shown is added, and that an empty send only shows a toast.
 */
package com.jaldezo.model_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.jaldezo.model_mine.ui.FeedbackActivity;
import com.jaldezo.school.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J18: the feedback thread, sending text and a picture to the feedback endpoint. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends MineTestBase {

    /**
     * Copies the newest feedback row so the caller reads a snapshot, not the server's live object.
     */
    private JsonObject lastFeedback() {
        return host.server.state(db -> {
            com.google.gson.JsonArray rows = db.getAsJsonArray("feedback");
            return rows.get(rows.size() - 1).getAsJsonObject().deepCopy();
        });
    }

    @Test
    public void threadWithReplyThenSendTextAndPicture() throws Exception {
        login(PARENT);
        FeedbackActivity screen = open("/mine/feedback");
        assertTrue(Host.waitFor(() -> Host.shows(screen, "您好，已优化定位算法，请更新后再试。"), 5000));
        assertTrue(Host.shows(screen, "定位有时不准。"));
        assertTrue(Host.shows(screen, "客服"));

        Host.type(screen, R.id.content_et, "希望增加请假提醒");
        Host.tap(screen, R.id.send_iv);
        assertTrue(Host.waitFor(() -> Host.shows(screen, "希望增加请假提醒"), 5000));
        // A sent message clears the input.
        assertEquals("", ((android.widget.EditText) screen.findViewById(R.id.content_et)).getText().toString());
        assertEquals("希望增加请假提醒", lastFeedback().get("content").getAsString());
        assertFalse(host.server.requests().contains("api/member/sendSmsCode"));

        pickPicture("bug.png");
        Host.tap(screen, R.id.pic_iv);
        // The picture is uploaded under the feedback folder before its URL is stored on the row.
        assertTrue(Host.waitFor(() -> lastFeedback().get("imgurl").getAsString().contains("badge-java/feedback/"), 5000));
        assertEquals(1, host.server.lastRequest("api/feedback/publish").getAsJsonArray("imgurlList").size());
        // Four items: the seeded question and reply, then the text and the picture; the picture at
        // index 3 and the reply at index 1 carry types 1 and 0.
        assertTrue(Host.waitFor(() -> screen.msgAdapter.getData().size() == 4, 5000));
        assertEquals(1, screen.msgAdapter.getData().get(3).getItemType());
        assertEquals(0, screen.msgAdapter.getData().get(1).getItemType()); // the reply under its question
    }

    /** The main screen asks for a reply 30 s after each send; the user gets only a reply not yet shown. */
    private void sendAndCheck(FeedbackActivity screen, String text, int count) {
        Host.type(screen, R.id.content_et, text);
        Host.tap(screen, R.id.send_iv);
        assertTrue(Host.waitFor(() -> screen.msgAdapter.getData().size() == count, 5000));
        // The main looper is moved 31 seconds ahead, past the 30-second delay of the reply check.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(31));
        // The reply check goes to the publish endpoint with replyState 1.
        assertTrue(Host.waitFor(() -> host.server.lastRequest("api/feedback/publish").get("replyState").getAsInt() == 1, 5000));
        Host.idle(500);
    }

    @Test
    public void replyCheckAddsOnlyANewReplyAndAnEmptySendNothing() {
        login(PARENT);
        app.util.AppUpdater.versionInfo = null;
        // The main screen runs the reply check, so it has to be running.
        host.launch(com.jaldezo.model_main.ui.ModelMainActivity.class);
        FeedbackActivity screen = open("/mine/feedback");
        // The seeded question and its reply.
        assertTrue(Host.waitFor(() -> screen.msgAdapter.getData().size() == 2, 5000));
        Host.tap(screen, R.id.send_iv);
        assertTrue(toasted("请输入反馈内容"));
        sendAndCheck(screen, "希望增加请假提醒", 3);
        assertEquals(3, screen.msgAdapter.getData().size()); // the old reply is on the list already

        host.server.state(db -> { // the school replies
            // Row 1 is the message sent above; marking it answered gives the next check a reply
            // not yet shown.
            JsonObject f = db.getAsJsonArray("feedback").get(1).getAsJsonObject();
            f.addProperty("replyState", 1);
            f.addProperty("replyContent", "已加入计划");
            f.addProperty("replyTime", "2099-01-01 09:00:00");
            return null;
        });
        sendAndCheck(screen, "谢谢", 4);
        // "谢谢" makes 4 items and the new reply makes 5; the old reply was not added again.
        assertEquals(5, screen.msgAdapter.getData().size());
        assertTrue(Host.shows(screen, "已加入计划"));
    }
}
