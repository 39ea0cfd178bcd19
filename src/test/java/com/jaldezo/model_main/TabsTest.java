package com.jaldezo.model_main;

import static com.jaldezo.model_main.MainTestAccess.login;
import static com.jaldezo.model_main.MainTestAccess.tab;
import static com.jaldezo.school.Host.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;
import com.jaldezo.model_home.ui.HomeFragment;
import com.jaldezo.model_local.ui.LocalFragment;
import com.jaldezo.model_local.ui.TeacherLocalFragment;
import com.jaldezo.model_main.ui.ModelMainActivity;
import com.jaldezo.model_mine.ui.MineFragment;
import com.jaldezo.model_msg.ui.MsgMainFragment;
import com.jaldezo.school.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.AppUpdater;
import app.util.PrefStore;
import app.util.UserSession;

/** Each tab's content from the server, for the role it belongs to. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
        AppUpdater.versionInfo = null;
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private JsonObject row(String table, int index) {
        return host.server.state(db -> db.getAsJsonArray(table).get(index).getAsJsonObject());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int requests(Host host, String path) {
        return (int) host.server.requests().stream().filter(path::equals).count();
    }

    @Test
    public void parentHomeShowsChildBadgeStatusAndGridAndRefreshes() {
        ModelMainActivity main = login(host, "zhangwei");
        HomeFragment home = (HomeFragment) main.tabLayout.getFragmentList()[0];
        View v = home.getView();
        assertTrue(Host.waitFor(() -> !text(v, R.id.home_local).isEmpty(), 5000));
        assertEquals("张小明", text(v, R.id.home_name));
        assertEquals("一年级一班", text(v, R.id.home_room));
        assertEquals("SN1000000001", host.server.lastRequest("api/pupi/getEquipmentonLine").get("sn").getAsString());
        assertEquals("设备在线", text(v, R.id.tv_line));
        assertEquals("86%", text(v, R.id.battery_tv));
        assertTrue(text(v, R.id.home_time).endsWith("08:05"));
        assertTrue(Host.shows(main, "考勤") && Host.shows(main, "留言板") && Host.shows(main, "足迹") && Host.shows(main, "通话"));
        // the message board tile carries the unread count of the board
        assertEquals("1", text(((RecyclerView) v.findViewById(R.id.smart_rv)).getChildAt(7), R.id.tv_tab_red));

        // the badge reports again; the parent pulls to refresh
        row("badges", 0).addProperty("batt", 40);
        int unread = requests(host, "api/message/getAllUnRead");
        ((SwipeRefreshLayout.OnRefreshListener) home).onRefresh();
        assertTrue(Host.waitFor(() -> "40%".equals(text(v, R.id.battery_tv)), 5000));
        assertTrue(Host.waitFor(() -> requests(host, "api/message/getAllUnRead") > unread, 5000));

        // a tile opens its screen
        host.startedNames();
        tapText(v, "考勤");
        assertTrue(host.startedNames().contains("com.jaldezo.model_home.ui.StuAttendanceActivity"));
    }

    @Test
    public void teacherHomeShowsBannerNoticesAttendanceAndBadges() {
        ModelMainActivity main = login(host, "zhaoqiang");
        HomeFragment home = (HomeFragment) main.tabLayout.getFragmentList()[0];
        View v = home.getView();
        assertTrue(Host.waitFor(() -> home.bannerPager.getData().size() == 2, 5000));
        assertTrue(home.marqueeView.getChildCount() > 0);
        assertTrue(Host.shows(main, "发布通知") && Host.shows(main, "家长通讯录") && Host.shows(main, "校园通知"));
        // campus notices unread by this teacher (both of the data's school notices), board unread (none)
        RecyclerView grid = v.findViewById(R.id.teacher_smart_rv);
        assertEquals("2", text(grid.getChildAt(5), R.id.tv_tab_red));
        assertEquals(View.GONE, grid.getChildAt(7).findViewById(R.id.tv_tab_red).getVisibility());
        int normal = Integer.parseInt(text(v, R.id.normal_tv)), leave = Integer.parseInt(text(v, R.id.leave_tv));

        // a pupil on leave arrives after all; one campus notice gets read elsewhere; pull to refresh
        host.server.state(db -> {
            for (int i = 0; i < db.getAsJsonArray("signs").size(); i++) {
                JsonObject s = db.getAsJsonArray("signs").get(i).getAsJsonObject();
                if (s.get("pupilid").getAsInt() == 4) {
                    s.addProperty("attenceState", 1);
                }
            }
            db.getAsJsonArray("notices").get(0).getAsJsonObject().getAsJsonArray("readers").add(5);
            return null;
        });
        ((SwipeRefreshLayout.OnRefreshListener) home).onRefresh();
        assertTrue(Host.waitFor(() -> text(v, R.id.normal_tv).equals(String.valueOf(normal + 1)), 5000));
        assertEquals(String.valueOf(leave - 1), text(v, R.id.leave_tv));
        assertTrue(Host.waitFor(() -> "1".equals(text(grid.getChildAt(5), R.id.tv_tab_red)), 5000));
    }

    @Test
    public void messagesTabShowsCategoriesAndViewingOneMarksItRead() {
        ModelMainActivity main = login(host, "zhangwei");
        int school = main.unreadMsg.getSchoolNoticeListNum(), system = main.unreadMsg.getNoticeNum();
        assertTrue(main.unreadMsg.getAlertNum() > 0 && school > 0);
        MsgMainFragment msg = (MsgMainFragment) tab(main, 2);
        assertTrue(Host.shows(main, "警示消息") && Host.shows(main, "学校消息") && Host.shows(main, "系统消息"));
        // the warnings are shown and read: their badge goes, the others keep theirs
        assertTrue(Host.waitFor(() -> Host.shows(main, "张小明离开了安全区域“家”"), 5000));
        JsonObject read = host.server.lastRequest("api/message/readAllMessage");
        assertEquals(2, read.get("type").getAsInt());
        assertTrue(row("alerts", 0).get("read").getAsBoolean());
        assertEquals(String.valueOf(school), text(msg.tabLayout.getTabAt(1).getCustomView(), R.id.iv_tab_red));
        assertEquals(String.valueOf(system), text(msg.tabLayout.getTabAt(2).getCustomView(), R.id.iv_tab_red));
        TextView badge = main.tabLayout.getTabAt(2).getCustomView().findViewById(R.id.iv_tab_red);
        assertEquals(String.valueOf(school + system), badge.getText().toString());

        // the school messages are viewed next
        msg.tabLayout.getTabAt(1).select();
        Host.idle(500);
        assertEquals(3, host.server.lastRequest("api/message/readAllMessage").get("type").getAsInt());
        assertNotEquals(View.VISIBLE, msg.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.iv_tab_red).getVisibility());
        assertEquals(String.valueOf(system), badge.getText().toString());
        // the server counts them read as well
        main.presenter.fetchUnreadCount();
        assertTrue(Host.waitFor(() -> main.unreadMsg.getSchoolNoticeListNum() == 0 && main.unreadMsg.getAlertNum() == 0, 5000));
        // once nothing is left unread (the system messages read elsewhere), no category keeps a count
        host.server.state(db -> {
            db.getAsJsonArray("sysMessages").forEach(m -> m.getAsJsonObject().getAsJsonArray("readers").add(1));
            return null;
        });
        main.presenter.fetchUnreadCount();
        assertTrue(Host.waitFor(() -> msg.tabLayout.getTabAt(2).getCustomView().findViewById(R.id.iv_tab_red).getVisibility() != View.VISIBLE, 5000));
    }

    @Test
    public void parentLocationTabShowsTheBadgeOnTheMapAndRefreshes() {
        ModelMainActivity main = login(host, "zhangwei");
        LocalFragment local = (LocalFragment) tab(main, 1);
        View v = local.getView();
        assertTrue(Host.waitFor(() -> v.findViewById(R.id.stu_message_layout).getVisibility() == View.VISIBLE, 5000));
        assertEquals("SN1000000001", host.server.lastRequest("api/pupi/getImmLocal").get("sn").getAsString());
        assertEquals("张小明", text(v, R.id.stu_name));
        assertTrue(text(v, R.id.stu_time).endsWith("08:05:00"));
        assertTrue(Host.waitFor(() -> !text(v, R.id.stu_local).isEmpty(), 5000));
        AMap map = local.mapView.getMap();
        assertEquals(1, map.markers.size());
        assertEquals(30.27410, map.markers.get(0).getPosition().latitude, 1e-6);
        // the parent closes the panel and taps the child's marker: the panel shows its footprint again
        v.findViewById(R.id.close_iv).performClick();
        map.click(map.markers.get(0).getPosition());
        Host.idle(300);
        assertEquals(View.VISIBLE, v.findViewById(R.id.stu_message_layout).getVisibility());
        assertTrue(text(v, R.id.stu_time).endsWith("08:05:00"));

        // the badge moved; the parent asks for its position again
        row("badges", 0).addProperty("coordinate", "30.26000,120.14000");
        int asked = requests(host, "api/pupi/getImmLocal");
        v.findViewById(R.id.refresh).performClick();
        assertTrue(Host.waitFor(() -> map.markers.size() == 1 && Math.abs(map.markers.get(0).getPosition().latitude - 30.26) < 1e-6, 5000));
        assertEquals(asked + 1, requests(host, "api/pupi/getImmLocal"));
        // a second tap at once is held back while the badge is being located
        v.findViewById(R.id.refresh).performClick();
        Host.idle(300);
        assertEquals(asked + 1, requests(host, "api/pupi/getImmLocal"));
    }

    @Test
    public void teacherLocationTabPicksGradeClassStudentsAndShowsThem() {
        ModelMainActivity main = login(host, "zhaoqiang");
        TeacherLocalFragment local = (TeacherLocalFragment) tab(main, 1);
        View v = local.getView();
        assertTrue(Host.waitFor(() -> "一班".equals(text(v, R.id.tv_class)), 5000));
        assertEquals("一年级", text(v, R.id.tv_grade));

        v.findViewById(R.id.line_student).performClick();
        assertTrue(Host.waitFor(() -> Host.shows(main, "李乐乐"), 5000));
        assertEquals(1001, host.server.lastRequest("api/teacher/getTeacherToStuList").get("classroomid").getAsInt());
        tapText(v.findViewById(R.id.student_rv), "张小明");
        tapText(v.findViewById(R.id.student_rv), "李乐乐");
        v.findViewById(R.id.tv_sure).performClick();
        AMap map = ((com.amap.api.maps.MapView) v.findViewById(R.id.map_view)).getMap();
        assertTrue(Host.waitFor(() -> map.markers.size() == 2, 5000));
        assertEquals(View.GONE, v.findViewById(R.id.student_rv).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.stu_message_layout).getVisibility());
        assertTrue(text(v, R.id.stu_name).equals("张小明") || text(v, R.id.stu_name).equals("李乐乐"));
        boolean both = false;
        for (Marker m : map.markers) {
            both |= Math.abs(m.getPosition().latitude - 30.27460) < 1e-6;
        }
        assertTrue(both);
    }

    @Test
    public void mineTabShowsTheParentAndSwitchesTheChild() {
        ModelMainActivity main = login(host, "zhangwei");
        MineFragment mine = (MineFragment) tab(main, 3);
        View v = mine.getView();
        assertEquals("张伟", text(v, R.id.par_name));
        assertEquals("13800000001", text(v, R.id.par_phone));
        assertTrue(Host.shows(main, "张小明") && Host.shows(main, "张小红"));

        // the name was changed elsewhere; the parent pulls to refresh
        host.server.state(db -> {
            db.getAsJsonArray("accounts").get(0).getAsJsonObject().addProperty("name", "张大伟");
            return null;
        });
        ((SwipeRefreshLayout.OnRefreshListener) mine).onRefresh();
        assertTrue(Host.waitFor(() -> "张大伟".equals(text(v, R.id.par_name)), 5000));
        assertFalse(mine.swipeRefresh.isRefreshing());

        // switching to the second child (once the refresh's answers are in): the home tab follows it
        Host.idle(2000);
        tapText(v.findViewById(R.id.stu_rv), "张小红");
        assertEquals(0, main.currentTab);
        View home = main.tabLayout.getFragmentList()[0].getView();
        assertEquals("张小红", text(home, R.id.home_name));
        assertTrue(Host.waitFor(() -> "设备离线".equals(text(home, R.id.tv_line)), 10000));
        assertEquals(2, PrefStore.getInstance().getSelectedStuId());
        assertEquals("张小红", UserSession.getUser().getStuBeans().get(0).getName());
        assertTrue(Host.waitFor(() -> host.server.lastRequest("api/message/getAllUnRead").get("pupilid").getAsInt() == 2, 5000));
    }

    @Test
    public void mineTabShowsTheTeacherAndTheirClasses() {
        ModelMainActivity main = login(host, "zhaoqiang");
        MineFragment mine = (MineFragment) tab(main, 2);
        View v = mine.getView();
        assertEquals("赵强", text(v, R.id.teacher_name));
        assertEquals("13800000004", text(v, R.id.teacher_phone));
        assertEquals(View.GONE, v.findViewById(R.id.parent_layout).getVisibility());
        assertTrue(Host.shows(main, "二年级一班 班主任(数学)"));
        ((SwipeRefreshLayout.OnRefreshListener) mine).onRefresh();
        assertTrue(Host.waitFor(() -> !mine.swipeRefresh.isRefreshing(), 5000));
        // a teacher holding a head-teacher position stays signed in after the refresh
        assertFalse(main.isFinishing());
    }
}
