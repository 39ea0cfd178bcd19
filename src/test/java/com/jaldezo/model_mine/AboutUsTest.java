package com.jaldezo.model_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.jaldezo.model_mine.ui.AboutUsActivity;
import com.jaldezo.school.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.util.AppUpdater;
import app.util.PrefStore;

/** J20: the installed version, the check against the server's version and the update dialog. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest extends MineTestBase {

    @Test
    public void latestVersionThenNewerOneOffered() {
        AppUpdater.versionInfo = null;
        login(PARENT);
        AboutUsActivity screen = open("/mine/about_us");
        assertTrue(Host.shows(screen, "当前版本V1.0.0"));
        assertEquals("file:///android_asset/help.html", shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(Host.waitFor(() -> Host.shows(screen, "已是最新版本"), 5000));
        assertFalse(screen.findViewById(R.id.update_tv).isEnabled());

        host.server.state(db -> { db.getAsJsonObject("version").addProperty("version_name", "1.1.0"); return null; });
        AboutUsActivity again = open("/mine/about_us");
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1.1.0", ((TextView) dialog.findViewById(com.jaldezo.library_base.R.id.tv_sersion)).getText().toString());
        assertEquals("立即更新", ((TextView) again.findViewById(R.id.update_tv)).getText().toString());
        dialog.findViewById(com.jaldezo.library_base.R.id.btn_update_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, PrefStore.getInstance().getInt("1.1.0", 0));
    }
}
