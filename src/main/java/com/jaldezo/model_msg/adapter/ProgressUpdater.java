/*
 * Runs on the UI thread on each timer tick. While audio plays, it copies the player's duration and
 * position into the clip at the task's position; otherwise it zeroes that clip's progress. It then
 * redraws only that clip's row.
 */
package com.jaldezo.model_msg.adapter;

import android.media.MediaPlayer;

import com.jaldezo.library_base.bean.RadioBean;

import app.util.AudioPlayer;

public class ProgressUpdater implements Runnable {

    private final ProgressTimerTask task;

    public ProgressUpdater(ProgressTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        MediaPlayer player = AudioPlayer.getInstance().getPlayer();
        if (AudioPlayer.getInstance().isPlaying() && player != null) {
            ((RadioBean) task.listAdapter.getData().get(task.position)).setDuration(player.getDuration());
            ((RadioBean) task.listAdapter.getData().get(task.position)).setCurrentPosition(player.getCurrentPosition());
        } else {
            ((RadioBean) task.listAdapter.getData().get(task.position)).setCurrentPosition(0);
        }
        task.listAdapter.notifyItemChanged(task.position);
    }


}
