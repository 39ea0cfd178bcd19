package com.jaldezo.model_home;

import android.content.Intent;
import android.widget.CheckBox;

import com.jaldezo.model_main.ui.LoginActivity;
import com.jaldezo.school.Host;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import app.util.UserSession;

/** Test helpers of the home screens: log in on the real login screen, open a screen the way the home tab's grid routes to it. */
final class HomeUser {
    static final String PARENT = "zhangwei";
    static final String TEACHER = "lijing";

    private HomeUser() {}

    /** Logs in with a password on the login screen (any earlier user logged out first). */
    static void login(Host host, String account) {
        UserSession.clearUserData();
        LoginActivity login = host.launch(LoginActivity.class);
        ((CheckBox) login.findViewById(com.jaldezo.model_main.R.id.protocol_cb)).setChecked(true);
        Host.type(login, com.jaldezo.model_main.R.id.account_et, account);
        Host.type(login, com.jaldezo.model_main.R.id.pwd_et, "abc123");
        Host.tap(login, com.jaldezo.model_main.R.id.login_btn);
        if (!Host.waitFor(login::isFinishing, 5000)) {
            throw new AssertionError("login failed: " + Host.latestToast());
        }
        host.startedNames(); // drops the main screen the login routes to; the home tab's own tests cover it
    }

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** A small PNG on disk, as the picture picker hands it over. */
    static String photo(String name, int color) throws Exception {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 6, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
