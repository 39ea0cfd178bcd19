package com.jaldezo.model_msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldezo.library_base.bean.RadioBean;
import com.jaldezo.model_main.ui.ModelMainActivity;
import com.jaldezo.model_msg.ui.ChildMsgFragment;
import com.jaldezo.school.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.AppUpdater;
import app.util.AudioPlayer;

/**
 * SOS messages (category 1): the badge's voice clips play with their progress and stop; a clip without
 * a recording says so; "listen" asks the badge to call the parent. No tab shows this category, so the
 * test puts it on the main screen itself.
 */
@RunWith(RobolectricTestRunner.class)
public class SosVoiceTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
        AppUpdater.versionInfo = null;
    }

    @After
    public void tearDown() {
        AudioPlayer.getInstance().stop();
        host.stop();
    }

    @Test
    public void parentPlaysStopsClipsAndAsksTheBadgeToCall() {
        ModelMainActivity main = (ModelMainActivity) MessagesTest.openMessages(host, "zhangwei").getActivity();
        ChildMsgFragment sos = ChildMsgFragment.newInstance(1);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, sos).commitNow();
        assertTrue(Host.waitFor(() -> sos.loaded, 5000));
        View row = MessagesTest.row(sos, "张小明发出了SOS求救");
        assertEquals(View.VISIBLE, row.findViewById(R.id.listen_tv).getVisibility());
        RecyclerView clips = row.findViewById(R.id.radio_rv);
        assertEquals(2, clips.getAdapter().getItemCount());
        RadioBean clip = sos.adapter.getData().get(0).getSysSosVoices().get(0);

        // the first clip plays; its bar moves on
        clips.getChildAt(0).findViewById(R.id.play_iv).performClick();
        assertTrue(Host.waitFor(() -> AudioPlayer.getInstance().isPlaying(), 5000));
        assertTrue(clip.isPlaying());
        assertTrue(Host.waitFor(() -> ((ProgressBar) clips.getChildAt(0).findViewById(R.id.radio_progress)).getProgress() > 0, 5000));
        assertEquals(3000, ((ProgressBar) clips.getChildAt(0).findViewById(R.id.radio_progress)).getMax());

        // tapped again it stops
        clips.getChildAt(0).findViewById(R.id.play_iv).performClick();
        assertTrue(Host.waitFor(() -> !AudioPlayer.getInstance().isPlaying(), 5000));
        assertFalse(clip.isPlaying());

        // the second clip has no recording
        clips.getChildAt(1).findViewById(R.id.play_iv).performClick();
        assertEquals("录音无法播放", Host.latestToast());

        // "listen": the badge is told to call the parent's phone
        row.findViewById(R.id.listen_tv).performClick();
        assertTrue(Host.waitFor(() -> host.server.lastRequest("api/pupi/sendMobile") != null, 5000));
        assertEquals("SN1000000001", host.server.lastRequest("api/pupi/sendMobile").get("sn").getAsString());
        assertTrue(Host.waitFor(() -> String.valueOf(Host.latestToast()).startsWith("指令已发送"), 5000));
    }
}
