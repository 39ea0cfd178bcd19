/*
 * Drives the child-binding screens end to end under Robolectric against the fake server held by a
 * fresh Host, checking both the screens the app opens and what the server records. Each test logs
 * in the test account through the real login screen, then launches or opens the screen under test.
 * Screens started for a result are opened with open(), which remembers the intent and the caller,
 * and are ended with close(), which sends the child's result back to that caller. Static stubs for
 * the scanner, ID-card reader and picture picker are set before a tap and reset after each test.
 */
package com.jaldezo.model_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaldezo.library_base.bean.StuBean;
import com.jaldezo.library_base.bean.UserBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.jaldezo.model_main.ui.AuthenticationFragment;
import com.jaldezo.model_main.ui.BindStuActivity;
import com.jaldezo.model_main.ui.BindingActivity;
import com.jaldezo.model_main.ui.BindingSuccessActivity;
import com.jaldezo.model_main.ui.DeviceBindingActivity;
import com.jaldezo.model_main.ui.IdAuthenticationActivity;
import com.jaldezo.model_main.ui.IdCarActivity;
import com.jaldezo.model_main.ui.JoinSchoolActivity;
import com.jaldezo.model_main.ui.LinkDeviceActivity;
import com.jaldezo.model_main.ui.LoginActivity;
import com.jaldezo.model_main.ui.SearchSchoolActivity;
import com.jaldezo.school.Host;
import com.luck.picture.lib.PictureSelector;
import com.shouzhong.scanner.ScannerView;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.util.UserSession;

