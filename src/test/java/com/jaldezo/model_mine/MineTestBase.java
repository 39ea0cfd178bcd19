package com.jaldezo.model_mine;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.CheckBox;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jaldezo.model_main.ui.LoginActivity;
import com.jaldezo.school.Host;
import com.luck.picture.lib.PictureSelector;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import app.util.UserSession;

/**
 * The mine screens' tests: a server replacement, a user logged in through the login screen, screens
 * opened by their routes as the Mine tab opens them.
 */
public abstract class MineTestBase {
    public static final String PARENT = "zhangwei";
    public static final String TEACHER = "lijing";
    protected Host host;

    @Before
    public void startHost() {
        host = new Host();
        PictureSelector.pickedPaths = Collections.emptyList();
    }

    @After
    public void stopHost() {
        host.stop();
    }

    /** Logs in with the password on the real login screen. */
    protected void login(String account) {
        LoginActivity login = host.launch(LoginActivity.class);
        ((CheckBox) login.findViewById(com.jaldezo.model_main.R.id.protocol_cb)).setChecked(true);
        Host.type(login, com.jaldezo.model_main.R.id.account_et, account);
        Host.type(login, com.jaldezo.model_main.R.id.pwd_et, "abc123");
        Host.tap(login, com.jaldezo.model_main.R.id.login_btn);
        assertTrue(Host.waitFor(() -> UserSession.isLoggedIn() && login.isFinishing(), 5000));
        host.startedNames(); // drops the main screen the login routes to; its own tests cover it
    }

    /** Opens a route as the Mine tab does and returns the screen. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(String path) {
        ARouter.getInstance().build(path).navigation();
        return (T) host.follow();
    }

    /** The user picks this picture in the gallery (a small PNG written to the cache). */
    protected static String pickPicture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PictureSelector.pickedPaths = Collections.singletonList(file.getAbsolutePath());
        return file.getAbsolutePath();
    }

    protected static boolean toasted(String text) {
        return Host.waitFor(() -> text.equals(Host.latestToast()), 5000);
    }

    protected boolean requested(String path) {
        return Host.waitFor(() -> host.server.requests().contains(path), 5000);
    }
}
