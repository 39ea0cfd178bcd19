/*
 * Tests the child screens on a parent login against the in-process server. One test expands the
 * first child's row, gives that child a new avatar and checks the upload. One changes the parent's
 * own avatar from the list footer. One unbinds both children one after the other. After each
 * action the tests read the server's request log and stored state, not only what the screen shows,
 * and the last test expects the session to end when no child is left.
 */
package com.jaldezo.model_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jaldezo.model_main.ui.LoginActivity;
import com.jaldezo.model_mine.ui.ChildInformationActivity;
import com.jaldezo.model_mine.ui.UnbindActivity;
import com.jaldezo.school.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.util.UserSession;

/** J9 and J10: a parent's children, their avatars (through the object store) and unbinding. */
@RunWith(RobolectricTestRunner.class)
public class ChildrenTest extends MineTestBase {

    /**
     * Returns a child view of the row at this adapter position; the row must already be laid out,
     * or findViewHolderForAdapterPosition gives null and this throws.
     */
    private static View row(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Reads one field of the server's student with this id as JSON text, so a string comes back in
     * quotes and an empty array as "[]"; gives null when no student has the id.
     */
    private String student(int id, String key) {
        return host.server.state(db -> {
            for (com.google.gson.JsonElement e : db.getAsJsonArray("students")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("id").getAsInt() == id) return o.get(key).toString();
            }
            return null;
        });
    }

    @Test
    public void childAvatarGoesThroughObjectStoreToServer() throws Exception {
        login(PARENT);
        ChildInformationActivity screen = open("/mine/my_child_in");
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertTrue(Host.shows(screen, "张小明"));
        assertTrue(Host.shows(screen, "张伟"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick(); // expand: school, number, teacher
        Host.idle(100);
        assertTrue(Host.shows(screen, "20230101"));
        assertTrue(Host.shows(screen, "青禾实验小学"));

        // The picture is chosen before the avatar tap, so the pick that the tap starts gets this
        // file.
        pickPicture("kid.png");
        row(list, 0, R.id.stu_head).performClick();
        // The request only has to have reached the server; the idle below lets the app finish
        // handling the answer before its body is read.
        assertTrue(requested("api/pupi/updatePupil"));
        Host.idle(300);
        String url = host.server.lastRequest("api/pupi/updatePupil").get("avatarBase64").getAsString();
        // The URL must sit under the server's portrait folder and carry the size suffix; the URL
        // itself is the failure message, so a mismatch shows what was sent.
        assertTrue(url, url.startsWith(host.server.url() + "example-pic/badge-java/portrait/") && url.endsWith("_40x30_1.jpg"));
        // Cutting the server's base URL off gives the stored path, for example
        // "example-pic/badge-java/portrait/…_40x30_1.jpg"; the file must exist, so the upload
        // happened before updatePupil.
        assertNotNull(host.server.file(url.substring(host.server.url().length())));
        // Quoted because student returns JSON text.
        assertEquals("\"" + url + "\"", student(1, "avatar"));
    }

    @Test
    public void ownAvatarFromFooter() throws Exception {
        login(PARENT);
        ChildInformationActivity screen = open("/mine/my_child_in");
        pickPicture("me.png");
        Host.tap(screen, R.id.footer_head);
        assertTrue(requested("user/updateUserInfo"));
        Host.idle(300);
        JsonObject sent = host.server.lastRequest("user/updateUserInfo");
        assertEquals("张伟", sent.get("name").getAsString());
        assertEquals(sent.get("imgurl").getAsString(), host.server.account("13800000001").get("avatar").getAsString());
    }

    @Test
    public void unbindChildrenUntilNoneLeft() {
        login(PARENT);
        app.util.AppUpdater.versionInfo = null;
        MineTabTest.openMine(host.launch(com.jaldezo.model_main.ui.ModelMainActivity.class)); // the Mine tab refreshes on each unbinding
        Throwable[] thrown = {null}; // what the app's answer handling throws
        // Rx errors that no subscriber handles go to this global handler; recording them here lets
        // the test assert after the run that the app's handling threw nothing.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(e -> thrown[0] = e);
        UnbindActivity screen = open("/mine/unbind");
        assertTrue(Host.waitFor(() -> Host.shows(screen, "张小红"), 5000));
        RecyclerView list = screen.findViewById(R.id.stu_rv);
        String first = ((android.widget.TextView) row(list, 0, R.id.stu_name)).getText().toString();
        row(list, 0, R.id.unbind_btn).performClick();
        Host.idle(100);
        assertTrue(Host.shows(screen, "确定解除与该学生的绑定吗？"));
        Host.tap(screen, com.jaldezo.library_base.R.id.confirm_tv);
        assertTrue(requested("user/unbindStuByCustodian"));
        assertTrue(Host.waitFor(() -> !Host.shows(screen, first), 5000));
        // The unbound child's custodian list is empty on the server, printed as "[]".
        assertEquals("[]", student(first.equals("张小明") ? 1 : 2, "custodians"));

        // The remaining child has moved up to position 0.
        row(list, 0, R.id.unbind_btn).performClick();
        Host.idle(100);
        Host.tap(screen, com.jaldezo.library_base.R.id.confirm_tv);
        // Unbinding the last child ends the session.
        assertTrue(Host.waitFor(() -> !UserSession.isLoggedIn(), 5000));
        Host.idle(1000);
        // The default handler is restored before the assertion, so a failure doesn't leave the
        // recording handler in place.
        io.reactivex.plugins.RxJavaPlugins.reset();
        assertNull(thrown[0]);
        List<String> started = host.startedNames();
        // The last screen started must be the login screen.
        assertEquals(LoginActivity.class.getName(), started.get(started.size() - 1));
    }
}
