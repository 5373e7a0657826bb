/*
 * Plays one audio URL at a time through a shared MediaPlayer and animates a speaker icon while it
 * plays. playAudioAnimation resets the player, prepares it asynchronously and starts it once it is
 * ready. A timer then ticks every 500 ms, cycling the icon through three frames while playing and
 * setting the idle frame otherwise. The timer cancels itself once playback has ended. A new call
 * resets the previous icon first, and releaseMediaPalyer frees the player under the same class
 * lock the timer task holds.
 */
package com.obnolia.message.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.obnolia.common.utils.BaseUtils;
import com.obnolia.message.R;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 音频播放工具类
 */

public class AudioPlayHelper {

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * calls playAudioAnimation, and that thread must have one. The timer thread only posts
     * messages; the image changes run on the bound thread. isleft picks the black icon set over
     * the white one.
     */
    static class AudioAnimationHandler extends Handler {

        private ImageView imageView;
        private boolean isleft;

        private AudioAnimationHandler(ImageView imageView, boolean isleft) {
            this.imageView = imageView;
            this.isleft = isleft;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    imageView.setImageResource(isleft ? R.drawable.icon_voice_play_black_1 :
                            R.drawable.icon_voice_play_white_1);
                    break;
                case 1:
                    imageView.setImageResource(isleft ? R.drawable.icon_voice_play_black_2 :
                            R.drawable.icon_voice_play_white_2);
                    break;
                case 2:
                    imageView.setImageResource(isleft ? R.drawable.icon_voice_play_black_3 :
                            R.drawable.icon_voice_play_white_3);
                    break;
                case 3:
                // What 3 marks the idle state and shows the same third frame as what 2.
                default:
                    imageView.setImageResource(isleft ? R.drawable.icon_voice_play_black_3 :
                            R.drawable.icon_voice_play_white_3);
            }
        }
    }

    private static Timer mTimer;
    private static TimerTask mTimerTask;
    private static MediaPlayer mediaPlayer;
    private static AudioAnimationHandler audioAnimationHandler;

    public static void playAudioAnimation(ImageView imageView, String url, boolean isLeft) {

        if (BaseUtils.isEmptyObj(mediaPlayer)) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                stopTimer();
                return false;
            });
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mp -> mediaPlayer.start());
        } catch (IOException e) {
            e.printStackTrace();
            stopTimer();
            if (audioAnimationHandler != null) {
                audioAnimationHandler.sendEmptyMessage(3);
            }
            return;
        }
        stopTimer();
        final Timer timer = new Timer();
        mTimer = timer;

        // Resets the icon of the previous playback before the handler is replaced by one for the
        // new view.
        if (audioAnimationHandler != null) {
            Message msg = Message.obtain();
            msg.what = 3;
            audioAnimationHandler.sendMessage(msg);
        }
        audioAnimationHandler = new AudioAnimationHandler(imageView, isLeft);
        mTimerTask = new TimerTask() {

            // The first tick runs at once, usually before preparation finishes, so the player is
            // not yet playing. This flag keeps the timer alive until playback has started at least
            // once.
            public boolean hasPlayed = false;

            @Override
            public void run() {
                synchronized (AudioPlayHelper.class) {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        hasPlayed = true;
                        // index is static and kept across plays, so the frames run 0, 1, 2, 0 and
                        // so on; from 2 the next frame is (2+1)%3 = 0.
                        index = (index + 1) % 3;
                        Message msg = Message.obtain();
                        msg.what = index;
                        audioAnimationHandler.sendMessage(msg);
                    } else {
                        Message msg = Message.obtain();
                        msg.what = 3;
                        audioAnimationHandler.sendMessage(msg);
                        if (hasPlayed || mediaPlayer == null) {
                            timer.cancel();
                        }
                    }
                }
            }
        };
        mTimer.schedule(mTimerTask, 0, 500);
    }

    private static int index;

    private static void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * After release the field is null, so the next play creates a new player, and a running timer
     * task sees null and cancels itself.
     */
    public static void releaseMediaPalyer() {
        synchronized (AudioPlayHelper.class) {
            if (!BaseUtils.isEmptyObj(mediaPlayer)) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }
}
