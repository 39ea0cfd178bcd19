/*
 * Plays one audio file at a time on a dedicated HandlerThread. play, stop and release store their
 * arguments in fields and post message codes to playbackHandler, whose handleMessage does the
 * MediaPlayer work on that thread. getInstance hands out one shared object created on first use.
 * The ProgressListener is called back on the main thread, with the position given to play, when a
 * file completes or setup throws. pause, resume and isPlaying act on player directly from the
 * caller's thread and ignore IllegalStateException.
 */
package app.util;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

public class AudioPlayer {
    public MediaPlayer player;
    public String path;
    public HandlerThread playbackThread;
    public Handler playbackHandler;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public ProgressListener listener;
    public int position;

    /**
     * The thread must be started before initHandler runs, because the handler takes its Looper.
     */
    public AudioPlayer() {
        initThread();
        initHandler();
    }

    public static AudioPlayer instance;

    public static AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    public final void initHandler() {
        if (playbackHandler== null) {
            // Codes 101 to 104 map to start, stop, release and stop-then-notify. Any other code is
            // ignored, and each one runs on playbackThread in the order it was posted.
            playbackHandler = new Handler(playbackThread.getLooper()) {


                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 101:
                            startPlayback();
                            break;
                        case 102:
                            stopPlayer();
                            break;
                        case 103:
                            releasePlayer();
                            break;
                        case 104:
                            stopAndNotify();
                            break;
                    }
                }
            };
        }
    }

    public final void initThread() {
        if (playbackThread == null) {
            playbackThread = new HandlerThread("playHandlerThread");
            playbackThread.start();
        }
    }

    public final void initPlayer() {
        // Creates the player lazily. After stopPlayer or releasePlayer set it to null, the next
        // start builds a fresh one.
        if (player == null) {
            player = new MediaPlayer();

        }
    }

    public  MediaPlayer getPlayer() {
        return player;
    }

    public boolean isPlaying() {
        // Reads the field once, so a concurrent null-out on the playback thread cannot land
        // between the check and the call.
        MediaPlayer p = player;
        try {
            return p != null && p.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public void play(int position, String path, ProgressListener listener) {
        // The fields are set before posting, so if play is called twice before message 101 runs,
        // both queued playbacks use the latest path and listener.
        this.position= position;
        this.path = path;
        this.listener = listener;
        playbackHandler.sendEmptyMessageDelayed(101, 0);
    }

    public void startPlayback() {
        initPlayer();
        playFile(path);
    }

    public void playFile(String path) {
        try {
            this.path = path;
            if (player.isPlaying()) {
                player.stop();
            }

            // reset returns the player to the idle state, so setDataSource is allowed even if a
            // file was loaded before.
            player.reset();
            player.setDataSource(path);
            player.setLooping(false);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (getPlayer()!= null) {
                        getPlayer().start();
                    }
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Notifies first, then queues code 102 so the finished player is released on
                    // the playback thread.
                    notifyProgress();
                    stop();
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    stop();
                    // Returning false lets MediaPlayer also call the completion listener, so an
                    // error still ends in a notification.
                    return false;
                }
            });
            player.prepareAsync();

        } catch (Exception e) {
            e.printStackTrace();
            // Setup failures, such as an unreadable path, are reported through the same
            // notification as a finished file.
            notifyProgress();
        }
    }

    public void notifyProgress() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onProgress(position);
                }
            }
        });
    }


    public void release() {
        playbackHandler.sendEmptyMessage(103);
    }

    public void releasePlayer() {
        if (player != null) {
            try {
                player.stop();
                player.release();
            } catch (IllegalStateException e) {

            }
        }
        player = null;
        listener = null;
        // Drops notifications already posted to the main thread. playbackThread keeps running, so
        // a later play still works.
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void stop() {
        playbackHandler.sendEmptyMessage(102);
    }

    /**
     * 暂停（录音弹窗的播放键）
     */
    public void pause() {
        MediaPlayer p = player;
        try {
            if (p != null && p.isPlaying()) {
                p.pause();
            }
        } catch (IllegalStateException e) {

        }
    }

    /**
     * 从暂停处继续
     */
    public void resume() {
        MediaPlayer p = player;
        try {
            if (p != null && !p.isPlaying()) {
                p.start();
            }
        } catch (IllegalStateException e) {

        }
    }

    public void stopPlayer() {
        if (player != null) {
            // Listeners are detached first, so a pending prepare does not start a released player
            // and no completion notification follows.
            player.setOnPreparedListener(null);
            player.setOnCompletionListener(null);
            try {
                // stop throws when the player was never prepared. The exception is ignored so that
                // release still runs.
                player.stop();
            } catch (IllegalStateException e) {

            }
            player.release();
        }
        player = null;
    }

    public void stopAndNotify() {
        stopPlayer();
        notifyProgress();
    }

    /**
     * Receives back the position that was passed to play.
     */
    public interface ProgressListener {
        void onProgress(int position);
    }
}
