/*
 * Drives the leave form and the leave list as parent and as teacher against the Host's server.
 * fillLeave fills a valid form through the real time picker and reason field. The tests then check
 * validation order, picture upload and deletion, and what the server stored, through lastLeave.
 * The teacher's approval or refusal is checked in the server's data and in the list a parent opens
 * afterwards, so several tests log in more than once. tearDown resets the static picker list as
 * well as stopping the Host.
 */
package com.jaldezo.model_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaldezo.model_home.ui.HomeLeaveActivity;
import com.jaldezo.model_home.ui.StuLeaveListActivity;
import com.jaldezo.school.Host;
import com.luck.picture.lib.PictureSelector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LeaveTest {
    /**
     * A fresh Host per test; setUp and tearDown give each test its own server state.
     */
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
    }

    @After
    public void tearDown() {
        PictureSelector.pickedPaths = new ArrayList<>();
        host.stop();
    }

    /** The row view at an adapter data position (after the adapter's header rows). */
    static View row(RecyclerView rv, int position) {
        // Idles so that pending layout and adapter updates settle before the headers are counted.
        Host.idle(50);
        int headers = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getHeaderLayoutCount();
        // Scrolling binds the row; with one header row, data position 0 is adapter position 1.
        rv.scrollToPosition(position + headers);
        Host.idle(50);
        // The view holder is null while the row is not laid out, so the assertion names the
        // missing position instead of failing later.
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position + headers);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** Picks a time on the screen's time picker: the wheels set to cal, then 确定. */
    private static void pickTime(HomeLeaveActivity leave, int field, Calendar cal) {
        Host.tap(leave, field);
        // setDate moves the wheels and btnSubmit confirms them, so the screen receives the time
        // the same way a user's choice would reach it.
        leave.timePicker.setDate(cal);
        leave.timePicker.root.findViewById(R.id.btnSubmit).performClick();
        Host.idle(50);
    }

    private static Calendar at(int daysFromNow, int hour) {
        // Seconds and milliseconds keep the current time's values; TimeFmt prints only down to
        // minutes, so they do not affect the text compared later.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromNow);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        return c;
    }

    private HomeLeaveActivity fillLeave(String reason) {
        // The start is tomorrow 08:00 and the end tomorrow 17:00, so the end check passes;
        // pictures and the submit tap are left to the caller.
        HomeLeaveActivity leave = host.launch(HomeLeaveActivity.class, HomeUser.intent(HomeLeaveActivity.class));
        pickTime(leave, R.id.start_tv, at(1, 8));
        pickTime(leave, R.id.end_tv, at(1, 17));
        Host.type(leave, R.id.reason_et, reason);
        return leave;
    }

    private JsonObject lastLeave() {
        return host.server.state(db -> {
            JsonArray leaves = db.getAsJsonArray("leaves");
            // The last element is the newest leave, and deepCopy keeps the returned object from
            // changing with later server writes.
            return leaves.get(leaves.size() - 1).getAsJsonObject().deepCopy();
        });
    }

    private StuLeaveListActivity leaveList(int typeKey) {
        StuLeaveListActivity list = host.launch(StuLeaveListActivity.class,
                HomeUser.intent(StuLeaveListActivity.class).putExtra("TYPE_KEY", typeKey));
        // Waits for both the list request and a non-empty adapter, so the rows read afterwards
        // exist.
        assertTrue(Host.waitFor(() -> host.server.requests().contains("api/leave/getList") && !list.leaveAdapter.getData().isEmpty(), 5000));
        return list;
    }

    @Test
    public void parentAsksLeaveTeacherApprovesParentSeesReply() throws Exception {
        HomeUser.login(host, HomeUser.PARENT);
        // Both paths are set before the picker opens, so one pick adds two pictures.
        PictureSelector.pickedPaths = Arrays.asList(HomeUser.photo("sick1.png", 0xFFFF0000), HomeUser.photo("sick2.png", 0xFF00FF00));
        HomeLeaveActivity leave = fillLeave("发烧，去医院");
        assertEquals("张小明", ((TextView) leave.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("事假", ((TextView) leave.findViewById(R.id.type_tv)).getText().toString());
        RecyclerView pics = leave.findViewById(R.id.pic_rv);
        Host.idle(100);
        ((View) pics.getChildAt(0).findViewById(R.id.pic_iv).getParent()).performClick(); // the "+" header opens the picker
        assertTrue(Host.waitFor(() -> leave.picAdapter.getData().size() == 2, 2000));
        // Data position 1 is the second picture, so its delete button removes it from both the
        // adapter and selectedMedia.
        row(pics, 1).findViewById(R.id.delete_iv).performClick(); // the second picture is taken out again
        assertEquals(1, leave.selectedMedia.size());

        Host.tap(leave, R.id.sub_btn);
        // The screen closes only after a successful submit, which the toast then confirms.
        assertTrue(Host.waitFor(leave::isFinishing, 8000));
        assertEquals("请假申请已提交", Host.latestToast());
        JsonObject stored = lastLeave();
        assertEquals(1, stored.get("pupilid").getAsInt());
        assertEquals(2, stored.get("type").getAsInt()); // 事假
        assertEquals("发烧，去医院", stored.get("notes").getAsString());
        assertEquals(1, stored.get("status").getAsInt());
        JsonArray imgs = stored.getAsJsonArray("imgs");
        assertEquals(1, imgs.size()); // the deleted picture is not sent
        String url = imgs.get(0).getAsString();
        assertTrue(url, url.startsWith(host.server.url() + "example-pic/badge-java/releasepic/"));
        // The server's base URL is cut off to find the stored file, which proves that the picture
        // bytes were uploaded.
        assertNotNull(host.server.file(url.substring(host.server.url().length())));

        HomeUser.login(host, HomeUser.TEACHER);
        StuLeaveListActivity approval = leaveList(1001);
        assertEquals("学生请假", approval.topBar.title);
        View pending = row(approval.leaveRecyclerView, 0);
        assertEquals("张小明", ((TextView) pending.findViewById(R.id.stu_name)).getText().toString());
        assertEquals(View.VISIBLE, pending.findViewById(R.id.send_agree).getVisibility());
        ((TextView) pending.findViewById(R.id.approval)).setText("同意，好好休息");
        pending.findViewById(R.id.send_agree).performClick();
        // Status goes from 1 (stored at submit) to 2 after agreeing; the wait reads server state,
        // not the screen.
        assertTrue(Host.waitFor(() -> lastLeave().get("status").getAsInt() == 2, 5000));
        assertEquals("同意，好好休息", lastLeave().get("auditNotes").getAsString());
        assertTrue(Host.waitFor(() -> Host.shows(approval, "已同意"), 5000));

        HomeUser.login(host, HomeUser.PARENT);
        StuLeaveListActivity mine = leaveList(1002);
        View done = row(mine.leaveRecyclerView, 0);
        assertEquals("已同意", ((TextView) done.findViewById(R.id.send_tv)).getText().toString());
        assertEquals("李静：", ((TextView) done.findViewById(R.id.tv_content_name)).getText().toString());
        assertEquals("同意，好好休息", ((TextView) done.findViewById(R.id.tv_content)).getText().toString());
        // The parent's row shows the result but hides the reply input and buttons.
        assertEquals(View.GONE, done.findViewById(R.id.approval_layout).getVisibility());
    }

    @Test
    public void leaveNeedsStartEndAfterStartAndReason() {
        HomeUser.login(host, HomeUser.PARENT);
        HomeLeaveActivity leave = host.launch(HomeLeaveActivity.class, HomeUser.intent(HomeLeaveActivity.class));
        // Each tap adds one more field, so the toasts show the order of the checks: start, end,
        // reason, then end against start.
        Host.tap(leave, R.id.sub_btn);
        assertEquals("请选择请假开始时间", Host.latestToast());
        pickTime(leave, R.id.start_tv, at(2, 9));
        Host.tap(leave, R.id.sub_btn);
        assertEquals("请选择请假结束时间", Host.latestToast());
        // The end is set equal to the start, and that is rejected with the same toast as an end
        // before the start.
        pickTime(leave, R.id.end_tv, at(2, 9));
        Host.tap(leave, R.id.sub_btn);
        assertEquals("请假事由不能为空", Host.latestToast());
        Host.type(leave, R.id.reason_et, "家里有事");
        Host.tap(leave, R.id.sub_btn);
        assertEquals("结束时间不能小于开始时间", Host.latestToast());
        // None of the failed checks sent an add request; only a full, valid form reaches the
        // server.
        assertFalse(host.server.requests().contains("api/leave/addLeave"));

        pickTime(leave, R.id.end_tv, at(2, 12));
        Host.tap(leave, R.id.sub_btn);
        assertTrue(Host.waitFor(leave::isFinishing, 5000));
        // The server stores the end time in the picker's text form, minutes included.
        assertEquals(TimeFmt.format(at(2, 12)), lastLeave().get("endupDay").getAsString());
    }

    @Test
    public void aPhotoPickedAfterAFailedSubmitIsTheOneSent() throws Exception {
        HomeUser.login(host, HomeUser.PARENT);
        // An empty reason makes the first submit fail at the reason check.
        HomeLeaveActivity leave = fillLeave("");
        RecyclerView pics = leave.findViewById(R.id.pic_rv);
        Host.idle(100);
        PictureSelector.pickedPaths = Arrays.asList(HomeUser.photo("a.png", 0xFFFF0000));
        ((View) pics.getChildAt(0).findViewById(R.id.pic_iv).getParent()).performClick();
        assertTrue(Host.waitFor(() -> leave.picAdapter.getData().size() == 1, 2000));
        Host.tap(leave, R.id.sub_btn);
        assertTrue(Host.waitFor(() -> "请假事由不能为空".equals(Host.latestToast()), 5000));
        // Photo A is already uploaded although the submit failed, so the upload runs before the
        // reason is checked.
        assertEquals(1, leave.uploadedPaths.size()); // photo A was uploaded
        String b = HomeUser.photo("b.png", 0xFF00FF00);
        PictureSelector.pickedPaths = Arrays.asList(b);
        ((View) pics.getChildAt(0).findViewById(R.id.pic_iv).getParent()).performClick();
        assertTrue(Host.waitFor(() -> leave.picAdapter.getData().size() == 2, 2000));
        // Position 0 is photo A because the pictures stay in the order they were picked.
        row(pics, 0).findViewById(R.id.delete_iv).performClick(); // photo A is taken out
        Host.type(leave, R.id.reason_et, "家里有事");
        Host.tap(leave, R.id.sub_btn);
        assertTrue(Host.waitFor(leave::isFinishing, 8000));
        JsonArray imgs = lastLeave().getAsJsonArray("imgs");
        assertEquals(1, imgs.size());
        // The stored bytes must equal photo B's file, so the earlier upload of A is not what was
        // sent.
        assertTrue(Arrays.equals(java.nio.file.Files.readAllBytes(new java.io.File(b).toPath()),
                host.server.file(imgs.get(0).getAsString().substring(host.server.url().length()))));
    }

    @Test
    public void refusalNeedsAReplyAndSendsTheReplyOfItsOwnRow() {
        // Adds two pending leaves: id 7 for pupil 1 and id 8 for pupil 3, with their day and
        // creation times built from the id so that 8 is the later one.
        host.server.state(db -> {
            JsonArray leaves = db.getAsJsonArray("leaves");
            for (int id : new int[]{7, 8}) {
                JsonObject l = new JsonObject();
                l.addProperty("id", id);
                l.addProperty("pupilid", id == 7 ? 1 : 3);
                l.addProperty("custodianid", id == 7 ? 1 : 3);
                l.addProperty("type", 1);
                l.addProperty("startDay", "2030-01-0" + (id - 5) + " 08:00");
                l.addProperty("endupDay", "2030-01-0" + (id - 5) + " 17:00");
                l.addProperty("notes", "请假" + id);
                l.addProperty("status", 1);
                l.addProperty("createtime", "2030-01-01 0" + id + ":00:00");
                leaves.add(l);
            }
            return null;
        });
        HomeUser.login(host, HomeUser.TEACHER);
        StuLeaveListActivity approval = leaveList(1001);
        View first = row(approval.leaveRecyclerView, 0);
        View second = row(approval.leaveRecyclerView, 1);
        // The later leave, id 8, is listed first.
        assertEquals("请假8", ((TextView) first.findViewById(R.id.leave_content)).getText().toString());
        ((TextView) second.findViewById(R.id.approval)).setText("证明不全");
        // Only the second row has a reply, so refusing the first one must fail on its own empty
        // field and send nothing.
        first.findViewById(R.id.send_no_agree).performClick();
        assertEquals("请输入批复", Host.latestToast());
        assertFalse(host.server.requests().contains("api/leave/checkLeave"));

        second.findViewById(R.id.send_no_agree).performClick();
        assertTrue(Host.waitFor(() -> host.server.requests().contains("api/leave/checkLeave"), 5000));
        JsonObject sent = host.server.lastRequest("api/leave/checkLeave");
        // The second row is leave 7, so the id shows that the reply was sent with its own row.
        assertEquals(7, sent.get("id").getAsInt());
        assertEquals(3, sent.get("state").getAsInt());
        assertEquals("证明不全", sent.get("notes").getAsString());
        assertTrue(Host.waitFor(() -> Host.shows(approval, "未同意"), 5000));
        // Leave 8 in row 0 is still pending and keeps its agree button after the other row's
        // refusal.
        assertEquals(View.VISIBLE, row(approval.leaveRecyclerView, 0).findViewById(R.id.send_agree).getVisibility());
    }

    /** The picker's text form of a time. */
    static final class TimeFmt {
        /**
         * Formats with the default locale to minutes, the text the time picker gives a chosen
         * time.
         */
        static String format(Calendar c) {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.getDefault()).format(c.getTime());
        }
    }
}
