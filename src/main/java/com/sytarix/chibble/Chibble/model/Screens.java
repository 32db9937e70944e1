package com.sytarix.chibble.Chibble.model;

import com.sytarix.chibble.Chibble.level.LevelEvent;

/**
 * Opens and closes the shades of the running level through its scene (nothing happens before the
 * scene exists).
 */
public class Screens {
    private final GameState state;

    Screens(GameState state) {
        this.state = state;
    }

    /**
     * Queued, so shades shown one after another (Continue's help, symbols, end of game) each
     * open as the one before closes; BLANK closes the open shade at once.
     */
    public void show(LevelEvent event) {
        if (state.scene == null) {
            return;
        }
        if (event == LevelEvent.BLANK) {
            state.scene.closeShade();
        } else {
            state.scene.queueEvent(event);
        }
    }

    public void hide() {
        if (state.scene != null) {
            state.scene.closeShade();
        }
    }

    /** A new life by video: the shade closes and the loading curtain comes at the game over. */
    public void showVideo() {
        state.campaign.requestVideo();
        hide();
    }

    public void onShopShade() {
        show(LevelEvent.SHOP);
    }

    public void onRateUsShade() {
        show(LevelEvent.RATE_US);
    }

    public void onNoAnimateShade() {
        show(LevelEvent.NO_ANIMATION);
    }

    /** The wardrobe is worn on the board, so every shade is closed to show it. */
    public void onWardrobeShade() {
        show(LevelEvent.BLANK);
    }
}
