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
        assertEquals("", ((android.widget.EditText) screen.findViewById(R.id.content_et)).getText().toString());
        assertEquals("希望增加请假提醒", lastFeedback().get("content").getAsString());
        assertFalse(host.server.requests().contains("api/member/sendSmsCode"));

        pickPicture("bug.png");
        Host.tap(screen, R.id.pic_iv);
        assertTrue(Host.waitFor(() -> lastFeedback().get("imgurl").getAsString().contains("badge-java/feedback/"), 5000));
        assertEquals(1, host.server.lastRequest("api/feedback/publish").getAsJsonArray("imgurlList").size());
        assertTrue(Host.waitFor(() -> screen.msgAdapter.getData().size() == 4, 5000));
        assertEquals(1, screen.msgAdapter.getData().get(3).getItemType());
        assertEquals(0, screen.msgAdapter.getData().get(1).getItemType()); // the reply under its question
    }
}
