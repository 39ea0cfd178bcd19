package com.jaldezo.model_main;

import static com.jaldezo.model_main.MainTestAccess.login;
import static com.jaldezo.model_main.MainTestAccess.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaldezo.model_main.ui.ModelMainActivity;
import com.jaldezo.school.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.util.AppUpdater;
import app.util.PrefStore;
import cn.jpush.android.api.JPushInterface;

/** The main screen after login: tabs per role, unread badge, push tags, push intents, back twice. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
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

    static String tabLabels(ModelMainActivity main) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < main.tabLayout.tabs.size(); i++) {
            sb.append(((TextView) main.tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_text)).getText()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void parentGetsFourTabsUnreadBadgeAndPushTags() {
        ModelMainActivity main = login(host, "zhangwei");
        assertEquals("首页 定位 消息 我的", tabLabels(main));
        assertEquals(0, main.currentTab);

        JsonObject asked = host.server.lastRequest("api/message/getAllUnRead");
        assertEquals(1, asked.get("custodianid").getAsInt());
        assertEquals(1, asked.get("pupilid").getAsInt());
        int unread = main.unreadMsg.getAlertNum() + main.unreadMsg.getNoticeNum() + main.unreadMsg.getSchoolNoticeListNum();
        assertTrue(unread > 0);
        TextView badge = main.tabLayout.getTabAt(2).getCustomView().findViewById(R.id.iv_tab_red);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(String.valueOf(unread), badge.getText().toString());

        // tags of both children's classes, grades and campuses, everybody, and this parent
        assertTrue(JPushInterface.tags.containsAll(Arrays.asList("classroom_1001", "classgrade_101", "classroom_1003",
                "classgrade_102", "school_11", "all", "parent_1")));
        assertEquals(1, PrefStore.getInstance().getInt("oneLogin", 0));

        assertTrue(tab(main, 1) instanceof com.jaldezo.model_local.ui.LocalFragment);
        assertEquals(1, main.currentTab);
    }

    @Test
    public void teacherGetsThreeTabsNoMessagesAndClassTags() {
        ModelMainActivity main = login(host, "zhaoqiang");
        assertEquals("首页 定位 我的", tabLabels(main));
        assertFalse(host.server.requests().contains("api/message/getAllUnRead"));
        assertTrue(JPushInterface.tags.containsAll(Arrays.asList("classroom_1001", "classroom_1003", "classgrade_101",
                "classgrade_102", "school_11", "all", "teacher_5")));
        assertTrue(tab(main, 1) instanceof com.jaldezo.model_local.ui.TeacherLocalFragment);
        assertTrue(tab(main, 2) instanceof com.jaldezo.model_mine.ui.MineFragment);
    }

    @Test
    public void anotherOpenOfTheMainScreenHandsOverItsPushMessage() {
        ModelMainActivity main = login(host, "zhangwei");
        int tags = JPushInterface.tags.size(), registered = main.jpushTags.size();
        // a notification opened while the main screen exists (singleTask: the same activity gets the intent)
        main.onNewIntent(new Intent(main, ModelMainActivity.class).putExtra("msg", "{\"msg_type\":\"1\"}"));
        Host.idle(1000);
        assertEquals(1, main.currentTab);
        assertEquals("", main.getIntent().getStringExtra("msg"));
        assertEquals(tags, JPushInterface.tags.size());
        assertEquals(registered, main.jpushTags.size());
    }

    @Test
    public void backTwiceQuits() {
        ModelMainActivity main = login(host, "zhangwei");
        main.onBackPressed();
        assertEquals("再按一次退出程序", Host.latestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
