package com.jaldezo.model_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.jaldezo.model_main.ui.LoginActivity;
import com.jaldezo.model_main.ui.SplashActivity;
import com.jaldezo.school.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.AppUpdater;
import app.util.PrefStore;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
        AppUpdater.versionInfo = null;
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void firstLaunchShowsAgreementThenChecksVersionThenGuideThenLogin() {
        host.server.state(db -> {
            db.getAsJsonObject("version").addProperty("version_name", "1.2.0");
            return null;
        });
        SplashActivity splash = host.launch(SplashActivity.class);
        assertTrue(Host.shows(splash, "使用条款"));
        assertFalse(host.server.requests().contains("api/appversion/new"));

        Host.tap(splash, R.id.confirm_tv);
        assertTrue(Host.waitFor(() -> splash.guideViewPager.getVisibility() == View.VISIBLE, 5000));
        assertTrue(host.server.requests().contains("api/appversion/new"));
        assertEquals("1.2.0", AppUpdater.versionInfo.getNew_version());
        assertFalse(PrefStore.getInstance().getBoolean("protocol", true));
        assertFalse(PrefStore.getInstance().getBoolean("guide", true));
        assertEquals(3, splash.guideViewPager.getAdapter().getCount());

        splash.guideViewPager.setCurrentItem(2);
        Host.idle(100);
        Host.tap(splash, R.id.enter_tv);
        Intent next = host.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchSkipsAgreementAndGuideAndOpensLogin() {
        PrefStore.getInstance().putBoolean("protocol", false);
        PrefStore.getInstance().putBoolean("guide", false);
        SplashActivity splash = host.launch(SplashActivity.class);
        assertFalse(Host.shows(splash, "使用条款"));
        assertTrue(Host.waitFor(splash::isFinishing, 5000));
        assertTrue(host.server.requests().contains("api/appversion/new"));

        LoginActivity login = (LoginActivity) host.follow();
        assertTrue(Host.shows(login, "密码登录"));
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_btn).getVisibility());
    }

    @Test
    public void cancellingAgreementFinishesAndAsksAgainNextLaunch() {
        SplashActivity splash = host.launch(SplashActivity.class);
        Host.tap(splash, R.id.negative_tv);
        assertTrue(splash.isFinishing());
        assertTrue(PrefStore.getInstance().getBoolean("protocol", true));
        assertFalse(host.server.requests().contains("api/appversion/new"));

        SplashActivity again = host.launch(SplashActivity.class);
        assertTrue(Host.shows(again, "使用条款"));
    }

    @Test
    public void withoutNetworkOnlyTheNetworkDialogShows() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = host.launch(SplashActivity.class);
        assertTrue(Host.shows(splash, "网络不可用"));
        assertFalse(Host.shows(splash, "使用条款"));
        Host.tap(splash, R.id.negative_tv);
        assertTrue(splash.isFinishing());
    }
}
