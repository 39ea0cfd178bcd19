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

    @Test
    public void aClipOfAnotherSosStopsThePlayingOne() {
        // a second SOS of 张小明 with one clip; the first SOS's second clip has a recording too
        host.server.state(db -> {
            com.google.gson.JsonObject first = db.getAsJsonArray("alerts").get(1).getAsJsonObject();
            first.getAsJsonArray("voices").get(1).getAsJsonObject().addProperty("voiceUrl", "files/sos1.wav");
            com.google.gson.JsonObject second = first.deepCopy();
            second.addProperty("id", 3);
            second.addProperty("content", "张小明再次发出了SOS求救");
            second.getAsJsonArray("voices").remove(1);
            db.getAsJsonArray("alerts").add(second);
            return null;
        });
        ModelMainActivity main = (ModelMainActivity) MessagesTest.openMessages(host, "zhangwei").getActivity();
        ChildMsgFragment sos = ChildMsgFragment.newInstance(1);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, sos).commitNow();
        assertTrue(Host.waitFor(() -> sos.loaded, 5000));
        RecyclerView clips = MessagesTest.row(sos, "张小明发出了SOS求救").findViewById(R.id.radio_rv);
        RadioBean playing = (RadioBean) ((com.chad.library.adapter.base.BaseQuickAdapter) clips.getAdapter()).getData().get(1);
        clips.getChildAt(1).findViewById(R.id.play_iv).performClick();
        assertTrue(Host.waitFor(() -> playing.getCurrentPosition() > 0, 5000));

        RecyclerView other = MessagesTest.row(sos, "张小明再次发出了SOS求救").findViewById(R.id.radio_rv);
        other.getChildAt(0).findViewById(R.id.play_iv).performClick();
        assertTrue(((RadioBean) ((com.chad.library.adapter.base.BaseQuickAdapter) other.getAdapter()).getData().get(0)).isPlaying());
        assertFalse(playing.isPlaying());
        assertEquals(0, playing.getCurrentPosition());
    }
}
