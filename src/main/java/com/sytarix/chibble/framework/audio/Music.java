/*
 * Plays a looping background track from an asset through a MediaPlayer. The player is prepared
 * lazily on the first play and again after each stop. The prepared flag tracks whether the player
 * may start, while playing records what the caller asked for even when no player exists. Every
 * method is synchronized on the instance.
 */
package com.sytarix.chibble.framework.audio;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import com.sytarix.chibble.framework.impl.GLGame;

/**
 * Looping background music from an asset. No method throws: a source that cannot be played
 * leaves the music silent, while play/pause/stop still drive isPlaying().
 */
public class Music {
    private MediaPlayer player;
    private boolean prepared;
    private boolean playing;

    public Music(GLGame game, String assetPath) {
        MediaPlayer mp = new MediaPlayer();
        // try-with-resources closes the descriptor after setDataSource, which MediaPlayer allows
        // once that call returns.
        try (AssetFileDescriptor fd = game.getAssets().openFd(assetPath)) {
            mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mp.setLooping(true);
            player = mp;
        } catch (Exception e) {
            // On failure the player is released and player stays null, so every later call returns
            // early.
            mp.release();
            Log.w("Music", "silent, cannot open " + assetPath, e);
        }
    }

    /** Prepares again after stop(), so play after stop works. */
    public synchronized void play() {
        // Set before the null check so isPlaying() reports the request even for silent music.
        playing = true;
        if (player == null) return;
        try {
            if (!prepared) {
                player.prepare();
                prepared = true;
            }
            player.start();
        } catch (Exception e) {
            Log.w("Music", "play failed", e);
        }
    }

    public synchronized void pause() {
        playing = false;
        if (player == null || !prepared) return;
        try {
            if (player.isPlaying()) player.pause();
        } catch (Exception e) {
            Log.w("Music", "pause failed", e);
        }
    }

    public synchronized void stop() {
        playing = false;
        if (player == null || !prepared) return;
        // Cleared before stop is tried, so the next play prepares again even if stop throws; a
        // stopped MediaPlayer must be prepared before it can start.
        prepared = false;
        try {
            player.stop();
        } catch (Exception e) {
            Log.w("Music", "stop failed", e);
        }
    }

    public synchronized boolean isPlaying() {
        return playing;
    }

    public synchronized void setVolume(float volume) {
        if (player == null) return;
        try {
            player.setVolume(volume, volume);
        } catch (Exception e) {
            Log.w("Music", "volume failed", e);
        }
    }

    public synchronized void dispose() {
        playing = false;
        prepared = false;
        if (player == null) return;
        try {
            player.release();
        } catch (Exception e) {
            Log.w("Music", "release failed", e);
        }
        // Nulled after release so later calls skip the released player.
        player = null;
    }
}
