/*
 * Tests the parent's badge screens against the in-process server. A shared helper walks from the
 * device list to a child's on/off time screen and waits for its times to load. Each test then
 * drives wheels, taps or toggles and checks the label shown, the request body sent and the badge
 * row stored on the server. One test opens the time screen for a serial number that has no times
 * and expects its rows to do nothing.
 */
package com.jaldezo.model_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.jaldezo.model_mine.ui.AddTimeActivity;
import com.jaldezo.model_mine.ui.ChildListActivity;
import com.jaldezo.model_mine.ui.DeviceListActivity;
import com.jaldezo.model_mine.ui.DeviceTimeActivity;
import com.jaldezo.school.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J14–J17: a parent's badges, their on/off times and switching a badge on or off. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest extends MineTestBase {

    /**
     * Reads a string field of the badge with this serial number; unlike a JSON toString the value
     * comes back without quotes, and null when no badge matches.
     */
    private String badge(String sn, String key) {
        return host.server.state(db -> {
            for (com.google.gson.JsonElement e : db.getAsJsonArray("badges")) {
                if (sn.equals(e.getAsJsonObject().get("sn").getAsString())) return e.getAsJsonObject().get(key).getAsString();
            }
            return null;
        });
    }

    /**
     * Device list, then the school row, then the child list, then the first child; the time screen
     * is returned only once its close time shows the seeded 21:00, so callers can rely on loaded
     * times.
     */
    private DeviceTimeActivity openFirstChildDevice() {
        login(PARENT);
        DeviceListActivity list = open("/mine/device_list");
        Host.tap(list, R.id.lin_school);
        ChildListActivity children = (ChildListActivity) host.follow();
        assertTrue(Host.shows(children, "校徽SN：SN1000000002"));
        assertTrue(Host.shows(children, "卡号：14700000001"));
        RecyclerView rv = children.findViewById(R.id.rv_child);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        DeviceTimeActivity times = (DeviceTimeActivity) host.follow();
        assertEquals("SN1000000001", times.sn);
        assertTrue(Host.waitFor(() -> "21:00".equals(text(times, R.id.tv_time_close)), 5000));
        return times;
    }

    /** The user turns the wheel to this row. */
    private static void roll(WheelView wheel, int index) {
        try {
            // The wheel keeps its selection listener in a private field; the wheel is moved and
            // that listener is then called directly, as a finished user scroll would do. A renamed
            // field turns into an IllegalStateException.
            java.lang.reflect.Field listener = WheelView.class.getDeclaredField("listener");
            listener.setAccessible(true);
            wheel.setCurrentItem(index);
            ((com.contrarywind.listener.OnItemSelectedListener) listener.get(wheel)).onItemSelected(index);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void setOffTimeWithPopup() {
        DeviceTimeActivity times = openFirstChildDevice();
        assertEquals("07:00", text(times, R.id.tv_time_open));
        Host.tap(times, R.id.con_close);
        WheelView hours = (WheelView) Host.view(times, R.id.wheel_time);
        WheelView minutes = (WheelView) Host.view(times, R.id.wheel_branch);
        // Row index equals value here: hour row 22 and minute row 30 give "22:30" on screen and in
        // the badge, and "2230" without the colon in the request.
        roll(hours, 22);
        roll(minutes, 30);
        Host.tap(times, R.id.tv_sure);
        assertTrue(Host.waitFor(() -> "22:30".equals(text(times, R.id.tv_time_close)), 5000));
        assertEquals("22:30", badge("SN1000000001", "shutdownTime"));
        assertEquals("2230", host.server.lastRequest("device/setSwitchTime").get("off").getAsString());
    }

    @Test
    public void timeRowsBeforeAnyTimesLoadedDoNothing() {
        login(PARENT);
        // The screen is opened by route with a serial number for which the server has no times.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/mine/device_time").withString("sn", "SN0000000000").navigation();
        DeviceTimeActivity times = (DeviceTimeActivity) host.follow();
        assertTrue(requested("device/getSwitchTime"));
        Host.idle(300);
        Host.tap(times, R.id.con_close);
        Host.tap(times, R.id.con_open);
        // Neither row opened a dialog or closed the screen, and no set request went out.
        assertTrue(!times.isFinishing() && Host.dialogs(times).isEmpty());
        assertTrue(!host.server.requests().contains("device/setSwitchTime"));
    }

    @Test
    public void switchShowsAndSendsRealState() {
        DeviceTimeActivity times = openFirstChildDevice();
        // The label follows the badge's enabled state; one tap sends enable=false and stores "0",
        // and a second tap turns it back to "1".
        assertEquals("已开机，点击远程关机", text(times, R.id.tv_open));
        Host.tap(times, R.id.tv_open);
        assertTrue(Host.waitFor(() -> "已关机，点击远程开机".equals(text(times, R.id.tv_open)), 5000));
        assertEquals("false", host.server.lastRequest("device/setSwitchStatus").get("enable").getAsString());
        assertEquals("0", badge("SN1000000001", "enabled"));
        Host.tap(times, R.id.tv_open);
        assertTrue(Host.waitFor(() -> "1".equals(badge("SN1000000001", "enabled")), 5000));
    }

    @Test
    public void addTimeScreenTogglesDaysLocally() {
        login(PARENT);
        AddTimeActivity screen = open("/mine/add_time");
        // One tap selects Monday and a second tap clears it.
        Host.tap(screen, R.id.monday);
        Host.tap(screen, R.id.iv_switch);
        assertTrue(screen.findViewById(R.id.monday).isSelected());
        assertTrue(screen.findViewById(R.id.iv_switch).isSelected());
        Host.tap(screen, R.id.monday);
        assertEquals(false, screen.findViewById(R.id.monday).isSelected());
    }
}
