package com.jaldezo.model_main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.jaldezo.model_main.ui.LoginActivity;
import com.jaldezo.model_main.ui.ModelMainActivity;
import com.jaldezo.school.Host;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** The steps tests of every package share: login, a bottom tab, a map app on the device. */
public final class MainTestAccess {
    private MainTestAccess() {
    }

    /** Logs in on the real login screen and follows the app to the main screen. */
    public static ModelMainActivity login(Host host, String account) {
        LoginActivity login = host.launch(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.protocol_cb)).setChecked(true);
        Host.type(login, R.id.account_et, account);
        Host.type(login, R.id.pwd_et, "abc123");
        Host.tap(login, R.id.login_btn);
        assertTrue(Host.waitFor(login::isFinishing, 5000));
        ModelMainActivity main = (ModelMainActivity) host.follow();
        Host.idle(1000);
        return main;
    }

    /** The user taps bottom tab i; returns its fragment. */
    public static Fragment tab(ModelMainActivity main, int i) {
        main.tabLayout.getTabAt(i).getCustomView().performClick();
        Host.idle(1000);
        return main.tabLayout.getFragmentList()[i];
    }

    /** Installs a map app that opens scheme: links, so the navigation chooser offers it. */
    public static void install(String pkg, String scheme) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.enabled = true;
        pm.installPackage(info);
        ComponentName route = new ComponentName(pkg, pkg + ".RouteActivity");
        pm.addActivityIfNotPresent(route);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        pm.addIntentFilterForActivity(route, filter);
    }
}