/** Binding a child: landing page, device binding, ID scan, real-name check, school search and join, direct bind. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {
    /**
     * This badge and SIM pair is already linked on the fake server, so binding skips the real-name
     * pages; a different ICCID with this SN is rejected.
     */
    private static final String BOUND_SN = "SN1000000004", BOUND_ICCID = "89860000000000000004";
    /**
     * This pair is not yet bound and its SIM is not real-named, so binding goes through the
     * real-name check and then the school search.
     */
    private static final String NEW_SN = "SN1000000005", NEW_ICCID = "89860000000000000005";
    private static final String ID_NO = "000000199003030033";
    private Host host;
    /**
     * Both maps are keyed by the child screen opened through open(): the intent that started it
     * and the screen that started it, which close() needs to route the result.
     */
    private final Map<Activity, Intent> sent = new HashMap<>();
    private final Map<Activity, Activity> openedBy = new HashMap<>();

    @Before
    public void setUp() {
        // A new Host for each test, so server state changed by one test does not reach the next.
        host = new Host();
        // With the camera already granted, tapping a scan icon starts the scanner at once instead
        // of a permission request; one test denies it again to cover that path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        // The stubs are static, so a scanned code, ID text or picked file left over would be read
        // by whatever test runs next.
        CaptureActivity.scannedCode = null;
        ScannerView.idCardText = null;
        PictureSelector.pickedPaths = new ArrayList<>();
        host.stop();
    }

    /** wangfang (no student yet) logs in on the login screen; returns the screen the app asked for. */
    private Intent loginWangfang() {
        LoginActivity login = host.launch(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.protocol_cb)).setChecked(true);
        Host.type(login, R.id.account_et, "wangfang");
        Host.type(login, R.id.pwd_et, "abc123");
        Host.tap(login, R.id.login_btn);
        // Waiting for the login screen to finish shows the login round trip has ended before its
        // started screen is read.
        assertTrue(Host.waitFor(login::isFinishing, 5000));
        Intent next = host.nextStarted();
        // getNextStartedActivityForResult consumes the queue, so this empties whatever login
        // started for a result; open() later on another screen then sees only what that screen
        // started.
        while (shadowOf(login).getNextStartedActivityForResult() != null) {
            // only what the screens below start for a result counts
        }
        return next;
    }

    /** Opens, on its real screen, what the caller started for a result. */
    private <T extends Activity> T open(Activity caller, Class<T> cls) {
        // The first pending for-result start is taken and removed, so two calls on one caller take
        // two different starts in order.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The child is launched with the exact intent the caller built, so its extras arrive as in
        // the app.
        T child = host.launch(cls, intent);
        sent.put(child, intent);
        openedBy.put(child, caller);
        return child;
    }

    /** The child closes; its result goes back to the screen that opened it. */
    private void close(Activity child) {
        assertTrue(Host.waitFor(child::isFinishing, 5000));
        // Passing the recorded intent back lets Robolectric match the request code the caller
        // used, so the caller's onActivityResult runs as if the system had delivered it.
        shadowOf(openedBy.get(child)).receiveResult(sent.get(child), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Host.idle(200);
    }

    private DeviceBindingActivity deviceBinding() {
        // canBack set to false matches how the binding landing page starts this screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceBindingActivity.class).putExtra("canBack", false);
        return host.launch(DeviceBindingActivity.class, intent);
    }

    private static void fill(DeviceBindingActivity screen, String sn, String iccid, String name, String idNo) {
        // Fields are typed in SN, ICCID, name, ID order; an empty string leaves that field empty
        // for the validation cases.
        Host.type(screen, R.id.et_sn, sn);
        Host.type(screen, R.id.et_iccid, iccid);
        Host.type(screen, R.id.et_name, name);
        Host.type(screen, R.id.et_id_car, idNo);
    }

    /** Whether the app asked for the main screen: started, or asked for while that screen is not in the build. */
    private boolean mainRequested() {
        // Consumes every started intent recorded by the host and checks each target class's Route
        // path, so one call leaves nothing queued.
        for (Intent intent; (intent = host.nextStarted()) != null; ) {
            try {
                Route route = Class.forName(intent.getComponent().getClassName()).getAnnotation(Route.class);
                if (route != null && route.path().equals("/main/main")) {
                    return true;
                }
            } catch (ClassNotFoundException e) {
                // A started class that cannot be loaded ends the test rather than being skipped.
                throw new IllegalStateException(e);
            }
        }
        // When the main module is absent from this build, ARouter only logs the missing route;
        // that log line counts as the request.
        return ShadowLog.getLogsForTag("ARouter").stream().anyMatch(l -> l.msg.equals("no route for /main/main"));
    }

    private static boolean toasted(String text) {
        // Polls for up to five seconds, because toasts that follow a server reply appear later
        // than the tap.
        return Host.waitFor(() -> text.equals(Host.latestToast()), 5000);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // The short idle lets work posted by the click handler run before the caller asserts.
        Host.idle(100);
    }

    /** Taps the list row (or popup item) that shows this text. */
    private static void tapRow(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no row " + text, view);
        // Climbs to the direct child of the RecyclerView, the item view that receives the row
        // click; the text must sit inside a RecyclerView.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Advances the main looper by 300 ms so delayed work after the click, such as closing a
        // popup, gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Host.idle(100);
    }

    private static View findText(View view, String text) {
        // Hidden views and everything under them are skipped, so text on a closed popup or an
        // empty-state view that is not shown is not matched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares against the CharSequence, so styled text also matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched from last to first, so a view drawn on top, such as a popup
            // item added later, is found before text under it.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static File file(String name) throws Exception {
        // The name is used as the suffix, so the picked path keeps its .jpg or .mp4 ending.
        File f = File.createTempFile("pick", name);
        Files.write(f.toPath(), ("content of " + name).getBytes());
        return f;
    }

    private JsonObject student(String sn) {
        // Looks up the student by badge SN in the fake server's students array and returns a deep
        // copy, so later assertions read a snapshot and cannot change server state; returns null
        // when no student has that SN.
        return host.server.state(db -> {
            for (JsonElement e : db.getAsJsonArray("students")) {
                if (sn.equals(e.getAsJsonObject().get("badgesn").getAsString())) {
                    return e.getAsJsonObject().deepCopy();
                }
            }
            return null;
        });
    }

    @Test
    public void accountWithoutStudentLandsOnBindingWhichGoesOnOrBack() {
        // The test account has no student, so login must send it to the binding landing page with
        // canBack false.
        Intent next = loginWangfang();
        assertEquals(BindingActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("canBack", true));
        BindingActivity binding = host.launch(BindingActivity.class, next);
        assertTrue(Host.shows(binding, "去绑定"));

        // back without a student: the login screen, this one stays
        Host.tap(binding, R.id.left_icon);
        // Without a student, back starts the login screen for a result and leaves the landing page
        // open underneath.
        assertEquals(LoginActivity.class.getName(), shadowOf(binding).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertFalse(binding.isFinishing());

        // on to device binding, which opens the main screen itself when done
        Host.tap(binding, R.id.tv_go);
        Intent device = shadowOf(binding).getNextStartedActivityForResult().intent;
        assertEquals(DeviceBindingActivity.class.getName(), device.getComponent().getClassName());
        assertFalse(device.getBooleanExtra("canBack", true));
        // Going on finishes the landing page, because device binding opens the main screen itself.
        assertTrue(binding.isFinishing());

        // with a student, back just closes
        UserBean user = UserSession.getUser();
        // Saving a student in the session changes the back behaviour of a newly launched landing
        // page, which then simply finishes.
        user.setStuBeans(new ArrayList<>(Arrays.asList(new StuBean("陈一一"))));
        UserSession.saveUser(user);
        BindingActivity again = host.launch(BindingActivity.class, next);
        Host.tap(again, R.id.left_icon);
        assertTrue(again.isFinishing());
    }

    @Test
    public void deviceBindingTakesScannedCodesAndGoesStraightToBindingWhenSimIsRealNamed() {
        loginWangfang();
        DeviceBindingActivity screen = deviceBinding();
        // The scanner stub returns this code, and closing it delivers the result to the screen
        // that tapped, which fills the SN field.
        CaptureActivity.scannedCode = BOUND_SN;
        Host.tap(screen, R.id.iv_sn);
        close(open(screen, CaptureActivity.class));
        CaptureActivity.scannedCode = BOUND_ICCID;
        Host.tap(screen, R.id.ic_iccid);
        close(open(screen, CaptureActivity.class));
        assertEquals(BOUND_SN, text(screen, R.id.et_sn));
        assertEquals(BOUND_ICCID, text(screen, R.id.et_iccid));

        Host.type(screen, R.id.et_name, "王芳");
        Host.type(screen, R.id.et_id_car, ID_NO);
        Host.tap(screen, R.id.tv_go);
        // Waiting for the real-name request shows the custodian check has already passed, so both
        // requests can be read.
        assertTrue(Host.waitFor(() -> host.server.requests().contains("sys/realname/reqcommon"), 5000));
        assertEquals(BOUND_SN, host.server.lastRequest("user/checkCustodianToBind").get("snCode").getAsString());
        assertEquals("checkInfo", host.server.lastRequest("sys/realname/reqcommon").get("path").getAsString());
        assertTrue(Host.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null, 5000));
        BindStuActivity bind = open(screen, BindStuActivity.class);
        assertEquals(BOUND_SN, bind.snKey);
        // State Y, passed from the custodian check, means the SIM is real-named, and toBindSchool
        // false means no school search follows the bind screen.
        assertEquals("Y", bind.snState);
        assertFalse(bind.toBindSchool);
        assertEquals(BOUND_ICCID, UserSession.getIccid());
        // Device binding stays open behind the bind screen so the bind result can come back to it.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void deviceBindingChecksItsFieldsAndTheBadgesSim() {
        loginWangfang();
        DeviceBindingActivity screen = deviceBinding();
        // Each case fills more fields than the last; the expected toasts show the order the screen
        // validates in: SN, then name, then ICCID, then ID number.
        String[][] cases = {
                {"", "", "", "", "请输入SN号"},
                {BOUND_SN, "", "", "", "请输入姓名"},
                {BOUND_SN, "", "王芳", "", "请输入ICCID"},
                {BOUND_SN, BOUND_ICCID, "王芳", "", "请输入身份证号码"}};
        for (String[] c : cases) {
            fill(screen, c[0], c[1], c[2], c[3]);
            Host.tap(screen, R.id.tv_go);
            assertEquals(c[4], Host.latestToast());
        }
        // No request is sent while any field fails validation.
        assertFalse(host.server.requests().contains("user/checkCustodianToBind"));

        // the badge already holds another SIM: the server's message, nothing opens
        fill(screen, BOUND_SN, NEW_ICCID, "王芳", ID_NO);
        Host.tap(screen, R.id.tv_go);
        // The server's own error text is shown when the SIM does not match the one on the badge,
        // and the real-name check is never reached.
        assertTrue(toasted("该校徽已绑定电话卡14700000004"));
        assertFalse(host.server.requests().contains("sys/realname/reqcommon"));
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }

    @Test
    public void idCardScanReturnsTheNumberToDeviceBinding() {
        loginWangfang();
        DeviceBindingActivity screen = deviceBinding();
        // The ID reader stub returns this JSON; only the card number is expected to land in the ID
        // field.
        ScannerView.idCardText = "{\"cardNumber\":\"" + ID_NO + "\",\"name\":\"王芳\"}";
        Host.tap(screen, R.id.ic_id);
        close(open(screen, IdCarActivity.class));
        assertEquals(ID_NO, text(screen, R.id.et_id_car));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aCameraRequestPendingWhileTheScreenIsRecreatedIsDropped() {
        loginWangfang();
        // Denied, so the tap below has to ask for the camera instead of opening the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ActivityController<DeviceBindingActivity> controller = Robolectric.buildActivity(
                DeviceBindingActivity.class, new Intent(RuntimeEnvironment.getApplication(), DeviceBindingActivity.class).putExtra("canBack", false)).setup();
        Host.tap(controller.get(), R.id.iv_sn);
        ShadowActivity.PermissionsRequest asked = shadowOf(controller.get()).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Robolectric records the permission request as a for-result start of the system request
        // action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(controller.get()).getNextStartedActivityForResult().intent.getAction());
        // Recreating replaces the activity while the request is still pending, so the answer goes
        // to the new instance.
        controller.recreate(); // the device turns while the system asks
        Host.idle(200);
        DeviceBindingActivity turned = controller.get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED});
        // The system's answer is delivered through Activity's hidden dispatch method, the same
        // path a real permission result takes.
        ReflectionHelpers.callInstanceMethod(Activity.class, turned, "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, asked.requestCode),
                ReflectionHelpers.ClassParameter.from(Intent.class, answer));
        Host.idle(200);
        // The recreated screen does not act on the granted answer, so no scanner opens until the
        // user taps again, which now works because the permission is granted.
        assertNull(shadowOf(turned).getNextStartedActivityForResult()); // dropped: the user taps 扫码 again
        Host.tap(turned, R.id.iv_sn);
        assertEquals(CaptureActivity.class.getName(), shadowOf(turned).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // The controller is driven by hand, so it is torn down here rather than by host.stop().
        controller.pause().stop().destroy();
    }

    @Test
    public void realNameCheckUploadsFrontBackAndVideoThenGoesToBinding() throws Exception {
        loginWangfang();
        DeviceBindingActivity screen = deviceBinding();
        fill(screen, NEW_SN, NEW_ICCID, "王芳", ID_NO);
        Host.tap(screen, R.id.tv_go);
        // The new SIM is not real-named, so the screen opens the ID check pages instead of
        // binding.
        assertTrue(Host.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null, 5000));
        IdAuthenticationActivity au = open(screen, IdAuthenticationActivity.class);
        assertEquals(NEW_ICCID, au.iccid);
        assertTrue(au.toBindSchool);
        View front = au.fragments.get(0).getView();

        click(front, R.id.tv_next);
        // Next is refused until a photo is picked for that page.
        assertEquals("请先上传照片", Host.latestToast());
        PictureSelector.pickedPaths = Arrays.asList(file("front.jpg").getPath());
        click(front, R.id.iv_photo);
        click(front, R.id.tv_next);
        // The pager moves on only after the upload for that page has finished, so this waits for
        // the page index rather than for the tap.
        assertTrue(Host.waitFor(() -> au.viewPager.getCurrentItem() == 1, 5000));

        PictureSelector.pickedPaths = Arrays.asList(file("back.jpg").getPath());
        View back = au.fragments.get(1).getView();
        click(back, R.id.iv_photo);
        click(back, R.id.tv_next);
        assertTrue(Host.waitFor(() -> au.viewPager.getCurrentItem() == 2, 5000));

        AuthenticationFragment videoPage = (AuthenticationFragment) au.fragments.get(2);
        // The video page fetches a four-character number to read aloud; picking a video before it
        // arrives would race it.
        assertTrue(Host.waitFor(() -> videoPage.numberView.getText().length() == 4, 5000));
        PictureSelector.pickedPaths = Arrays.asList(file("read.mp4").getPath());
        click(videoPage.getView(), R.id.iv_photo);
        click(videoPage.getView(), R.id.tv_next);
        assertTrue(Host.waitFor(() -> shadowOf(au).peekNextStartedActivityForResult() != null, 5000));
        // The server's SIM row is read as a deep copy after the last upload, to check that the
        // check was recorded with the ID number and a stored video file.
        JsonObject sim = host.server.state(db -> {
            for (JsonElement e : db.getAsJsonArray("sims")) {
                if (NEW_ICCID.equals(e.getAsJsonObject().get("iccid").getAsString())) {
                    return e.getAsJsonObject().deepCopy();
                }
            }
            return null;
        });
        assertTrue(sim.get("realname").getAsBoolean());
        assertEquals(ID_NO, sim.get("cardNo").getAsString());
        assertNotNull(host.server.file(sim.get("video").getAsString()));

        // The bind screen is started by the ID check screen, not by device binding, so it is
        // opened from there.
        BindStuActivity bind = open(au, BindStuActivity.class);
        assertEquals(NEW_SN, bind.snKey);
        assertTrue(bind.toBindSchool);
    }

    @Test
    public void schoolSearchListsMatchesOrAsksForAName() {
        loginWangfang();
        SearchSchoolActivity search = host.launch(SearchSchoolActivity.class);
        Host.tap(search, R.id.search_tv);
        assertEquals("请输入学校名称", Host.latestToast());
        // An empty query is refused before any request is sent.
        assertFalse(host.server.requests().contains("api/school/getschooldata"));

        Host.type(search, R.id.search_et, "青禾");
        Host.tap(search, R.id.search_tv);
        assertTrue(Host.waitFor(() -> Host.shows(search, "青禾实验小学"), 5000));
        // Only one school matches the query, so exactly one adapter row is expected.
        assertEquals(1, search.adapter.getData().size());

        Host.type(search, R.id.search_et, "不存在的学校");
        Host.tap(search, R.id.search_tv);
        assertTrue(Host.waitFor(() -> Host.shows(search, "暂无数据"), 5000));
        assertFalse(Host.shows(search, "青禾实验小学"));
    }

    @Test
    public void joiningASchoolPicksCampusGradeClassAndBinds() {
        // an account without a name (as after registering) types the parent's name itself
        host.server.state(db -> {
            for (JsonElement e : db.getAsJsonArray("accounts")) {
                if ("wangfang".equals(e.getAsJsonObject().get("login").getAsString())) {
                    e.getAsJsonObject().addProperty("name", "");
                }
            }
            return null;
        });
        loginWangfang();
        // bind screen -> school search -> join, as after a real-name check of a new badge
        Intent bindIntent = new Intent(RuntimeEnvironment.getApplication(), BindStuActivity.class)
                .putExtra("snKey", NEW_SN).putExtra("snState", "Y").putExtra("toBindSchool", true);
        BindStuActivity bind = host.launch(BindStuActivity.class, bindIntent);
        Host.type(bind, R.id.stu_name, "王小雨");
        Host.tap(bind, R.id.next_btn);
        assertEquals("请输入家长姓名", Host.latestToast());
        Host.type(bind, R.id.par_name, "王芳");
        Host.tap(bind, R.id.next_btn);
        SearchSchoolActivity search = open(bind, SearchSchoolActivity.class);
        Host.type(search, R.id.search_et, "青禾");
        Host.tap(search, R.id.search_tv);
        assertTrue(Host.waitFor(() -> Host.shows(search, "青禾实验小学"), 5000));
        // Tapping the row starts the join screen for a result from the search screen.
        tapRow(search, "青禾实验小学");
        JoinSchoolActivity join = open(search, JoinSchoolActivity.class);
        assertTrue(Host.shows(join, "示例市东城区青禾路1号"));

        // The taps before any choice show the required order: campus, then grade, then class, each
        // refusing until the one before is chosen.
        Host.tap(join, R.id.join_tv);
        assertEquals("请选择班级", Host.latestToast());
        Host.tap(join, R.id.grade_layout);
        assertEquals("请选择校区", Host.latestToast());
        Host.tap(join, R.id.campus_layout);
        assertTrue(Host.waitFor(() -> Host.shows(join, "青禾实验小学西校区"), 5000));
        tapRow(join, "青禾实验小学东校区");
        Host.tap(join, R.id.class_layout);
        assertEquals("请选择年级", Host.latestToast());
        Host.tap(join, R.id.grade_layout);
        assertTrue(Host.waitFor(() -> Host.shows(join, "二年级"), 5000));
        tapRow(join, "一年级");
        Host.tap(join, R.id.class_layout);
        assertTrue(Host.waitFor(() -> Host.shows(join, "二班"), 5000));
        tapRow(join, "二班");
        // After a class is picked the class popup is no longer visible.
        assertFalse(Host.shows(join, "选择班级"));
        assertEquals("青禾实验小学东校区", text(join, R.id.campus_name));
        assertEquals("一年级", text(join, R.id.grade_name));
        assertEquals("二班", text(join, R.id.class_name));

        Host.tap(join, R.id.join_tv);
        // Joining binds the student on the server, saves it in the session and stores the typed
        // parent name on the account.
        assertTrue(toasted("绑定成功"));
        JsonObject st = student(NEW_SN);
        assertEquals("王小雨", st.get("name").getAsString());
        assertEquals(1002, st.get("classroomid").getAsInt());
        assertEquals(1, UserSession.getUser().getStuBeans().size());
        assertEquals("王芳", host.server.account("wangfang").get("name").getAsString());
        assertTrue(mainRequested());
        // the screens that opened it close with the result
        close(join);
        close(search);
        assertTrue(bind.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // the main screen shows the new badge, which has never reported a place
        app.util.AppUpdater.versionInfo = null;
        com.jaldezo.model_main.ui.ModelMainActivity main = host.launch(com.jaldezo.model_main.ui.ModelMainActivity.class);
        // The new badge has no reported location, so the main screen shows it as offline.
        assertTrue(Host.waitFor(() -> Host.shows(main, "设备离线"), 5000));
    }

    @Test
    public void joinSchoolWithoutASchoolCloses() {
        // Launched with no school in its intent, the join screen shows an error toast and finishes
        // at once.
        JoinSchoolActivity join = host.launch(JoinSchoolActivity.class);
        assertEquals("数据错误", Host.latestToast());
        assertTrue(join.isFinishing());
    }

    @Test
    public void bindingDirectlyRecordsTheStudentAndTheAppGoesToMain() {
        loginWangfang();
        DeviceBindingActivity device = deviceBinding();
        fill(device, BOUND_SN, BOUND_ICCID, "王芳", ID_NO);
        Host.tap(device, R.id.tv_go);
        assertTrue(Host.waitFor(() -> shadowOf(device).peekNextStartedActivityForResult() != null, 5000));
        // The bound pair passes the checks, so the bind screen opens straight from device binding.
        BindStuActivity bind = open(device, BindStuActivity.class);
        // the parent is the account holder: name and phone filled in and locked
        assertEquals("王芳", text(bind, R.id.par_name));
        assertEquals("13800000003", text(bind, R.id.par_phone));
        // The parent is the logged-in account: its name and phone are filled in and the phone
        // cannot be edited.
        assertFalse(bind.findViewById(R.id.par_phone).isEnabled());

        Host.tap(bind, R.id.next_btn);
        assertEquals("请输入学生姓名", Host.latestToast());
        Host.type(bind, R.id.stu_name, "陈一一");
        Host.tap(bind, R.id.next_btn);

        assertTrue(toasted("绑定成功"));
        JsonArray custodians = student(BOUND_SN).getAsJsonArray("custodians");
        assertTrue(custodians.contains(new JsonPrimitive(4)));
        assertEquals("陈一一", UserSession.getUser().getStuBeans().get(0).getName());
        // Delivering the bind result makes device binding finish with RESULT_OK, and the main
        // screen is requested.
        close(bind);
        assertTrue(device.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(device).getResultCode());
        assertTrue(mainRequested());
    }

    @Test
    public void linkDeviceChecksTheScannedSnThenOpensBinding() {
        loginWangfang();
        LinkDeviceActivity link = host.launch(LinkDeviceActivity.class);
        // Next with no SN is refused before any request.
        Host.tap(link, R.id.next_btn);
        assertEquals("请输入SN号", Host.latestToast());
        CaptureActivity.scannedCode = NEW_SN;
        Host.tap(link, R.id.scan_iv);
        close(open(link, CaptureActivity.class));
        Host.tap(link, R.id.next_btn);
        assertTrue(Host.waitFor(() -> shadowOf(link).peekNextStartedActivityForResult() != null, 5000));
        assertEquals(NEW_SN, host.server.lastRequest("user/checkFamilyToCustodian").get("snCode").getAsString());
        BindStuActivity bind = open(link, BindStuActivity.class);
        assertEquals(NEW_SN, bind.snKey);
        // State N and toBindSchool true come from the family-to-custodian check on an unbound
        // badge, so binding will need a school.
        assertEquals("N", bind.snState);
        assertTrue(bind.toBindSchool);

        // without canBack, back signs out
        LinkDeviceActivity locked = host.launch(LinkDeviceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LinkDeviceActivity.class).putExtra("canBack", false));
        // With canBack false, back logs out on the server and clears the session instead of
        // closing the screen.
        locked.onBackPressed();
        assertTrue(Host.waitFor(() -> !UserSession.isLoggedIn(), 5000));
        assertTrue(host.server.requests().contains("logout"));
    }

    @Test
    public void bindingSuccessPageSendsItsSimRequestWhenOpened() {
        loginWangfang();
        BindingSuccessActivity page = host.launch(BindingSuccessActivity.class);
        // The request is sent as soon as the page opens, without any tap.
        assertTrue(Host.waitFor(() -> host.server.requests().contains("sys/realname/reqcommon"), 5000));
        assertTrue(Host.shows(page, "继续绑定"));
    }
}
