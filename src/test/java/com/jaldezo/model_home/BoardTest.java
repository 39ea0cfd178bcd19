/*
 * Exercises the message board between parent and teacher accounts through real screens. login goes
 * through LoginActivity, contacts opens MsgChoiceManActivity for a child index, and rows are found
 * by their visible text. A conversation opens when a contact row is tapped, and host.follow() is
 * then taken as the MsgBoardActivity. On the board, messages are typed and sent, deleted through a
 * long press, paged by scrolling up, or switched through MsgNotMessageActivity. Seed data goes
 * into the fake server's board array through host.server.state before login, and assertions check
 * both the screen and the last request per endpoint.
 */
package com.jaldezo.model_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldezo.model_home.ui.MsgBoardActivity;
import com.jaldezo.model_home.ui.MsgChoiceManActivity;
import com.jaldezo.model_home.ui.MsgNotMessageActivity;
import com.jaldezo.model_main.ui.LoginActivity;
import com.jaldezo.school.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.util.UserSession;

/** The message board: a parent and a teacher write to each other and see the unread counts. */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Logs in through the login screen. */
    static void login(Host host, String account) {
        // Clearing the session first lets a second login in the same test switch accounts; every
        // account here uses the password abc123.
        UserSession.clearUserData();
        LoginActivity login = host.launch(LoginActivity.class);
        ((CheckBox) login.findViewById(com.jaldezo.model_main.R.id.protocol_cb)).setChecked(true);
        Host.type(login, com.jaldezo.model_main.R.id.account_et, account);
        Host.type(login, com.jaldezo.model_main.R.id.pwd_et, "abc123");
        Host.tap(login, com.jaldezo.model_main.R.id.login_btn);
        // Login counts as successful when the login screen finishes within 5 s.
        assertTrue(Host.waitFor(login::isFinishing, 5000));
        host.startedNames();
    }

    /** The message board's contact list, as the home tab's grid opens it. */
    MsgChoiceManActivity contacts(int child) {
        // position selects the child whose contacts are listed: 0 for the first child, 1 for the
        // second.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgChoiceManActivity.class)
                .putExtra("isFlag", true).putExtra("position", child);
        return host.launch(MsgChoiceManActivity.class, intent);
    }

    static View row(Activity activity, int listId, String text) {
        RecyclerView rv = activity.findViewById(listId);
        // Waits up to 5 s for the row to be bound, then searches again to return it, because the
        // lambda cannot hand the view out.
        assertTrue(Host.waitFor(() -> findRow(rv, text) != null, 5000));
        return findRow(rv, text);
    }

    private static View findRow(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            java.util.List<String> out = new java.util.ArrayList<>();
            View child = rv.getChildAt(i);
            collect(child, out);
            // Matches a substring across all visible texts in the row, so a row matches on a name
            // even when its label carries a prefix.
            if (out.stream().anyMatch(t -> t.contains(text))) {
                return child;
            }
        }
        return null;
    }

    private static void collect(View v, java.util.List<String> out) {
        // An invisible or gone view hides its whole subtree, so hidden badges and texts never
        // match.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Taps the shown text (a popup's entry, for one). */
    static void clickText(Activity activity, String text) {
        View v = findText(activity.getWindow().getDecorView(), text);
        assertTrue("no " + text, v != null);
        v.performClick();
        Host.idle(100);
    }

    private static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Unlike row matching, the text here must equal the label exactly.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            // Children are searched last to first, so of two equal labels the one added later,
            // which is drawn on top, is found.
            for (int i = ((android.view.ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View found = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String unread(View row) {
        TextView badge = row.findViewById(R.id.child_read);
        // An unread count shows only while the badge is visible; a hidden badge reads as empty,
        // meaning no unread messages.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    @Test
    public void parentWritesTeacherSeesItUnreadAndReadingClearsIt() {
        login(host, "zhangwei");
        MsgChoiceManActivity parentList = contacts(0);
        View teacherRow = row(parentList, R.id.msg_rv, "语文老师");
        // The parent starts with one unread message from this teacher.
        assertEquals("1", unread(teacherRow));
        teacherRow.performClick();
        MsgBoardActivity board = (MsgBoardActivity) host.follow();
        assertTrue(Host.waitFor(() -> Host.shows(board, "主动帮助同学"), 5000));
        Host.type(board, R.id.content_et, "明天张小明请假一天");
        Host.tap(board, R.id.send_iv);
        assertTrue(Host.waitFor(() -> Host.shows(board, "明天张小明请假一天"), 5000));
        // A successful send empties the input field.
        assertEquals("", ((TextView) board.findViewById(R.id.content_et)).getText().toString());

        login(host, "lijing");
        MsgChoiceManActivity teacherList = contacts(0);
        View parentRow = row(teacherList, R.id.msg_rv, "家长：张伟");
        // After the parent's new message, the teacher's badge for this parent reads 2.
        assertEquals("2", unread(parentRow));
        parentRow.performClick();
        MsgBoardActivity teacherBoard = (MsgBoardActivity) host.follow();
        assertTrue(Host.waitFor(() -> Host.shows(teacherBoard, "明天张小明请假一天"), 5000));
        // Opening the conversation marks it read on the server, so a fresh contact list shows no
        // badge for this parent.
        assertTrue(Host.waitFor(() -> host.server.requests().contains("api/messageBoard/readingMessageBoardToPupilid"), 5000));

        assertEquals("", unread(row(contacts(0), R.id.msg_rv, "家长：张伟")));
    }

    @Test
    public void parentDeletesOneMessageAboutTheSecondChild() {
        login(host, "zhangwei");
        // Child index 1 is the second child, and the board opened from it sends that child's pupil
        // id with later requests.
        row(contacts(1), R.id.msg_rv, "数学老师").performClick();
        MsgBoardActivity board = (MsgBoardActivity) host.follow();
        Host.type(board, R.id.content_et, "作业已经完成了");
        Host.tap(board, R.id.send_iv);
        Host.type(board, R.id.content_et, "谢谢赵老师");
        Host.tap(board, R.id.send_iv);
        View mine = row(board, R.id.msg_rv, "作业已经完成了");
        // The long press goes to the message's pic_msg view; the delete entry is then found by its
        // exact text.
        mine.findViewById(R.id.pic_msg).performLongClick();
        clickText(board, "删除");
        assertTrue(Host.waitFor(() -> !Host.shows(board, "作业已经完成了"), 5000));
        assertTrue(Host.shows(board, "谢谢赵老师"));
        // 张小红 (id 2) is the child the conversation is about
        assertEquals(2, host.server.lastRequest("api/messageBoard/deleteMessageBoard").get("pupilid").getAsInt());

        board.finish();
        // Reopening the conversation reloads it from the server, which shows the deletion
        // persisted beyond the adapter.
        row(contacts(1), R.id.msg_rv, "数学老师").performClick();
        MsgBoardActivity again = (MsgBoardActivity) host.follow();
        assertTrue(Host.waitFor(() -> Host.shows(again, "谢谢赵老师"), 5000));
        assertFalse(Host.shows(again, "作业已经完成了"));
    }

    @Test
    public void teacherPullsOlderPagesOfTheSameConversation() {
        host.server.state(db -> {
            // Twelve read messages, ids 101 to 112, alternate sender (odd ids from the custodian,
            // even from the teacher) and are timed 10:01 to 10:12, which fixes their order.
            for (int n = 1; n <= 12; n++) {
                com.google.gson.JsonObject m = new com.google.gson.JsonObject();
                m.addProperty("id", 100 + n);
                m.addProperty("pupilid", 1);
                m.addProperty("teacherid", 2);
                m.addProperty("custodianid", 1);
                m.addProperty("sender", n % 2 == 0 ? "teacher" : "custodian");
                m.addProperty("content", "第" + n + "条留言");
                m.addProperty("img", "");
                m.addProperty("createtime", String.format("2024-05-01 10:%02d:00", n));
                m.addProperty("readByTeacher", true);
                m.addProperty("readByCustodian", true);
                db.getAsJsonArray("board").add(m);
            }
            return null;
        });
        login(host, "lijing");
        row(contacts(0), R.id.msg_rv, "家长：张伟").performClick();
        MsgBoardActivity board = (MsgBoardActivity) host.follow();
        assertTrue(Host.waitFor(() -> board.msgAdapter.getData().size() == 10, 5000));
        // the newest ten: the two seeded messages of yesterday and messages 5 to 12
        assertEquals("第5条留言", board.msgAdapter.getData().get(0).getContentText());

        // Scrolling to the top asks for the older page; the four oldest messages are prepended,
        // giving 10 + 4 = 14 with message 1 first.
        board.recyclerView.scrollToPosition(0);
        assertTrue(Host.waitFor(() -> board.msgAdapter.getData().size() == 14, 5000));
        // After more idling the count stays at 14, so no further page is appended.
        Host.idle(300);
        assertEquals(14, board.msgAdapter.getData().size());
        assertEquals("第1条留言", board.msgAdapter.getData().get(0).getContentText());
        assertEquals(1, host.server.lastRequest("api/messageBoard/getSysMessageBoardList").get("custodianid").getAsInt());
    }

    @Test
    public void unreadListSwitchesTheBoardToTheOtherConversation() {
        host.server.state(db -> {
            com.google.gson.JsonObject m = new com.google.gson.JsonObject();
            m.addProperty("id", 100);
            m.addProperty("pupilid", 2);
            // A message from teacher 5 about pupil 2, not yet read by the parent, so a
            // conversation other than the opened one stays unread.
            m.addProperty("teacherid", 5);
            m.addProperty("custodianid", 1);
            m.addProperty("sender", "teacher");
            m.addProperty("content", "张小红今天数学测验满分");
            m.addProperty("img", "");
            m.addProperty("createtime", "2024-05-02 16:00:00");
            m.addProperty("readByTeacher", true);
            m.addProperty("readByCustodian", false);
            db.getAsJsonArray("board").add(m);
            return null;
        });
        login(host, "zhangwei");
        row(contacts(0), R.id.msg_rv, "语文老师").performClick();
        MsgBoardActivity board = (MsgBoardActivity) host.follow();
        // after this conversation is read, the other teacher's message is still unread
        TextView count = board.findViewById(com.jaldezo.library_base.R.id.tv_message_number);
        // Once the opened conversation is read, the board's unread indicator shows 1 for the
        // remaining conversation.
        assertTrue(Host.waitFor(() -> Host.shows(board, "未读消息") && "1".equals(count.getText().toString()), 5000));
        Host.tap(board, R.id.right_unread_text);
        // The tap starts MsgNotMessageActivity for a result. Robolectric does not start it, so the
        // test launches it with the same intent and later feeds its result back with
        // receiveResult.
        ShadowActivity.IntentForResult sent = shadowOf(board).getNextStartedActivityForResult();
        MsgNotMessageActivity unreadList = host.launch(MsgNotMessageActivity.class, sent.intent);
        // Choosing the second child lists that child's teachers, and the teacher's row carries the
        // seeded unread message.
        row(unreadList, R.id.stu_rv, "张小红").performClick();
        View teacherRow = row(unreadList, R.id.msg_rv, "赵强");
        assertEquals("1", unread(teacherRow));
        teacherRow.performClick();
        // Picking a teacher finishes the unread list at once and leaves its result code and intent
        // for the board.
        assertTrue(unreadList.isFinishing());
        shadowOf(board).receiveResult(sent.intent, shadowOf(unreadList).getResultCode(), shadowOf(unreadList).getResultIntent());

        assertTrue(Host.waitFor(() -> Host.shows(board, "张小红今天数学测验满分"), 5000));
        // The board switches to that conversation, and once it is read the unread indicator
        // disappears.
        assertTrue(Host.waitFor(() -> !Host.shows(board, "未读消息"), 5000));
        Host.type(board, R.id.content_et, "谢谢赵老师");
        Host.tap(board, R.id.send_iv);
        assertTrue(Host.waitFor(() -> Host.shows(board, "谢谢赵老师"), 5000));
        com.google.gson.JsonObject sentMsg = host.server.lastRequest("api/messageBoard/sendMessageBoard");
        // The next send goes to the switched conversation: pupil 2 and teacher 5.
        assertEquals(2, sentMsg.get("pupilid").getAsInt());
        assertEquals(5, sentMsg.get("teacherid").getAsInt());
    }

    @Test
    public void teacherPicksAnotherGradeToWriteToItsParents() {
        login(host, "zhaoqiang");
        MsgChoiceManActivity list = contacts(0);
        // This teacher starts on the first grade, and that grade's row for the first child must
        // appear before the grade is changed.
        assertTrue(Host.waitFor(() -> "一年级".equals(((TextView) list.findViewById(R.id.grade_tv)).getText().toString()), 5000));
        row(list, R.id.msg_rv, "张小明");
        Host.tap(list, R.id.grade_tv);
        clickText(list, "二年级");
        View row = row(list, R.id.msg_rv, "张小红");
        assertTrue(Host.waitFor(() -> "一班".equals(((TextView) list.findViewById(R.id.class_tv)).getText().toString()), 5000));
        // Picking the second grade selects its class, and the contact query is sent with
        // classroomid 1003.
        assertEquals(1003, host.server.lastRequest("api/messageBoard/select").get("classroomid").getAsInt());
        row.performClick();
        MsgBoardActivity board = (MsgBoardActivity) host.follow();
        assertTrue(Host.shows(board, "家长：张伟"));
        // Sending with an empty field shows the enter-content toast instead of sending a message.
        Host.tap(board, R.id.send_iv);
        assertEquals("请输入留言内容", Host.latestToast());
        Host.type(board, R.id.content_et, "请督促张小红订正作业");
        Host.tap(board, R.id.send_iv);
        assertTrue(Host.waitFor(() -> Host.shows(board, "请督促张小红订正作业"), 5000));
        // The message is addressed to that child's parent, custodian id 1.
        assertEquals(1, host.server.lastRequest("api/messageBoard/sendMessageBoard").get("custodianid").getAsInt());
    }
}
