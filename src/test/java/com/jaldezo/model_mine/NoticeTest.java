/*
 * Checks notices and homework published by a teacher and read by a parent, through
 * NoticeListActivity list types 200–203 and the replacement server, whose stored state is read via
 * host.server. A teacher test opens a list, opens the release screen for a result, picks a grade,
 * class or subject, and publishes. It then checks the request body, the stored notice and the
 * refreshed list. Parent tests log in again in the same test to read, hide or clear what is
 * stored. The helpers run in the order list, release, choose or header, then publish.
 */
package com.jaldezo.model_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaldezo.model_home.ui.NoticeDetailsActivity;
import com.jaldezo.model_mine.ui.MyFileActivity;
import com.jaldezo.model_mine.ui.NoticeListActivity;
import com.jaldezo.model_mine.ui.ReleaseNoticeActivity;
import com.jaldezo.school.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import app.config2.AppConfig;

/** J21–J24: notices and homework a teacher publishes and manages, and a parent reads and clears. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest extends MineTestBase {

    /**
     * Opens the list by route with its type in TYPE_KEY and waits until the first refresh ends;
     * the wait's result is ignored, so a slow load shows up later as failed assertions.
     */
    private NoticeListActivity list(int type) {
        ARouter.getInstance().build("/mine/teach_notice").withInt("TYPE_KEY", type).navigation();
        NoticeListActivity screen = (NoticeListActivity) host.follow();
        Host.waitFor(() -> !screen.swipeRefresh.isRefreshing(), 5000);
        return screen;
    }

    /**
     * Finds a stored notice by exact title inside the server's state and returns a deep copy, so
     * later server changes do not alter it; returns null when no notice has that title, which the
     * delete checks rely on.
     */
    private JsonObject notice(String title) {
        return host.server.state(db -> {
            for (JsonElement e : db.getAsJsonArray("notices")) {
                if (title.equals(e.getAsJsonObject().get("title").getAsString())) return e.getAsJsonObject().deepCopy();
            }
            return null;
        });
    }

    /** The teacher taps the publish button of the list; the release screen opens for a result. */
    private ReleaseNoticeActivity release(NoticeListActivity from, ShadowActivity.IntentForResult[] sent) {
        // sent is an out slot because callers later need the recorded request code and intent to
        // hand the release screen's result back to the list.
        Host.tap(from, R.id.release_btn);
        sent[0] = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).getNextStartedActivity(); // launched here
        // The release screen is launched by hand with the recorded intent, so the list's extras
        // reach it; classList turning non-null marks its first load as done.
        ReleaseNoticeActivity screen = host.launch(ReleaseNoticeActivity.class, sent[0].intent);
        Host.waitFor(() -> screen.classList != null, 5000);
        return screen;
    }

    /** Picks a row of the open selection dialog (grade, class or subject) by its text. */
    private static void choose(Activity screen, String text) {
        RecyclerView rows = (RecyclerView) Host.view(screen, com.jaldezo.library_base.R.id.recyclerView);
        // Compares each row's text exactly; after a click, idling lets the dialog close and the
        // choice take effect; an unknown text fails at once instead of publishing with the wrong
        // target.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            TextView row = (TextView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(com.jaldezo.library_base.R.id.type_name);
            if (text.equals(row.getText().toString())) {
                row.performClick();
                Host.idle(200);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The add button heading the picture or file strip. */
    private static View header(Activity screen, int list) {
        // Position 0 of the picture or file strip is the add button, and the clickable view is the
        // parent of its pic_iv.
        return (View) ((RecyclerView) screen.findViewById(list)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.pic_iv).getParent();
    }

    /**
     * The title bar's right text is the publish action, so the title and content must be typed
     * before it is tapped.
     */
    private static void publish(ReleaseNoticeActivity screen, String title, String content) {
        Host.type(screen, R.id.notice_title, title);
        Host.type(screen, R.id.notice_content, content);
        Host.tap(screen, com.jaldezo.library_base.R.id.right_text);
    }

    @Test
    public void schoolNoticeWithPictureAndFileReachesParent() throws Exception {
        login(TEACHER);
        NoticeListActivity mine = list(200);
        assertTrue(Host.shows(mine, "家长会通知"));
        ShadowActivity.IntentForResult[] sent = new ShadowActivity.IntentForResult[1];
        ReleaseNoticeActivity screen = release(mine, sent);
        // The request code the list uses matches its type, here 200, and a new notice starts with
        // 全校 as its scope.
        assertEquals(200, sent[0].requestCode);
        assertEquals("全校", ((TextView) screen.findViewById(R.id.grade_tv)).getText().toString());

        // Publishing with an empty title is refused with a toast before anything is sent.
        Host.tap(screen, com.jaldezo.library_base.R.id.right_text);
        assertEquals("请输入标题", Host.latestToast());

        // pickPicture sets the pickedPaths the gallery returns, so tapping the picture header adds
        // it straight away: picList then holds one entry.
        pickPicture("poster.png");
        header(screen, R.id.pic_rv).performClick();
        Host.idle(200);
        assertEquals(1, screen.picList.size());
        File plan = new File(RuntimeEnvironment.getApplication().getCacheDir(), "活动安排.pdf");
        try (FileOutputStream out = new FileOutputStream(plan)) {
            out.write("日程".getBytes("UTF-8"));
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        header(screen, R.id.file_rv).performClick();
        ShadowActivity.IntentForResult pickFile = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).getNextStartedActivity(); // the system's file picker
        assertEquals(Intent.ACTION_GET_CONTENT, pickFile.intent.getAction());
        // Returns the cache file's Uri as the system file picker's result; the strip should then
        // list it by its name.
        shadowOf(screen).receiveResult(pickFile.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(plan)));
        assertTrue(Host.waitFor(() -> Host.shows(screen, "活动安排.pdf"), 2000));

        publish(screen, "秋游通知", "下周三全校秋游，请带好午餐。");
        // The longer wait covers uploading the picture and the file before the notice is posted.
        assertTrue(Host.waitFor(screen::isFinishing, 8000));
        assertEquals("发布成功", Host.latestToast());
        JsonObject sentBody = host.server.lastRequest("api/sysclassmessage/addSchoolMessage");
        // Uploaded pictures and files land under separate folders, and the file's URL keeps its
        // original name after an underscore.
        assertTrue(sentBody.getAsJsonArray("imgurlList").get(0).getAsString().contains("badge-java/releasepic/"));
        assertTrue(sentBody.getAsJsonArray("textList").get(0).getAsString().contains("badge-java/releasefile/"));
        assertTrue(sentBody.getAsJsonArray("textList").get(0).getAsString().endsWith("_活动安排.pdf"));
        assertEquals("school", notice("秋游通知").get("kind").getAsString());
        // Hands the release screen's result code and intent back to the list, which is expected to
        // reload and show the new notice with one attachment.
        shadowOf(mine).receiveResult(sent[0].intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertTrue(Host.waitFor(() -> Host.shows(mine, "秋游通知"), 5000));
        assertTrue(Host.shows(mine, "有1个附件"));

        login(PARENT);
        NoticeListActivity campus = list(203);
        assertTrue(Host.shows(campus, "校园通知"));
        assertTrue(Host.shows(campus, "秋游通知"));
        assertTrue(Host.shows(campus, "未读"));
        RecyclerView rows = campus.findViewById(R.id.notice_rv);
        // With newest first, the last row is the notice the parent's data already marks as read.
        int read = campus.noticeAdapter.getData().size() - 1; // 安全教育周, read before
        // Scrolling and then idling makes sure the view holder is bound before its status text is
        // read.
        rows.scrollToPosition(read);
        Host.idle(100);
        assertEquals("已读", ((TextView) rows.findViewHolderForAdapterPosition(read).itemView.findViewById(R.id.msg_status)).getText().toString());

        // the parent downloads the attachment, finds it under My files and deletes it there
        rows.scrollToPosition(0);
        Host.idle(100);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        NoticeDetailsActivity details = (NoticeDetailsActivity) host.follow();
        View file = details.fileRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        file.findViewById(com.jaldezo.model_home.R.id.down_iv).performClick();
        // The downloaded file is named after the last path segment of the uploaded URL and is
        // saved under AppConfig.fileDir.
        File got = new File(AppConfig.fileDir, sentBody.getAsJsonArray("textList").get(0).getAsString().replaceFirst(".*/", ""));
        assertTrue(Host.waitFor(() -> "下载完成".equals(Host.latestToast()), 10000));
        assertEquals("日程", new String(java.nio.file.Files.readAllBytes(got.toPath()), "UTF-8"));
        assertEquals(View.GONE, file.findViewById(com.jaldezo.model_home.R.id.progressBar).getVisibility());
        // The same file should appear under My files, where deleting its row removes it from disk
        // as well.
        MyFileActivity files = open("/mine/my_file");
        assertTrue(Host.waitFor(() -> Host.shows(files, "活动安排.pdf"), 5000));
        ((RecyclerView) files.findViewById(R.id.file_rv)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_layout).performClick();
        assertTrue(Host.waitFor(() -> !got.exists(), 5000));
        assertFalse(Host.shows(files, "活动安排.pdf"));
    }

    @Test
    public void classNoticeAndHomeworkForOneClass() {
        login(TEACHER);
        ShadowActivity.IntentForResult[] sent = new ShadowActivity.IntentForResult[1];
        ReleaseNoticeActivity notice = release(list(200), sent);
        Host.tap(notice, R.id.grade_tv);
        // Choosing a grade resets the class choice to 全年级; choosing 一班 then stores classroomid
        // 1001.
        choose(notice, "一年级");
        Host.waitFor(() -> "全年级".equals(((TextView) notice.findViewById(R.id.class_tv)).getText().toString()), 5000);
        Host.tap(notice, R.id.class_tv);
        choose(notice, "一班");
        publish(notice, "运动服", "明天请穿运动服。");
        assertTrue(Host.waitFor(notice::isFinishing, 5000));
        assertEquals(1001, notice("运动服").get("classroomid").getAsInt());

        // For homework the screen preselects 语文 and lists her own class's two subjects; switching
        // to 二班 reloads to one subject, and switching back restores two.
        ReleaseNoticeActivity work = release(list(201), sent);
        assertEquals(201, sent[0].requestCode);
        assertTrue(Host.waitFor(() -> "语文".equals(work.subjectName), 5000));
        assertEquals(2, work.subjectList.size()); // her own class's subjects
        Host.tap(work, R.id.class_tv);
        choose(work, "二班"); // she teaches 语文 alone there
        assertTrue(Host.waitFor(() -> work.subjectList.size() == 1 && "语文".equals(work.subjectName), 5000));
        Host.tap(work, R.id.class_tv);
        choose(work, "一班");
        assertTrue(Host.waitFor(() -> work.subjectList.size() == 2, 5000));
        Host.tap(work, R.id.subject_tv);
        choose(work, "数学");
        publish(work, "口算练习", "完成口算第5页。");
        assertTrue(Host.waitFor(work::isFinishing, 5000));
        JsonObject homework = notice("口算练习");
        assertEquals("homework", homework.get("kind").getAsString());
        assertEquals("数学", homework.get("courseName").getAsString());
        assertEquals(1001, homework.get("classroomid").getAsInt());

        login(PARENT);
        NoticeListActivity classes = list(202);
        assertTrue(Host.shows(classes, "运动服"));
        assertTrue(Host.shows(classes, "家长会通知"));
        RecyclerView kids = classes.findViewById(R.id.stu_rv);
        // Compares window positions so the child picker's bottom edge lies above the top of the
        // first row's delete icon.
        int[] picker = new int[2], delete = new int[2]; // the child picker leaves the first row's 未读 and delete icon free
        kids.getLocationInWindow(picker);
        ((RecyclerView) classes.findViewById(R.id.notice_rv)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.delete_iv).getLocationInWindow(delete);
        assertTrue(picker[1] + kids.getHeight() <= delete[1]);
        // Choosing the second child reloads the notices for that child's class, so the 一班 notice
        // drops out.
        kids.findViewHolderForAdapterPosition(1).itemView.performClick(); // 张小红, class 1003
        assertTrue(Host.waitFor(() -> !Host.shows(classes, "运动服"), 5000));
    }

    @Test
    public void homeworkIsPushedToItsClassAndOpensAsHomework() throws Exception {
        // Logs in through the main screen's path instead of the base helper, so the device gets
        // her classes' push tags.
        com.jaldezo.model_main.MainTestAccess.login(host, TEACHER); // the main screen gives her device her classes' tags
        ReleaseNoticeActivity work = release(list(201), new ShadowActivity.IntentForResult[1]);
        Host.tap(work, R.id.class_tv);
        choose(work, "二班");
        publish(work, "背诵古诗", "背诵\"静夜思\"。");
        assertTrue(Host.waitFor(work::isFinishing, 5000));
        // The last push goes to the tag of the class picked, 二班, and tapping its notification
        // opens details with TYPE_KEY 1004 and the stored notice id.
        assertEquals("classroom_1002", host.server.pushes.get(host.server.pushes.size() - 1).get("tag").getAsString());
        Host.tapLatestNotification();
        NoticeDetailsActivity details = (NoticeDetailsActivity) host.follow();
        assertEquals(1004, details.getIntent().getIntExtra("TYPE_KEY", 0));
        assertEquals(notice("背诵古诗").get("id").getAsInt(), details.getIntent().getIntExtra("id", 0));
        assertTrue(Host.waitFor(() -> Host.shows(details, "背诵\"静夜思\"。"), 5000)); // its text, quotes and all
    }

    @Test
    public void teacherDeletesOneNoticeAndClearsHomework() {
        // A teacher's delete removes the notice from the server entirely, so the lookup returns
        // null, unlike a parent's delete further down.
        login(TEACHER);
        NoticeListActivity notices = list(200);
        RecyclerView rows = notices.findViewById(R.id.notice_rv);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_iv).performClick();
        Host.idle(100);
        assertTrue(Host.shows(notices, "确定删除这条通知吗？"));
        Host.tap(notices, com.jaldezo.library_base.R.id.confirm_tv);
        assertTrue(Host.waitFor(() -> !Host.shows(notices, "家长会通知"), 5000));
        assertEquals(null, notice("家长会通知"));

        NoticeListActivity homework = list(201);
        assertTrue(Host.shows(homework, "语文作业"));
        assertTrue(Host.shows(homework, "作业"));
        // Clearing homework removes only this teacher's own records; another teacher's homework
        // stays stored.
        Host.tap(homework, com.jaldezo.library_base.R.id.right_text);
        assertTrue(Host.shows(homework, "确定清空全部通知吗？"));
        Host.tap(homework, com.jaldezo.library_base.R.id.confirm_tv);
        assertTrue(Host.waitFor(() -> homework.noticeAdapter.getData().isEmpty(), 5000));
        assertEquals(null, notice("语文作业"));
        assertTrue(notice("数学作业") != null); // another teacher's
    }

    @Test
    public void parentDeletesOneAndClearsCampusNotices() {
        login(PARENT);
        NoticeListActivity campus = list(203);
        assertTrue(Host.shows(campus, "春季运动会通知"));
        assertTrue(Host.shows(campus, "安全教育周"));
        // Parents get no publish button on the campus list.
        assertEquals(View.GONE, campus.findViewById(R.id.release_btn).getVisibility());
        RecyclerView rows = campus.findViewById(R.id.notice_rv);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_iv).performClick();
        Host.tap(campus, com.jaldezo.library_base.R.id.confirm_tv);
        assertTrue(Host.waitFor(() -> !Host.shows(campus, "春季运动会通知"), 5000));
        // A parent's delete keeps the notice stored and only records an id in deletedBy, so it is
        // hidden for this user alone.
        JsonArray hidden = notice("春季运动会通知").getAsJsonArray("deletedBy");
        assertEquals(1, hidden.get(0).getAsInt());

        Host.tap(campus, com.jaldezo.library_base.R.id.right_text);
        Host.tap(campus, com.jaldezo.library_base.R.id.confirm_tv);
        assertTrue(Host.waitFor(() -> campus.noticeAdapter.getData().isEmpty(), 5000));
        // Clearing the campus list (203) sends type 2; reopening the list shows the hidden notice
        // no longer.
        assertEquals(2, host.server.lastRequest("api/sysclassmessage/deleteMessageAll").get("type").getAsInt());
        assertEquals(1, notice("安全教育周").getAsJsonArray("deletedBy").get(0).getAsInt());
        assertFalse(Host.shows(list(203), "安全教育周"));
    }
}
