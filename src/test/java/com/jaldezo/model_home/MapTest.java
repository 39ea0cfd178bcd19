/*
 * Checks a parent's footprint map, safe areas and the navigation dialog. setUp logs in on the real
 * login screen and waits until a user is in the session. Tests read the markers, polylines and
 * circles the screens put on aMap, and the requests and stored fences on the server. The add/edit
 * area screen is started for a result by the list: open takes that intent into the sent field and
 * launches the screen, and save hands its result back with receiveResult, so open must run before
 * save.
 */
package com.jaldezo.model_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;
import com.haibin.calendarview.CalendarView;
import com.jaldezo.model_home.ui.AddAreaActivity;
import com.jaldezo.model_home.ui.FootprintActivity;
import com.jaldezo.model_home.ui.SafetyAreaActivity;
import com.jaldezo.model_main.MainTestAccess;
import com.jaldezo.model_main.ui.LoginActivity;
import com.jaldezo.school.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.util.MapUtil;
import app.util.UserSession;

/** The map screens of a parent (张伟: children 张小明 and 张小红) against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
    private Host host;
    /**
     * The intent of the latest for-result start, set by open and used by save when the result is
     * returned.
     */
    private Intent sent;

    @Before
    public void setUp() {
        host = new Host();
        LoginActivity login = host.launch(LoginActivity.class);
        ((CheckBox) login.findViewById(com.jaldezo.model_main.R.id.protocol_cb)).setChecked(true);
        Host.type(login, com.jaldezo.model_main.R.id.account_et, "zhangwei");
        Host.type(login, com.jaldezo.model_main.R.id.pwd_et, "abc123");
        Host.tap(login, com.jaldezo.model_main.R.id.login_btn);
        // Waits for both a session user and the login screen closing, so each test starts logged
        // in.
        assertTrue(Host.waitFor(() -> UserSession.getUser() != null && login.isFinishing(), 5000));
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static boolean toasted(String text) {
        // Polls the latest toast for up to 5000 ms, since toasts come after asynchronous replies.
        return Host.waitFor(() -> text.equals(Host.latestToast()), 5000);
    }

    private static boolean hasMarkerAt(FootprintActivity a, double lat, double lng) {
        for (Marker m : a.aMap.markers) {
            // Positions are doubles, so they are compared within 1e-6 degrees instead of with ==.
            if (Math.abs(m.getPosition().latitude - lat) < 1e-6 && Math.abs(m.getPosition().longitude - lng) < 1e-6) {
                return true;
            }
        }
        return false;
    }

    /** The user taps a day of the calendar popup (this month or, for the 1st, the month before). */
    private static void tapDay(Activity activity, Calendar day) {
        Calendar today = Calendar.getInstance();
        // Only the month is compared; a different month moves the popup back one month.
        if (day.get(Calendar.MONTH) != today.get(Calendar.MONTH)) {
            Host.tap(activity, R.id.tv_month_front);
        }
        CalendarView calendar = (CalendarView) Host.view(activity, R.id.calendar);
        View month = calendar.getChildAt(1);
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int offset = first.get(Calendar.DAY_OF_WEEK) - 1;
        // Rows round up: a 1st in cell 3 of a 31-day month gives (3 + 31 + 6) / 7 = 5 rows.
        int rows = (offset + first.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
        // With offset 3, the 15th is index 17, which is column 3 of row 2.
        int index = offset + day.get(Calendar.DAY_OF_MONTH) - 1;
        float x = (index % 7 + 0.5f) * month.getWidth() / 7f;
        // The row height is the grid's height shared among its rows, not a fixed dp size.
        float y = (index / 7 + 0.5f) * month.getHeight() / (float) rows;
        long t = SystemClock.uptimeMillis();
        // The down and up at the same point, 50 ms apart, are read by the grid as one tap.
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Host.idle(200);
    }

    @Test
    public void parentSeesTodaysTrackThenAChosenDay() {
        FootprintActivity footprint = host.launch(FootprintActivity.class);
        // today: two points, joined by the path and the textured trajectory, the newest one geocoded
        assertTrue(Host.waitFor(() -> footprint.aMap.polylines.size() == 2 && footprint.aMap.markers.size() == 3, 5000));
        assertTrue(hasMarkerAt(footprint, 30.27200, 120.15300));
        assertTrue(hasMarkerAt(footprint, 30.27410, 120.15510));
        assertTrue(Host.shows(footprint, "青禾花园"));
        assertTrue(Host.shows(footprint, "张小红"));
        // the camera frames the whole track, the newest point included
        android.graphics.PointF newest = footprint.aMap.toScreen(new LatLng(30.27410, 120.15510));
        // Projecting the newest point to the screen must fall strictly inside the map view, which
        // proves that the camera includes it.
        assertTrue(newest.x > 0 && newest.x < footprint.mapView.getWidth() && newest.y > 0 && newest.y < footprint.mapView.getHeight());

        // The right icon opens the calendar popup the year and day taps below work in.
        Host.tap(footprint, R.id.right_icon);
        // a year back with «, then forward again with »
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        Host.tap(footprint, R.id.tv_year_front);
        assertEquals(String.valueOf(Integer.parseInt(year) - 1), ((TextView) Host.view(footprint, R.id.tv_year)).getText().toString());
        Host.tap(footprint, R.id.tv_year_next);
        assertEquals(year, ((TextView) Host.view(footprint, R.id.tv_year)).getText().toString());
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        tapDay(footprint, yesterday);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(yesterday.getTime());
        // Waits until the latest request is for that day and the markers have dropped to the day's
        // two, so the map has been redrawn.
        assertTrue(Host.waitFor(() -> day.equals(host.server.lastRequest("api/pupi/getPupiFootprint").get("startDate").getAsString())
                && footprint.aMap.markers.size() == 2, 5000));
        assertEquals(day, host.server.lastRequest("api/pupi/getPupiFootprint").get("endDate").getAsString());
        assertEquals(1, footprint.aMap.polylines.size());
        assertTrue(hasMarkerAt(footprint, 30.27380, 120.15460));
        // Today's first point is gone, so the map shows only the chosen day.
        assertFalse(hasMarkerAt(footprint, 30.27200, 120.15300));
    }

    @Test
    public void aDayWithoutFootprintsSaysSo() {
        // Removes index 2 of the seeded footprints, which leaves yesterday without a point; the
        // removed element returned by the lambda is not used.
        host.server.state(db -> db.getAsJsonArray("footprints").remove(2));
        FootprintActivity footprint = host.launch(FootprintActivity.class);
        // Only waits for today's track to finish drawing; a timeout here is not asserted.
        Host.waitFor(() -> footprint.aMap.markers.size() == 3, 5000);
        Host.tap(footprint, R.id.right_icon);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        tapDay(footprint, yesterday);
        assertTrue(toasted("当天暂无足迹"));
        assertTrue(footprint.aMap.markers.isEmpty());
    }

    private SafetyAreaActivity areas() {
        SafetyAreaActivity area = host.launch(SafetyAreaActivity.class);
        // Waits for both the area list and the child's latest position, because the tests below
        // read both.
        assertTrue(Host.waitFor(() -> area.childAdapter.getData().size() == 1 && area.footprintLatLng != null, 5000));
        return area;
    }

    private int fenceCount() {
        return host.server.state(db -> db.getAsJsonArray("fences").size());
    }

    private JsonObject lastFence() {
        // The last fence is the newest one; with only one fence left it is also the edited one.
        return host.server.state(db -> db.getAsJsonArray("fences").get(db.getAsJsonArray("fences").size() - 1).getAsJsonObject());
    }

    /** The add/edit screen the list opened for a result, used by the user, and its result handed back. */
    private AddAreaActivity open(SafetyAreaActivity area) {
        // Robolectric removes the intent from the started queue, so this must be called once for
        // each start.
        sent = shadowOf(area).getNextStartedActivityForResult().intent;
        // Launching with the very same intent passes the list's extras, such as the area being
        // edited, to the screen.
        return host.launch(AddAreaActivity.class, sent);
    }

    private void save(SafetyAreaActivity area, AddAreaActivity add) {
        Host.tap(add, R.id.save_area);
        assertTrue(Host.waitFor(add::isFinishing, 5000));
        // Hands the add screen's result code and intent back to the list, as if the screen had
        // returned on its own.
        shadowOf(area).receiveResult(sent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // Idles so that the list can reload after the result.
        Host.idle(300);
    }

    private static void slide(AddAreaActivity add, int progress) {
        SeekBar bar = (SeekBar) Host.view(add, R.id.area_bar);
        // Calling the listener's start and stop around setProgress stands in for a user's drag, so
        // code in any of the three callbacks runs.
        SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
        l.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        l.onStopTrackingTouch(bar);
    }

    private static View row(Activity activity, int listId, int position) {
        // Unlike LeaveTest.row this neither scrolls nor counts headers, so the position is the raw
        // adapter position of a row already laid out.
        return ((RecyclerView) Host.view(activity, listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void parentSeesAreasAndChildsPosition() {
        SafetyAreaActivity area = areas();
        assertTrue(Host.shows(area, "示例市东城区青禾路18号"));
        assertEquals(1, area.aMap.circles.size());
        assertEquals(300, area.aMap.circles.get(0).getRadius(), 0.1);
        assertTrue(area.aMap.markers.stream().anyMatch(m -> "半径300米".equals(m.getSnippet())));
        assertEquals(30.27410, area.footprintLatLng.latitude, 1e-6);
    }

    @Test
    public void parentAddsAnAreaFoundBySearch() {
        SafetyAreaActivity area = areas();
        Host.tap(area, R.id.right_icon);
        AddAreaActivity add = open(area);
        // the first location fix centres the new area and names its place
        assertTrue(Host.waitFor(() -> Host.shows(add, "青禾花园"), 5000));
        Host.type(add, R.id.search_ed, "图书馆");
        assertTrue(Host.waitFor(() -> Host.shows(add, "东城图书馆"), 5000));
        row(add, R.id.address_rv, 0).performClick();
        assertTrue(Host.waitFor(() -> "东湖路20号东城图书馆".equals(((TextView) Host.view(add, R.id.area_tv)).getText().toString()), 5000));
        // Progress 4 is saved as a 500 m radius, and in the edit test progress 6 is saved as 700.
        slide(add, 4);
        save(area, add);

        assertTrue(toasted("添加成功"));
        assertEquals(2, fenceCount());
        JsonObject fence = lastFence();
        assertEquals(500, fence.get("fenceRadius").getAsInt());
        // fenceX1 takes the chosen search result's latitude.
        assertEquals(30.27000, fence.get("fenceX1").getAsDouble(), 1e-6);
        assertEquals("东湖路20号东城图书馆", fence.get("region").getAsString());
        assertTrue(Host.waitFor(() -> area.childAdapter.getData().size() == 2, 5000));
        assertTrue(Host.shows(area, "东湖路20号东城图书馆"));
    }

    @Test
    public void parentEditsAnAreaWithANewRadius() {
        SafetyAreaActivity area = areas();
        row(area, R.id.child_rv, 0).findViewById(R.id.tv_modify).performClick();
        AddAreaActivity add = open(area);
        Host.idle(300);
        slide(add, 6);
        save(area, add);

        assertTrue(toasted("修改成功"));
        assertEquals(1, fenceCount());
        assertEquals(700, lastFence().get("fenceRadius").getAsInt());
        assertTrue(Host.waitFor(() -> area.aMap.circles.size() == 1 && area.aMap.circles.get(0).getRadius() == 700, 5000));
    }

    @Test
    public void editingOnlyTheAddressKeepsTheRadius() {
        // The seeded radius is set to 800 so the test can show that saving without touching the
        // slider keeps it.
        host.server.state(db -> { db.getAsJsonArray("fences").get(0).getAsJsonObject().addProperty("fenceRadius", 800); return null; });
        SafetyAreaActivity area = areas();
        row(area, R.id.child_rv, 0).findViewById(R.id.tv_modify).performClick();
        AddAreaActivity add = open(area);
        Host.idle(300);
        Host.type(add, R.id.area_tv, "青禾花园东门");
        save(area, add);

        assertEquals(800, lastFence().get("fenceRadius").getAsInt());
        assertEquals("青禾花园东门", lastFence().get("region").getAsString());
    }

    @Test
    public void anAreaWithoutAddressIsNotSaved() {
        SafetyAreaActivity area = areas();
        row(area, R.id.child_rv, 0).findViewById(R.id.tv_modify).performClick();
        AddAreaActivity add = open(area);
        Host.idle(300);
        Host.type(add, R.id.area_tv, "");
        Host.tap(add, R.id.save_area);
        assertTrue(toasted("请输入安全区域的地址"));
        // The empty address is rejected on the device, and no modify request reaches the server.
        assertFalse(host.server.requests().contains("api/family/modifyFamilyFence"));
    }

    @Test
    public void parentDeletesAnArea() {
        SafetyAreaActivity area = areas();
        row(area, R.id.child_rv, 0).findViewById(R.id.tv_delete).performClick();
        assertTrue(Host.waitFor(() -> fenceCount() == 0 && area.childAdapter.getData().isEmpty(), 5000));
        assertTrue(area.aMap.circles.isEmpty());
        assertFalse(Host.shows(area, "示例市东城区青禾路18号"));
    }

    @Test
    public void navigationOffersTheInstalledMapApps() {
        // Registers two map apps by package and scheme and leaves out the third, so the dialog
        // should list only these two.
        MainTestAccess.install("com.autonavi.minimap", "androidamap");
        MainTestAccess.install("com.tencent.map", "qqmap");
        FootprintActivity footprint = host.launch(FootprintActivity.class);
        MapUtil.getInstance().showNavigationDialog(footprint, new LatLng(30.27, 120.16), "张小明");
        Host.idle(200);
        assertTrue(Host.shows(footprint, "高德地图"));
        assertTrue(Host.shows(footprint, "腾讯地图"));
        assertFalse(Host.shows(footprint, "百度地图"));

        // Row 0 is the first app offered, which the package check below shows is the first one
        // registered.
        row(footprint, R.id.map_rv, 0).performClick();
        Host.idle(200);
        Intent started = host.nextStarted();
        assertEquals("com.autonavi.minimap", started.getPackage());
        assertTrue(started.getDataString().startsWith("androidamap://route?"));
        // The destination name is the name passed to the dialog with a suffix, and the coordinates
        // appear just as given.
        assertTrue(started.getDataString().contains("dname=张小明的位置&dlat=30.27&dlon=120.16"));
        // Choosing an app closes the dialog.
        assertFalse(Host.shows(footprint, "腾讯地图"));
    }

    @Test
    public void navigationWithoutMapAppsSaysWhatToInstall() {
        FootprintActivity footprint = host.launch(FootprintActivity.class);
        MapUtil.getInstance().showNavigationDialog(footprint, new LatLng(30.27, 120.16), "张小明");
        // With no map app installed, a toast names the apps to install and no dialog opens.
        assertTrue(toasted("请先安装百度地图、高德地图或腾讯地图"));
        assertFalse(Host.shows(footprint, "高德地图"));
    }
}
