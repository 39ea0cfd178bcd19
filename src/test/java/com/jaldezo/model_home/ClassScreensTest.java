/*
 * Drives the homework, exam-result, timetable and address-book screens under Robolectric against
 * the Host's server, logging in through HomeUser and checking both the views and the requests the
 * server recorded. Each test gets its own Host, and tearDown stops it and resets the static
 * PictureSelector.pickedPaths so a picked file never carries into another test. Some tests edit
 * the server's JSON state before logging in to build their case. The timetable test logs in twice,
 * first as the teacher and then as the parent, so that what one uploads must reach the other
 * through the server.
 */
package com.jaldezo.model_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaldezo.model_home.ui.AddressBookActivity;
import com.jaldezo.model_home.ui.NoticeDetailsActivity;
import com.jaldezo.model_home.ui.ScheduleActivity;
import com.jaldezo.model_home.ui.StuScoreActivity;
import com.jaldezo.model_home.ui.StuWorkActivity;
import com.jaldezo.school.Host;
import com.luck.picture.lib.PictureSelector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Homework, exam results, the timetable and the parents' address book. */
@RunWith(RobolectricTestRunner.class)
public class ClassScreensTest {
    /**
     * One Host per test, created in setUp and stopped in tearDown; every launch, login and server
     * lookup in a test goes through it.
     */
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
    }

    @After
    public void tearDown() {
        // pickedPaths is static, so it outlives the test; an empty list here keeps a later test
        // from being handed this test's files.
        PictureSelector.pickedPaths = new ArrayList<>();
        host.stop();
    }

    @Test
    public void parentSeesHomeworkBySubjectAndOpensOne() {
        HomeUser.login(host, HomeUser.PARENT);
        StuWorkActivity work = host.launch(StuWorkActivity.class, HomeUser.intent(StuWorkActivity.class));
        // The homework list fills asynchronously after the server replies, so the size is polled
        // for up to 5000 ms instead of being asserted at once.
        assertTrue(Host.waitFor(() -> work.workAdapter.getData().size() == 1, 5000));
        TabLayout tabs = work.findViewById(R.id.tab_subject);
        assertEquals(2, tabs.getTabCount()); // the subjects taught in 张小明's class
        // The first request is for the first tab's subject, which shows that the screen loads
        // homework for the selected tab and not for all subjects.
        assertEquals("语文", host.server.lastRequest("api/homework/getStudentHomeWork").get("subjectName").getAsString());
        // LeaveTest.row skips the adapter's header rows, so position 0 is the first homework item.
        View row = LeaveTest.row(work.workRecyclerView, 0);
        assertEquals("语文作业", ((TextView) row.findViewById(R.id.work_title)).getText().toString());
        assertEquals("抄写第三课生字，每个三遍。", ((TextView) row.findViewById(R.id.work_content)).getText().toString());

        row.performClick();
        // follow hands back the activity that the row click started; the cast fails if the click
        // opened some other screen.
        NoticeDetailsActivity details = (NoticeDetailsActivity) host.follow();
        assertEquals(1003, details.typeKey);
        assertTrue(Host.shows(details, "语文作业"));
        assertTrue(Host.shows(details, "抄写第三课生字，每个三遍。"));

        // The count is taken just before the tab change, so the check at the end measures only the
        // requests that the switch itself caused.
        int asked = count("api/homework/getStudentHomeWork");
        tabs.getTabAt(1).select();
        // The second subject has no homework in the server's data, so an empty adapter shows that
        // the new reply replaced the old list.
        assertTrue(Host.waitFor(() -> work.workAdapter.getData().isEmpty(), 5000));
        assertEquals("数学", host.server.lastRequest("api/homework/getStudentHomeWork").get("subjectName").getAsString());
        assertEquals(asked + 1, count("api/homework/getStudentHomeWork")); // one request per tab change
    }

    @Test
    public void aChildWhoseClassHasNoSubjectsShowsNoHomework() {
        // nothing is taught in 张小红's class (1003)
        host.server.state(db -> {
            // Removing index 3 of the seeded positions is what leaves class 1003 without subjects,
            // so the index depends on the order of the server's seed data.
            db.getAsJsonArray("positions").remove(3);
            return null;
        });
        HomeUser.login(host, HomeUser.PARENT);
        StuWorkActivity work = host.launch(StuWorkActivity.class, HomeUser.intent(StuWorkActivity.class));
        // The first child's homework loads first; the other child is only reached by tapping its
        // name.
        assertTrue(Host.waitFor(() -> work.workAdapter.getData().size() == 1, 5000));
        Host.tapText(work.findViewById(R.id.stu_rv), "张小红");
        // Waits until the subject list has been asked for the other child's class, which proves
        // the tap switched the child.
        assertTrue(Host.waitFor(() -> host.server.lastRequest("api/teacher/getsubjectList").get("classroomid").getAsInt() == 1003, 5000));
        // An empty reply gives nothing to wait on, so a fixed idle gives the screen time to clear
        // its tabs before the checks.
        Host.idle(500);
        assertEquals(0, ((TabLayout) work.findViewById(R.id.tab_subject)).getTabCount());
        assertTrue(work.workAdapter.getData().isEmpty());
    }

    private int count(String path) {
        // requests() is compared to the path with equals, so only exact matches count and a path
        // containing this one is not counted.
        return (int) host.server.requests().stream().filter(path::equals).count();
    }

    @Test
    public void parentSeesExamResultsGroupedByExam() {
        HomeUser.login(host, HomeUser.PARENT);
        StuScoreActivity score = host.launch(StuScoreActivity.class, HomeUser.intent(StuScoreActivity.class));
        assertTrue(Host.waitFor(() -> Host.shows(score, "期中考试"), 5000));
        // pupilid is read as a string, so the check passes whether the request sent it as the
        // number 1 or the text "1".
        assertEquals("1", host.server.lastRequest("api/examine/getPupilExamine").get("pupilid").getAsString());
        assertTrue(Host.shows(score, "语文"));
        assertTrue(Host.shows(score, "95"));
        assertTrue(Host.shows(score, "98"));
    }

    private String scheduleOf(int classroom) {
        // state runs the lambda over the server's data and returns its value; this scans the
        // classes and gives the schedule URL of the matching id, or null if no class has it.
        return host.server.state(db -> {
            for (JsonElement e : db.getAsJsonArray("classes")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("id").getAsInt() == classroom) return c.get("scheduleImageurl").getAsString();
            }
            return null;
        });
    }

    @Test
    public void teacherUploadsATimetableAndTheParentSeesIt() throws Exception {
        HomeUser.login(host, HomeUser.TEACHER);
        ScheduleActivity teacher = host.launch(ScheduleActivity.class, HomeUser.intent(ScheduleActivity.class));
        // A non-empty URL means the screen has fetched the teacher's class, so the grade, class
        // and id checks below read loaded values.
        assertTrue(Host.waitFor(() -> teacher.scheduleImageUrl != null && !teacher.scheduleImageUrl.isEmpty(), 5000));
        assertEquals("一年级", ((TextView) teacher.findViewById(R.id.grade_tv)).getText().toString());
        assertEquals("一班", ((TextView) teacher.findViewById(R.id.class_tv)).getText().toString());
        assertEquals(1001, teacher.classroomId);

        // Set before the release tap so the picker returns this generated PNG as the chosen
        // picture.
        PictureSelector.pickedPaths = List.of(HomeUser.photo("timetable.png", 0xFF3366FF));
        Host.tap(teacher, R.id.release_btn);
        assertTrue(Host.shows(teacher, "确定更换课程表图片吗？"));
        Host.tap(teacher, R.id.confirm_tv);
        // The wait is longer than elsewhere because the image upload has to finish before the
        // schedule update is sent.
        assertTrue(Host.waitFor(() -> host.server.requests().contains("api/teacher/updClassSchedule"), 8000));
        String url = scheduleOf(1001);
        // The URL is the assertion message, so a failing prefix check prints what was stored.
        assertTrue(url, url.startsWith(host.server.url() + "example-pic/badge-java/classSchedule/"));
        // Stripping the server's base URL leaves the stored path; a non-null file shows that the
        // uploaded bytes are really on the server.
        assertNotNull(host.server.file(url.substring(host.server.url().length())));

        // login clears the session first, so the parent's screen reads the schedule fresh from the
        // server.
        HomeUser.login(host, HomeUser.PARENT);
        ScheduleActivity parent = host.launch(ScheduleActivity.class, HomeUser.intent(ScheduleActivity.class));
        assertTrue(Host.waitFor(() -> url.equals(parent.scheduleImageUrl), 5000));
        assertEquals(View.VISIBLE, parent.scheduleImage.getVisibility());
        assertEquals(View.GONE, parent.findViewById(R.id.release_btn).getVisibility());
    }

    @Test
    public void teacherFindsAParentInTheAddressBookAndCallsHim() {
        HomeUser.login(host, HomeUser.TEACHER);
        AddressBookActivity book = host.launch(AddressBookActivity.class, HomeUser.intent(AddressBookActivity.class));
        assertTrue(Host.waitFor(() -> Host.shows(book, "家长：张伟"), 5000));
        assertTrue(Host.shows(book, "13800000001"));
        assertTrue(Host.shows(book, "张小明"));
        assertEquals("一年级", ((TextView) book.findViewById(R.id.grade_tv)).getText().toString());

        // CALL_PHONE is granted before the row tap so that confirming leads straight to the call
        // intent checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        LeaveTest.row(book.findViewById(R.id.address_rv), 0).performClick();
        assertTrue(Host.shows(book, "拨打电话 13800000001"));
        Host.tap(book, R.id.confirm_tv);
        // nextStarted returns the intent the confirm tap started, or null if nothing was started,
        // hence the not-null check before reading it.
        Intent call = host.nextStarted();
        assertNotNull(call);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getData().toString());
    }
}
