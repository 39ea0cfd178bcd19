/*
 * Tests a parent's family numbers and a teacher's own profile, both through AddNumActivity. The
 * family list is read from the server's familyNumbers rows and checked after a delete and after an
 * add. Adding walks through the form checks, the avatar upload, the account the server generates,
 * saving its card to the album and handing the result back to the list. The teacher test opens the
 * same screen in edit mode and checks the account stored on the server.
 */
package com.jaldezo.model_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jaldezo.model_mine.ui.AddNumActivity;
import com.jaldezo.model_mine.ui.HomeNumActivity;
import com.jaldezo.school.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import app.util.UserSession;

/** J11–J13 (family numbers of a parent) and J4 (a teacher's own name and avatar). */
@RunWith(RobolectricTestRunner.class)
public class FamilyTest extends MineTestBase {

    /**
     * Counts the family number rows stored on the server, not the rows shown.
     */
    private int familyRows() {
        return host.server.state(db -> db.getAsJsonArray("familyNumbers").size());
    }

    @Test
    public void listAndDeleteFamilyNumber() {
        login(PARENT);
        HomeNumActivity screen = open("/mine/home_name");
        assertTrue(Host.waitFor(() -> Host.shows(screen, "13900000011"), 5000));
        assertTrue(Host.shows(screen, "爸爸"));
        RecyclerView list = screen.findViewById(R.id.num_rv);
        // Deletes the second row; the seeded list has three rows, so two remain.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.delete_layout).performClick();
        Host.idle(100);
        assertTrue(Host.shows(screen, "确定删除该亲情号码吗？"));
        Host.tap(screen, com.jaldezo.library_base.R.id.confirm_tv);
        assertTrue(toasted("删除成功"));
        assertFalse(Host.shows(screen, "13900000011"));
        assertEquals(2, familyRows());
    }

    @Test
    public void addFamilyMemberKeepsGeneratedAccount() throws Exception {
        login(PARENT);
        HomeNumActivity home = open("/mine/home_name");
        Host.waitFor(() -> Host.shows(home, "爸爸"), 5000);
        Host.tap(home, com.jaldezo.library_base.R.id.right_icon);
        // The add icon starts the add screen for a result with code 2001; the test launches that
        // same intent by hand and later hands the result back.
        ShadowActivity.IntentForResult sent = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(2001, sent.requestCode);
        AddNumActivity add = host.launch(AddNumActivity.class, sent.intent);

        // The form checks the name first, then the phone number; a seven-digit number fails the
        // format check.
        Host.tap(add, R.id.save_tv);
        assertEquals("请输入姓名", Host.latestToast());
        Host.type(add, R.id.name_input, "奶奶");
        Host.type(add, R.id.photo_input, "1390000");
        Host.tap(add, R.id.save_tv);
        assertEquals("手机号格式不正确", Host.latestToast());
        pickPicture("grandma.png");
        Host.tap(add, R.id.head_iv);
        // Any request under the portrait folder means the avatar upload reached the object store.
        assertTrue(Host.waitFor(() -> host.server.requests().stream().anyMatch(p -> p.contains("badge-java/portrait/")), 5000));
        Host.idle(300);
        Host.type(add, R.id.photo_input, "13900000099");
        Host.tap(add, R.id.save_tv);
        // A successful add shows the generated account and its initial password.
        assertTrue(Host.waitFor(() -> Host.shows(add, "初始密码："), 5000));

        JsonObject sentBody = host.server.lastRequest("api/family/addFamilyMobile");
        assertEquals(1, sentBody.get("familyid").getAsInt());
        assertTrue(sentBody.get("url").getAsString().contains("badge-java/portrait/"));
        // The password shown minus its label prefix must be the one the server stored for the new
        // account.
        String password = ((TextView) Host.view(add, R.id.pwd_tv)).getText().toString().replace("初始密码：", "");
        assertTrue(host.server.passwordIs("13900000099", password));
        assertEquals("账号：13900000099", ((TextView) Host.view(add, R.id.mobile_tv)).getText().toString());

        // With write permission granted, the same save button now saves the account card as a
        // picture to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Host.tap(add, R.id.save_tv);
        assertTrue(toasted("已保存到相册"));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "school_img/mobile_13900000099.jpg").length() > 0);

        Host.tap(add, R.id.close_iv);
        assertTrue(add.isFinishing());
        // Closing returns RESULT_OK, and passing it to the list makes the list reload; three
        // seeded rows plus the new one give 4.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        shadowOf(home).receiveResult(sent.intent, Activity.RESULT_OK, null);
        assertTrue(Host.waitFor(() -> Host.shows(home, "奶奶"), 5000));
        assertEquals(4, familyRows());
    }

    @Test
    public void teacherChangesOwnNameAndAvatar() throws Exception {
        login(TEACHER);
        // Edit mode: isAdd false and the logged-in user passed in, so the phone field is disabled.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), AddNumActivity.class)
                .putExtra("title", "编辑资料").putExtra("isAdd", false).putExtra("UserData", UserSession.getUser());
        AddNumActivity screen = host.launch(AddNumActivity.class, edit);
        assertTrue(Host.shows(screen, "编辑资料"));
        assertFalse(screen.findViewById(R.id.photo_input).isEnabled());
        pickPicture("teacher.png");
        Host.tap(screen, R.id.head_iv);
        // Waits until the screen holds an uploaded portrait URL; the wait's result isn't asserted.
        Host.waitFor(() -> screen.avatarUrl != null && screen.avatarUrl.contains("badge-java/portrait/"), 5000);
        Host.type(screen, R.id.name_input, "李静老师");
        Host.tap(screen, R.id.save_tv);
        assertTrue(Host.waitFor(screen::isFinishing, 5000));
        JsonObject teacher = host.server.account("13800000002");
        assertEquals("李静老师", teacher.get("name").getAsString());
        assertEquals("teacher", host.server.lastRequest("user/updateUserInfo").get("roletag").getAsString());
        // The teacher is the second account row on the server.
        assertTrue(host.server.state(db -> db.getAsJsonArray("accounts").get(1).getAsJsonObject().get("avatar").getAsString())
                .contains("badge-java/portrait/"));
    }
}
