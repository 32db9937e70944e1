package com.sytarix.chibble.framework.audio;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;
import android.util.Log;

import com.sytarix.chibble.framework.impl.GLGame;

import java.io.IOException;

/**
 * A short sound effect from an asset, played through one SoundPool shared by all sounds. A sound
 * that could not be loaded plays nothing.
 */
public class Sound {
    private static SoundPool pool;
    private final int soundId;

    public Sound(GLGame game, String assetPath) {
        if (pool == null) pool = new SoundPool.Builder().setMaxStreams(8).build();
        int id = 0;
        try (AssetFileDescriptor fd = game.getAssets().openFd(assetPath)) {
            id = pool.load(fd, 1);
        } catch (IOException e) {
            Log.w("Sound", "cannot open " + assetPath, e);
        }
        soundId = id;
    }

    public void play(float volume) {
        if (soundId != 0) pool.play(soundId, volume, volume, 0, 0, 1f);
    }

    public void dispose() {
        if (soundId != 0) pool.unload(soundId);
    }
}
