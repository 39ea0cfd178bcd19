/*
 * Robolectric tests of the SOS number list and the call screen, driven by synthetic touch
 * gestures. touch dispatches one MotionEvent and lets the main thread idle briefly. drag builds a
 * down, four evenly spaced moves and an up from it. elapse advances the main looper's clock so
 * that delayed UI work runs. order reads a family number's showorder from server state, which is
 * how the tests confirm that a drag-to-reorder was saved. Server state edits are made before the
 * screen loads, or before the screen is told to fetch its list again.
 */
package com.jaldezo.model_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jaldezo.model_home.ui.PhoneActivity;
import com.jaldezo.model_home.ui.SOSActivity;
import com.jaldezo.school.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** SOS / family numbers on the badge and the call screen. */
@RunWith(RobolectricTestRunner.class)
public class SosPhoneTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Builds a single-pointer event at coordinates local to the view, with down time and event
     * time both set to now. The event is recycled after dispatch because MotionEvent.obtain takes
     * it from a pool. The short idle lets work posted by the touch run before the next step.
     */
    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
        Host.idle(50);
    }

    /**
     * Returns showorder as a string, or null when no family number has that id.
     */
    private String order(int familyNumberId) {
        return host.server.state(db -> {
            for (com.google.gson.JsonElement e : db.getAsJsonArray("familyNumbers")) {
                if (e.getAsJsonObject().get("id").getAsInt() == familyNumberId) {
                    return e.getAsJsonObject().get("showorder").getAsString();
                }
            }
            return null;
        });
    }

    @Test
    public void sosNumbersListReorderAndAdd() {
        BoardTest.login(host, "zhangwei");
        SOSActivity sos = host.launch(SOSActivity.class);
        View dad = BoardTest.row(sos, R.id.num_rv, "爸爸");
        assertEquals("1", ((TextView) dad.findViewById(R.id.sort_tv)).getText().toString());
        assertEquals("13800000001", ((TextView) dad.findViewById(R.id.sos_num)).getText().toString());
        assertEquals(View.VISIBLE, dad.findViewById(R.id.sos_status).getVisibility());
        View mum = BoardTest.row(sos, R.id.num_rv, "妈妈");

        // long-press 爸爸 and drag him below 妈妈
        RecyclerView rv = sos.findViewById(R.id.num_rv);
        // Centre of the row in the RecyclerView's own coordinates, because the events are sent to
        // the RecyclerView and not to the row.
        float x = dad.getWidth() / 2f, y = dad.getTop() + dad.getHeight() / 2f;
        // The pointer goes down before the long-press, and the moves that follow continue that
        // same gesture.
        touch(rv, MotionEvent.ACTION_DOWN, x, y);
        dad.findViewById(R.id.root_layout).performLongClick();
        // Moves in quarter-row steps up to one and a half rows down. With a 100 px row that is 0,
        // 25, 50, 75, 100, 125 and 150 px: seven moves, ending past the middle of the next row.
        for (float dy = 0; dy <= mum.getHeight() * 1.5f; dy += mum.getHeight() / 4f) {
            touch(rv, MotionEvent.ACTION_MOVE, x, y + dy);
        }
        touch(rv, MotionEvent.ACTION_UP, x, y + mum.getHeight() * 1.5f);
        // The swap saves both orders: id 1 goes from 1 to 2 and id 2 takes 1. The save arrives
        // later, so it is polled.
        assertTrue(Host.waitFor(() -> "2".equals(order(1)), 5000));
        assertEquals("1", order(2));
        assertEquals("妈妈", sos.numAdapter.getData().get(0).getAccountCustodian().getName());

        // the add screen (the family-member form) adds a number and comes back with RESULT_OK
        Host.tap(sos, com.jaldezo.library_base.R.id.right_icon);
        // Adds the new number to server state directly, then reports RESULT_OK to the list screen.
        host.server.state(db -> {
            JsonObject f = new JsonObject();
            f.addProperty("id", 50);
            f.addProperty("familyid", 1);
            f.addProperty("custodianid", 0);
            f.addProperty("name", "奶奶");
            f.addProperty("custodianMobile", "13900000022");
            f.addProperty("showorder", 3);
            f.addProperty("status", 1);
            db.getAsJsonArray("familyNumbers").add(f);
            return null;
        });
        // A result with request code 100 and RESULT_OK must make the screen fetch its list again,
        // or the new row would not appear.
        sos.onActivityResult(100, Activity.RESULT_OK, null);
        View grandma = BoardTest.row(sos, R.id.num_rv, "奶奶");
        // The sort number shown comes from showorder 3.
        assertEquals("3", ((TextView) grandma.findViewById(R.id.sort_tv)).getText().toString());
    }

    /** Lets the app's clock run on (animations, delayed messages). */
    static void elapse(long ms) {
        // Advances the paused main looper's clock by ms and runs everything that falls due in that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        Host.idle(50);
    }

    /** A finger going down on the view, moving by (dx, dy) in steps, and lifting. */
    static void drag(View v, float dx, float dy) {
        // Starts at the view's centre. With dx 120, the moves land at +30, +60, +90 and +120 px,
        // and the up is at +120.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 4; i++) {
            touch(v, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4);
        }
        touch(v, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    @Test
    public void callScreenDialsTheChildAsksForARingBackAndSwipesAway() {
        BoardTest.login(host, "zhangwei");
        PhoneActivity phone = host.launch(PhoneActivity.class);
        assertTrue(Host.shows(phone, "张小明"));
        // After 2.5 s of app time the phone frame must be shown and the phone icon hidden.
        elapse(2500);
        assertEquals(View.VISIBLE, phone.findViewById(R.id.frame_phone).getVisibility());
        assertEquals(View.GONE, phone.findViewById(R.id.iv_phone).getVisibility());

        // ring me back from 张小明's badge (online)
        drag(phone.findViewById(R.id.frame_answer), 120, 0);
        assertTrue(Host.waitFor(() -> String.valueOf(Host.latestToast()).contains("设备即将呼叫 13800000001"), 5000));
        // The ring-back request must name the first child's badge serial.
        assertEquals("SN1000000001", host.server.lastRequest("api/pupi/sendMobile").get("sn").getAsString());

        // swipe left to the second child and call her badge's number
        drag(phone.findViewById(R.id.viewPager_relative), -200, 0);
        // A 200 px left swipe on the pager area must reach page 1.
        assertEquals(1, phone.viewPager.getCurrentItem());
        // A left swipe on the phone frame must reveal the badge's number; tapping that number must
        // open the dialer with ACTION_DIAL rather than place a call.
        drag(phone.findViewById(R.id.frame_phone), -120, 0);
        assertTrue(Host.waitFor(() -> Host.shows(phone, "14700000002"), 5000));
        BoardTest.clickText(phone, "14700000002");
        Intent dial = shadowOf(phone).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:14700000002", dial.getData().toString());

        // her badge is off: the ring-back is refused
        drag(phone.findViewById(R.id.frame_answer), 120, 0);
        // Same gesture as before; with the second badge offline, the reply must produce the
        // offline toast.
        assertTrue(Host.waitFor(() -> "设备不在线".equals(Host.latestToast()), 5000));

        // a short upward swipe springs back, a long one closes the screen
        View bt = phone.findViewById(R.id.bt);
        // With a 600 px view these drags are 100 px and 300 px upward; only the longer one must
        // finish the screen.
        drag(bt, 0, -bt.getHeight() / 6f);
        assertFalse(phone.isFinishing());
        drag(bt, 0, -bt.getHeight() / 2f);
        assertTrue(phone.isFinishing());
    }

    @Test
    public void onlyTheFirstFiveAreSosAndADropInPlaceSavesNothing() {
        // Adds ids 63 to 66 with showorder 3 to 6, so the list holds six numbers, one more than
        // get the SOS mark.
        host.server.state(db -> {
            for (int n = 3; n <= 6; n++) {
                JsonObject f = new JsonObject();
                f.addProperty("id", 60 + n);
                f.addProperty("familyid", 1);
                f.addProperty("custodianid", 0);
                f.addProperty("name", "亲属" + n);
                f.addProperty("custodianMobile", "1390000010" + n);
                f.addProperty("showorder", n);
                f.addProperty("status", 1);
                db.getAsJsonArray("familyNumbers").add(f);
            }
            return null;
        });
        BoardTest.login(host, "zhangwei");
        SOSActivity sos = host.launch(SOSActivity.class);
        RecyclerView rv = sos.findViewById(R.id.num_rv);
        // The two seeded numbers plus the four added make six.
        assertTrue(Host.waitFor(() -> sos.numAdapter.getData().size() == 6, 5000));
        // Scrolls to the end so the last rows are laid out before they are looked up.
        rv.scrollToPosition(5);
        Host.idle(100);
        // The fifth row keeps the SOS mark VISIBLE; the sixth is INVISIBLE, which still keeps its
        // space in the layout.
        assertEquals(View.VISIBLE, BoardTest.row(sos, R.id.num_rv, "亲属5").findViewById(R.id.sos_status).getVisibility());
        assertEquals(View.INVISIBLE, BoardTest.row(sos, R.id.num_rv, "亲属6").findViewById(R.id.sos_status).getVisibility());

        rv.scrollToPosition(0);
        Host.idle(100);
        View dad = BoardTest.row(sos, R.id.num_rv, "爸爸");
        float x = dad.getWidth() / 2f, y = dad.getTop() + dad.getHeight() / 2f;
        touch(rv, MotionEvent.ACTION_DOWN, x, y);
        dad.findViewById(R.id.root_layout).performLongClick();
        // A 5 px move stays inside the row, so the drop lands where it started.
        touch(rv, MotionEvent.ACTION_MOVE, x, y + 5);
        touch(rv, MotionEvent.ACTION_UP, x, y + 5);
        Host.idle(300);
        // An unchanged position must send no reorder request to the server.
        assertFalse(host.server.requests().contains("api/family/updateFamilyMobileIndex"));
    }
}
