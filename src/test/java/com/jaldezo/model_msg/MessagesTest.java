package com.jaldezo.model_msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaldezo.library_base.adapter.FragmentVpAdapter;
import com.jaldezo.library_base.bean.MsgBean;
import com.jaldezo.model_main.MainTestAccess;
import com.jaldezo.model_msg.ui.ChildMsgFragment;
import com.jaldezo.model_msg.ui.MsgMainFragment;
import com.jaldezo.school.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.AppUpdater;

/** The parent's message categories: list, open, navigate, delete, next page, refresh. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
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

    /** Logs the parent in on the real login screen and opens the messages tab. */
    static MsgMainFragment openMessages(Host host, String account) {
        return (MsgMainFragment) MainTestAccess.tab(MainTestAccess.login(host, account), 2);
    }

    static ChildMsgFragment category(MsgMainFragment msg, int tab) {
        msg.tabLayout.getTabAt(tab).select();
        ChildMsgFragment child = (ChildMsgFragment) ((FragmentVpAdapter) msg.viewPager.getAdapter()).getItem(tab);
        assertTrue(Host.waitFor(() -> child.loaded && !child.refreshLayout.isRefreshing(), 5000));
        return child;
    }

    /** The shown row whose content text is text. */
    static View row(ChildMsgFragment child, String text) {
        RecyclerView rv = child.getView().findViewById(R.id.school_rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.msg_content);
            if (t != null && text.equals(t.getText().toString())) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void parentReadsOpensNavigatesDeletesAndPagesMessages() {
        // fourteen system messages: more than a page holds
        host.server.state(db -> {
            JsonArray sys = db.getAsJsonArray("sysMessages");
            for (int i = 1; i <= 12; i++) {
                JsonObject m = sys.get(0).getAsJsonObject().deepCopy();
                m.addProperty("id", 100 + i);
                m.addProperty("content", "系统通知" + i);
                m.addProperty("createtime", String.format("2020-01-%02d 09:00:00", i));
                sys.add(m);
            }
            return null;
        });
        MainTestAccess.install("com.autonavi.minimap", "androidamap");
        MsgMainFragment msg = openMessages(host, "zhangwei");

        // a warning names a place: the parent navigates there
        ChildMsgFragment warnings = category(msg, 0);
        View warning = row(warnings, "张小明离开了安全区域“家”");
        assertEquals("警示", ((TextView) warning.findViewById(R.id.msg_name)).getText().toString());
        warning.findViewById(R.id.nav_tv).performClick();
        Host.idle(300);
        assertTrue(Host.shows(msg.getActivity(), "高德地图"));
        Host.tapText(msg.getActivity().getWindow().getDecorView(), "高德地图");
        Intent nav = host.nextStarted();
        assertTrue(nav.getDataString().contains("dname=张小明的位置&dlat=30.2741&dlon=120.1551"));

        // a class notice opens its details; the newest message is swiped away
        ChildMsgFragment school = category(msg, 1);
        host.startedNames();
        row(school, "家长会通知").findViewById(R.id.content).performClick();
        Host.idle(300);
        assertTrue(host.startedNames().contains("com.jaldezo.model_home.ui.NoticeDetailsActivity"));
        int before = school.adapter.getData().size();
        MsgBean first = school.adapter.getData().get(0);
        com.jaldezo.library_base.widget.EasySwipeMenuLayout swiped =
                ((RecyclerView) school.getView().findViewById(R.id.school_rv)).getChildAt(0).findViewById(R.id.root_layout);
        Host.swipeLeft(swiped);
        assertEquals(swiped.menuWidth(), swiped.getScrollX());
        swiped.findViewById(R.id.delete_layout).performClick();
        assertTrue(Host.waitFor(() -> school.adapter.getData().size() == before - 1, 5000));
        assertEquals(first.getId(), host.server.lastRequest("api/message/deleteMessage").get("id").getAsInt());
        school.onRefresh();
        Host.idle(500);
        assertTrue(Host.waitFor(() -> !school.refreshLayout.isRefreshing(), 5000));
        assertEquals(before - 1, school.adapter.getData().size());

        // system messages: a page of ten, the next page at the end of the list, a refresh starts over
        ChildMsgFragment system = category(msg, 2);
        assertEquals(10, system.adapter.getData().size());
        // a refresh while the next page is on its way: the first page alone, newest first
        int newest = system.adapter.getData().get(0).getId();
        system.onLoadMoreRequested();
        system.onRefresh();
        Host.idle(1000);
        assertEquals(10, system.adapter.getData().size());
        assertEquals(newest, system.adapter.getData().get(0).getId());
        RecyclerView rv = system.getView().findViewById(R.id.school_rv);
        rv.scrollToPosition(system.adapter.getItemCount() - 1);
        assertTrue(Host.waitFor(() -> system.adapter.getData().size() == 14, 5000));
        assertEquals(2, host.server.lastRequest("api/message/getMessageList").get("pageNum").getAsInt());
        system.onRefresh();
        assertTrue(Host.waitFor(() -> system.adapter.getData().size() == 10, 5000));
        assertFalse(system.refreshLayout.isRefreshing());

        // the parent switches to 张小红 on the mine tab: the warnings list, like its badge, is hers alone
        Host.tapText(MainTestAccess.tab((com.jaldezo.model_main.ui.ModelMainActivity) msg.getActivity(), 3).getView().findViewById(R.id.stu_rv), "张小红");
        assertTrue(Host.waitFor(() -> warnings.adapter.getData().isEmpty(), 5000));
        assertEquals(2, host.server.lastRequest("api/message/getMessageList").get("pupilid").getAsInt());
    }
}
