/*
 * Plays the scan sound from a raw resource and vibrates after a successful decode. One MediaPlayer
 * and the AudioManager are created lazily and kept between scans, and release drops both so the
 * next play recreates them.
 */
package com.zalderio.zxing;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import java.io.IOException;

public class BeepManager {

    protected CaptureActivityBase activity;
    private MediaPlayer mediaPlayer;
    private AudioManager audioManager;

    BeepManager(CaptureActivityBase activity) {
        this.activity = activity;
    }

    private float getBeepVolume() {
        if (audioManager == null) {
            audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        }
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int setVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Caps loud settings to about a third of the stream maximum: with max 15 and volume 15,
        // 15/3=5 and the result is 5/15≈0.33; any volume at or below max/3 (integer division)
        // plays at full 1.0.
        return setVolume > maxVolume / 3 ? 1.0f * maxVolume / 3 / setVolume : 1.0f;
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
        audioManager = null;

    }

    public void playBeepAndVibrate() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            // reset returns a reused player to its idle state, which setDataSource requires.
            mediaPlayer.reset();
            AssetFileDescriptor beepFd = activity.getResources().openRawResourceFd(R.raw.scan);
            mediaPlayer.setDataSource(beepFd.getFileDescriptor(), beepFd.getStartOffset(), beepFd.getLength());
            beepFd.close();
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(null);
             mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            float volum = getBeepVolume();
            mediaPlayer.setVolume(volum, volum);
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Vibration runs for 200 ms even when the sound could not be loaded.
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

}
