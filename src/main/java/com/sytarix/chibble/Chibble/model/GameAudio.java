package com.sytarix.chibble.Chibble.model;

import com.sytarix.chibble.Chibble.loading.AssetLoader;

/**
 * Sounds of the board: a squeak when a finger touches it, once per touch.
 */
public class GameAudio {
    private boolean touching;

    public void playTouch() {
        if (!touching) {
            AssetLoader.playSoundIfEnabled(AssetLoader.squeakSounds[0]);
        }
        touching = true;
    }

    public void stopTouch() {
        touching = false;
    }
}
