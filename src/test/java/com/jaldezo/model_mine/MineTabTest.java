/*
 * Tests what the Mine tab does itself for a parent and for a teacher. A login helper goes through
 * the real login screen, follows to the main screen and opens its last tab. The tests then check
 * the server's requests and stored accounts, the session in UserSession and the push tags in
 * JPushInterface. The port switch and sign-out both change the running main screen, and reopenMain
 * hands that screen its next started intent by hand. Entry buttons are checked by the class names
 * of the screens they start.
 */
package com.jaldezo.model_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jaldezo.model_main.ui.LoginActivity;
import com.jaldezo.model_main.ui.ModelMainActivity;
import com.jaldezo.model_mine.ui.MineFragment;
import com.jaldezo.model_mine.ui.NoticeListActivity;
import com.jaldezo.school.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.util.AppUpdater;
import app.util.UserSession;
import cn.jpush.android.api.JPushInterface;

/** The jobs the Mine tab hosts itself: own avatar, switching the account port, signing out, its entries. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest extends MineTestBase {

    /** Logs in on the real login screen, follows to the main screen and opens its last (Mine) tab. */
    private MineFragment mineTab(String account) {
        AppUpdater.versionInfo = null;
        LoginActivity login = host.launch(LoginActivity.class);
        ((CheckBox) login.findViewById(com.jaldezo.model_main.R.id.protocol_cb)).setChecked(true);
        // Every test account logs in with the same password.
        Host.type(login, com.jaldezo.model_main.R.id.account_et, account);
        Host.type(login, com.jaldezo.model_main.R.id.pwd_et, "abc123");
        Host.tap(login, com.jaldezo.model_main.R.id.login_btn);
        // A successful login finishes the login screen; follow then gives the main screen it
        // started.
        assertTrue(Host.waitFor(login::isFinishing, 5000));
        return openMine((ModelMainActivity) host.follow());
    }

    /**
     * Waits for the tabs, then taps the last tab; with four parent tabs that is index 3, with
     * three teacher tabs index 2. The fragment at the same index is returned, and ChildrenTest
     * reuses this as well.
     */
    static MineFragment openMine(ModelMainActivity main) {
        Host.idle(1000);
        int last = main.tabLayout.tabs.size() - 1;
        main.tabLayout.getTabAt(last).getCustomView().performClick();
        Host.idle(1000);
        return (MineFragment) main.tabLayout.getFragmentList()[last];
    }

    @Test
    public void parentChangesOwnAvatarFromTheTab() throws Exception {
        MineFragment mine = mineTab(PARENT);
        pickPicture("face.png");
        mine.getView().findViewById(R.id.head_iv).performClick();
        assertTrue(requested("user/updateUserInfo"));
        String url = host.server.lastRequest("user/updateUserInfo").get("imgurl").getAsString();
        assertTrue(url.contains("badge-java/portrait/"));
        assertEquals("parent", host.server.lastRequest("user/updateUserInfo").get("roletag").getAsString());
        assertEquals("张伟", host.server.lastRequest("user/updateUserInfo").get("name").getAsString());
        // The account's stored avatar is exactly the URL that was sent.
        assertEquals(url, host.server.account("13800000001").get("avatar").getAsString());
        // the picture is in the object store, served back at its URL
        assertNotNull(host.server.file(url.substring(host.server.url().length())));
        // a refresh shows the server's avatar
        mine.onRefresh();
        // Only the part from "badge-java" on is compared, so the refreshed avatar may be served
        // under another base URL.
        assertTrue(Host.waitFor(() -> UserSession.getUser().getAvatarBase64().endsWith(url.substring(url.indexOf("badge-java"))), 5000));
    }

    @Test
    public void teacherSwitchesToTheParentPortAndBack() {
        MineFragment mine = mineTab(TEACHER);
        ModelMainActivity main = (ModelMainActivity) mine.getActivity();
        // The old token is kept to check that switching ports issues a new one.
        String token = UserSession.getToken();
        TextView tag = mine.getView().findViewById(R.id.type_tag);
        assertEquals("教师", tag.getText().toString());
        tag.performClick();
        Host.idle(300);
        assertTrue(Host.shows(main, "家长"));
        // "家长" is the parent item of the popup that the tag opened.
        Host.tapText(main.getWindow().getDecorView(), "家长");
        assertTrue(requested("user/userInfo"));
        // The switch asks for account 3, the parent account of the same person.
        assertEquals(3, host.server.lastRequest("user/switchPort").get("id").getAsInt());
        assertEquals("parent", host.server.lastRequest("user/switchPort").get("roletag").getAsString());
        assertTrue(Host.waitFor(() -> !UserSession.isTeacher(), 5000));
        assertNotEquals(token, UserSession.getToken());
        assertEquals(3, UserSession.getUser().getId());
        assertEquals("李乐乐", UserSession.getUser().getStuBeans().get(0).getName());

        // the main screen (singleTask) gets the route's intent and reloads as the parent: four tabs, the parent Mine tab
        MineFragment parentMine = reopenMain(main);
        assertEquals(4, main.tabLayout.tabs.size());
        assertEquals(View.VISIBLE, parentMine.getView().findViewById(R.id.parent_layout).getVisibility());
        assertEquals("家长", ((TextView) parentMine.getView().findViewById(R.id.type_tag)).getText().toString());
        assertTrue(Host.shows(main, "李乐乐"));
        // Push tags now carry the parent's role and id, and the teacher's tag is gone.
        assertTrue(JPushInterface.tags.contains("parent_3") && !JPushInterface.tags.contains("teacher_2"));

        // and back to the teacher port
        parentMine.getView().findViewById(R.id.type_tag).performClick();
        Host.idle(300);
        Host.tapText(main.getWindow().getDecorView(), "教师");
        // Switching back restores account 2, and the main screen has three tabs again.
        assertTrue(Host.waitFor(UserSession::isTeacher, 5000));
        assertEquals(2, UserSession.getUser().getId());
        MineFragment teacherMine = reopenMain(main);
        assertEquals(3, main.tabLayout.tabs.size());
        assertEquals(View.VISIBLE, teacherMine.getView().findViewById(R.id.teacher_layout).getVisibility());
    }

    /** The route to /main/main reaches the running main screen (singleTask): its new intent, then the Mine tab. */
    private MineFragment reopenMain(ModelMainActivity main) {
        // The next started intent must be for the main screen; it is passed to onNewIntent by hand
        // before the Mine tab is opened again.
        android.content.Intent intent = host.nextStarted();
        assertNotNull(intent);
        assertEquals(ModelMainActivity.class.getName(), intent.getComponent().getClassName());
        main.onNewIntent(intent);
        return openMine(main);
    }

    @Test
    public void signOutEndsTheSessionAndOpensLogin() {
        MineFragment mine = mineTab(PARENT);
        Activity main = mine.getActivity();
        String token = UserSession.getToken();
        // Logging in registered push tags.
        assertFalse(JPushInterface.tags.isEmpty());
        mine.getView().findViewById(R.id.sign_out_tv).performClick();
        Host.idle(300);
        // Confirms the sign-out in the dialog.
        Host.tap(main, R.id.sign_out);
        assertTrue(requested("logout"));
        // The logout request carries the token the session had.
        assertEquals(token, host.server.lastRequest("logout").get("token").getAsString());
        assertTrue(Host.waitFor(() -> !UserSession.isLoggedIn(), 5000));
        assertNull(UserSession.currentUser);
        // Signing out clears the user, the push tags and the main screen, and starts the login
        // screen.
        assertTrue(JPushInterface.tags.isEmpty());
        assertTrue(main.isFinishing());
        assertTrue(host.startedNames().contains(LoginActivity.class.getName()));
    }

    @Test
    public void signOutAfterAProfileChangeKeepsThePushTagsCleared() throws Exception {
        MineFragment mine = mineTab(PARENT);
        ModelMainActivity main = (ModelMainActivity) mine.getActivity();
        // own avatar changed under account security → child information: the tab reloads and asks for the tags again later
        mine.getView().findViewById(R.id.security_tv).performClick();
        Activity security = host.follow();
        Host.tap(security, R.id.edit);
        Activity info = host.follow();
        pickPicture("me.png");
        Host.tap(info, R.id.footer_head);
        assertTrue(requested("user/updateUserInfo"));
        Host.idle(300);
        // Both child screens are closed so the Mine tab is the one shown again.
        security.finish();
        info.finish();
        Host.idle(300);

        mine.getView().findViewById(R.id.sign_out_tv).performClick();
        Host.idle(300);
        Host.tap(main, R.id.sign_out);
        assertTrue(Host.waitFor(() -> !UserSession.isLoggedIn() && main.isFinishing(), 5000));
        host.destroyAll(); // the finished screens go
        // the late re-registration of the old user's tags does not come after the sign-out
        Host.idle(21_000);
        // The tags themselves are the failure message.
        assertTrue(JPushInterface.tags.toString(), JPushInterface.tags.isEmpty());
    }

    @Test
    public void parentEntriesOpenTheirScreens() {
        MineFragment mine = mineTab(PARENT);
        View v = mine.getView();
        // ids[i] must open screens[i], so the two arrays stay in the same order.
        int[] ids = {R.id.security_tv, R.id.home_num_tv, R.id.device_tv, R.id.feedback_tv, R.id.file_tv, R.id.about_us_tv, R.id.add_stu};
        String[] screens = {"AccountSecurityActivity", "HomeNumActivity", "DeviceListActivity", "FeedbackActivity",
                "MyFileActivity", "AboutUsActivity", "BindingActivity"};
        assertOpens(v, ids, screens);
        assertEquals(View.GONE, v.findViewById(R.id.teacher_layout).getVisibility());
    }

    @Test
    public void teacherEntriesOpenTheirScreensAndTheNoticeLists() {
        MineFragment mine = mineTab(TEACHER);
        View v = mine.getView();
        // The teacher's head opens AddNumActivity, the edit screen that FamilyTest also covers.
        int[] ids = {R.id.tea_security_tv, R.id.teacher_head_iv, R.id.tea_feedback_tv, R.id.tea_file_tv, R.id.tea_about_us_tv};
        String[] screens = {"AccountSecurityActivity", "AddNumActivity", "FeedbackActivity", "MyFileActivity", "AboutUsActivity"};
        assertOpens(v, ids, screens);
        assertEquals(View.GONE, v.findViewById(R.id.parent_layout).getVisibility());

        // my notices / my homework: the teacher's published lists
        v.findViewById(R.id.my_notice).performClick();
        NoticeListActivity notices = (NoticeListActivity) host.follow();
        // The two lists get different TYPE_KEY values, 200 and 201; the campus notices below get
        // 203.
        assertEquals(200, notices.getIntent().getIntExtra("TYPE_KEY", 0));
        assertTrue(Host.waitFor(() -> Host.shows(notices, "家长会通知"), 5000));
        v.findViewById(R.id.my_home_work).performClick();
        NoticeListActivity work = (NoticeListActivity) host.follow();
        assertEquals(201, work.getIntent().getIntExtra("TYPE_KEY", 0));
    }

    @Test
    public void teacherPublishesFromTheTabAndTheParentReadsIt() {
        MineFragment mine = mineTab(TEACHER);
        mine.getView().findViewById(R.id.my_notice).performClick();
        NoticeListActivity list = (NoticeListActivity) host.follow();
        // The list must finish its first load before the release button is tapped.
        Host.waitFor(() -> !list.swipeRefresh.isRefreshing(), 5000);
        Host.tap(list, R.id.release_btn);
        org.robolectric.shadows.ShadowActivity.IntentForResult sent = org.robolectric.Shadows.shadowOf(list).getNextStartedActivityForResult();
        // The same start is also taken off the plain started queue.
        org.robolectric.Shadows.shadowOf(list).getNextStartedActivity();
        com.jaldezo.model_mine.ui.ReleaseNoticeActivity release = host.launch(com.jaldezo.model_mine.ui.ReleaseNoticeActivity.class, sent.intent);
        Host.waitFor(() -> release.classList != null, 5000);
        Host.type(release, R.id.notice_title, "放假通知");
        Host.type(release, R.id.notice_content, "周五下午放假。");
        Host.tap(release, com.jaldezo.library_base.R.id.right_text);
        assertTrue(Host.waitFor(release::isFinishing, 8000));
        // The release screen's result code and intent are handed back to the list, which then
        // shows the new notice.
        org.robolectric.Shadows.shadowOf(list).receiveResult(sent.intent, org.robolectric.Shadows.shadowOf(release).getResultCode(),
                org.robolectric.Shadows.shadowOf(release).getResultIntent());
        assertTrue(Host.waitFor(() -> Host.shows(list, "放假通知"), 5000));

        // the parent (no notice entries on their Mine tab) reads it under the home tab's campus notices
        host.destroyAll();
        MineFragment parentMine = mineTab(PARENT);
        assertEquals(View.GONE, parentMine.getView().findViewById(R.id.teacher_layout).getVisibility());
        ModelMainActivity main = (ModelMainActivity) parentMine.getActivity();
        main.tabLayout.getTabAt(0).getCustomView().performClick();
        Host.idle(500);
        // The campus notices entry is found by its text inside the home tab's list.
        Host.tapText(main.tabLayout.getFragmentList()[0].getView().findViewById(com.jaldezo.model_home.R.id.smart_rv), "校园通知");
        NoticeListActivity campus = (NoticeListActivity) host.follow();
        assertEquals(203, campus.getIntent().getIntExtra("TYPE_KEY", 0));
        assertTrue(Host.waitFor(() -> Host.shows(campus, "放假通知"), 5000));
        // The parent hasn't opened the new notice yet, so it shows as unread.
        assertTrue(Host.shows(campus, "未读"));
    }

    private void assertOpens(View tab, int[] ids, String[] screens) {
        for (int i = 0; i < ids.length; i++) {
            // The result is discarded; the check after the click relies on startedNames then
            // reporting only what this click started.
            host.startedNames();
            tab.findViewById(ids[i]).performClick();
            Host.idle(200);
            List<String> started = host.startedNames();
            String screen = screens[i];
            // Matching "." plus the class name keeps a longer name ending in the same text from
            // passing; the failure message lists every screen started.
            assertTrue(screen + " from " + Arrays.toString(started.toArray()),
                    started.stream().anyMatch(n -> n.endsWith("." + screen)));
        }
    }
}
