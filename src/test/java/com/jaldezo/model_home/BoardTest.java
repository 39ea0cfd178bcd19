package com.jaldezo.model_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldezo.model_home.ui.MsgBoardActivity;
import com.jaldezo.model_home.ui.MsgChoiceManActivity;
import com.jaldezo.model_main.ui.LoginActivity;
import com.jaldezo.school.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        UserSession.clearUserData();
        LoginActivity login = host.launch(LoginActivity.class);
        ((CheckBox) login.findViewById(com.jaldezo.model_main.R.id.protocol_cb)).setChecked(true);
        Host.type(login, com.jaldezo.model_main.R.id.account_et, account);
        Host.type(login, com.jaldezo.model_main.R.id.pwd_et, "abc123");
        Host.tap(login, com.jaldezo.model_main.R.id.login_btn);
        assertTrue(Host.waitFor(login::isFinishing, 5000));
        host.startedNames();
    }

    /** The message board's contact list, as the home tab's grid opens it. */
    MsgChoiceManActivity contacts(int child) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgChoiceManActivity.class)
                .putExtra("isFlag", true).putExtra("position", child);
        return host.launch(MsgChoiceManActivity.class, intent);
    }

    static View row(Activity activity, int listId, String text) {
        RecyclerView rv = activity.findViewById(listId);
        assertTrue(Host.waitFor(() -> findRow(rv, text) != null, 5000));
        return findRow(rv, text);
    }

    private static View findRow(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            java.util.List<String> out = new java.util.ArrayList<>();
            View child = rv.getChildAt(i);
            collect(child, out);
            if (out.stream().anyMatch(t -> t.contains(text))) {
                return child;
            }
        }
        return null;
    }

    private static void collect(View v, java.util.List<String> out) {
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

    static String unread(View row) {
        TextView badge = row.findViewById(R.id.child_read);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    @Test
    public void parentWritesTeacherSeesItUnreadAndReadingClearsIt() {
        login(host, "zhangwei");
        MsgChoiceManActivity parentList = contacts(0);
        View teacherRow = row(parentList, R.id.msg_rv, "语文老师");
        assertEquals("1", unread(teacherRow));
        teacherRow.performClick();
        MsgBoardActivity board = (MsgBoardActivity) host.follow();
        assertTrue(Host.waitFor(() -> Host.shows(board, "主动帮助同学"), 5000));
        Host.type(board, R.id.content_et, "明天张小明请假一天");
        Host.tap(board, R.id.send_iv);
        assertTrue(Host.waitFor(() -> Host.shows(board, "明天张小明请假一天"), 5000));
        assertEquals("", ((TextView) board.findViewById(R.id.content_et)).getText().toString());

        login(host, "lijing");
        MsgChoiceManActivity teacherList = contacts(0);
        View parentRow = row(teacherList, R.id.msg_rv, "家长：张伟");
        assertEquals("2", unread(parentRow));
        parentRow.performClick();
        MsgBoardActivity teacherBoard = (MsgBoardActivity) host.follow();
        assertTrue(Host.waitFor(() -> Host.shows(teacherBoard, "明天张小明请假一天"), 5000));
        assertTrue(Host.waitFor(() -> host.server.requests().contains("api/messageBoard/readingMessageBoardToPupilid"), 5000));

        assertEquals("", unread(row(contacts(0), R.id.msg_rv, "家长：张伟")));
    }
}
